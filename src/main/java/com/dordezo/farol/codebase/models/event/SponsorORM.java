/*
 * Realm record of a sponsor with a name, a url, a boxed order and a link to its
 * SponsorCategoryORM. setCategory sets only this link; the category's own sponsors list is
 * separate, and this setter does not change it.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmObject;

/**
 * A sponsor, ordered within its category.
 */
public class SponsorORM extends RealmObject
{
	private String id;
	private String name;
	private String url;
	private Integer order;
	private SponsorCategoryORM category;

	public SponsorCategoryORM getCategory()
	{
		return category;
	}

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

	public String getUrl()
	{
		return url;
	}

	public void setCategory(SponsorCategoryORM category)
	{
		this.category = category;
	}

	public void setName(String name)
	{
		this.name = name;
	}

	public void setOrder(Integer order)
	{
		this.order = order;
	}

	public void setUrl(String url)
	{
		this.url = url;
	}
}
