/*
 * Realm record of a tag, linking its group and the sessions that use it; id and sessions have
 * getters only.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A session tag; extIdGroup holds the group id until RealmSyncService links the group.
 */
public class TagORM extends RealmObject
{
	private String id;
	private String name;
	/**
	 * extIdGroup and group have separate setters, so setting one leaves the other unchanged.
	 */
	private String extIdGroup;
	private TagGroupORM group;
	private RealmList<SessionORM> sessions;

	public String getExtIdGroup()
	{
		return extIdGroup;
	}

	public TagGroupORM getGroup()
	{
		return group;
	}

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public RealmList<SessionORM> getSessions()
	{
		return sessions;
	}

	public void setExtIdGroup(String extIdGroup)
	{
		this.extIdGroup = extIdGroup;
	}

	public void setGroup(TagGroupORM group)
	{
		this.group = group;
	}

	public void setName(String name)
	{
		this.name = name;
	}
}
