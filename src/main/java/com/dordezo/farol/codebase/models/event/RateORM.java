/*
 * Realm model of a numeric rating tied to an item through entityId and entityItemId. It has the
 * same shape as NoteORM, with an int in place of text.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmObject;

public class RateORM extends RealmObject
{
	protected String id;
	protected String entityId;
	protected String entityItemId;
	/**
	 * This is a primitive int, so an unset rate reads as 0 and no range is enforced.
	 */
	protected int rate;

	public RateORM()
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

	public int getRate()
	{
		return rate;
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

	public void setRate(int rate)
	{
		this.rate= rate;
	}
}
