/*
 * Realm record of a named, ordered sponsor category with its SponsorORM list. Only name and order
 * have setters. order is boxed, so it reads as null until set.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * A sponsor category and the sponsors in it.
 */
public class SponsorCategoryORM extends RealmObject
{
	private String id;
	private String name;
	private Integer order;
	private RealmList<SponsorORM> sponsors;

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

	public RealmList<SponsorORM> getSponsors()
	{
		return sponsors;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOrder(Integer order)
	{
		this.order = order;
	}
}
