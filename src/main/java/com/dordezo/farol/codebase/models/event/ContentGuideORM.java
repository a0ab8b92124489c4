/*
 * Realm model holding only a tag id, which is its primary key, so each tagId is stored once.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class ContentGuideORM extends RealmObject
{

	@PrimaryKey
	private String tagId;

	public ContentGuideORM()
	{
	}

	public String getTagId()
	{
		return tagId;
	}

	public void setTagId(String tagId)
	{
		this.tagId= tagId;
	}


}
