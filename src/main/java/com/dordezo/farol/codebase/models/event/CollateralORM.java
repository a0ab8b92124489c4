/*
 * Realm model holding a name, a url and a file string for one item. It has no primary key and no
 * logic beyond getters and setters.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmObject;

public class CollateralORM extends RealmObject
{

	private String name;
	private String url;
	private String file;

	public CollateralORM()
	{
	}

	public String getFile()
	{
		return file;
	}

	public String getName()
	{
		return name;
	}

	public String getUrl()
	{
		return url;
	}

	public void setFile(String file)
	{
		this.file= file;
	}

	public void setName(String name)
	{
		this.name= name;
	}

	public void setUrl(String url)
	{
		this.url= url;
	}
}
