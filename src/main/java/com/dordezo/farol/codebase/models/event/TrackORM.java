/*
 * Realm record of a schedule track with a name, a boxed order and an optional parent TrackORM.
 * Tracks form a tree in which a top-level track has a null parent. id has only a getter.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmObject;

/**
 * A track of the event schedule; a sub-track links its parent.
 */
public class TrackORM extends RealmObject
{
	private String id;
	private String name;
	private Integer order;
	private TrackORM parent;

	public String getId()
	{
		return id;
	}

	public String getName()
	{
		return name;
	}

	public Integer getOrder()
	{
		return order;
	}

	public TrackORM getParent()
	{
		return parent;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOrder(Integer order)
	{
		this.order = order;
	}

	public void setParent(TrackORM parent)
	{
		this.parent = parent;
	}
}
