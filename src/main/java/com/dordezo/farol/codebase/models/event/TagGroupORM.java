/*
 * Realm record of a named group that holds a list of TagORM; only the name has a setter.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A group of tags.
 */
public class TagGroupORM extends RealmObject
{
	private String id;
	private String name;
	private RealmList<TagORM> tags;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public RealmList<TagORM> getTags()
	{
		return tags;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
