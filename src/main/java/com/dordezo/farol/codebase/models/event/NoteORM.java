/*
 * Realm model of a text note tied to an item through two ids, entityId and entityItemId. Fields
 * are protected and there is no primary key, so Realm does not keep the id field unique.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmObject;

public class NoteORM extends RealmObject
{

	protected String id;
	protected String entityId;
	protected String entityItemId;
	protected String text;

	public NoteORM()
	{
	}

	public String getEntityId()
	{
		return entityId;
	}

	public String getEntityItemId()
	{
		return entityItemId;
	}

	public String getId()
	{
		return id;
	}

	public String getText()
	{
		return text;
	}

	public void setEntityId(String entityId)
	{
		this.entityId= entityId;
	}

	public void setEntityItemId(String entityItemId)
	{
		this.entityItemId= entityItemId;
	}


	public void setId(String id)
	{
		this.id= id;
	}

	public void setText(String text)
	{
		this.text= text;
	}
}
