/*
 * Realm model of one schedule slot: category, start and end dates, registration URL and display
 * order, with links to a session, a location and a track. External location and track ids are kept
 * as strings beside those links, and this class does not keep them in step with the links. The
 * constants name fields as strings.
 */
package com.dordezo.farol.codebase.models.event;

import com.dordezo.farol.codebase.models.cloud.LocationORM;

import io.realm.RealmObject;

import java.util.Date;

public class ScheduleORM extends RealmObject
{
	public static final String ID= "id";
	public static final String CATEGORY= "category";
	public static final String START= "start";
	public static final String END= "end";
	public static final String LOCATION= "location";
	public static final String SESSION= "session";
	public static final String TRACK= "track";
	/**
	 * This value is in snake case, unlike the field registrationUrl, so it is not the Java field
	 * name.
	 */
	public static final String REGISTRATION_URL= "registration_url";
	public static final String ORDER= "order";

	private String id;
	private String category;
	private Date start;
	private Date end;
	private LocationORM location;
	private String registrationUrl;
	private SessionORM session;
	private String extIdLocation;
	private String extIdTrack;
	private TrackORM track;
	/**
	 * A boxed Integer, so order can be null when unset. Unboxing a null getOrder() into an int
	 * throws NullPointerException.
	 */
	private Integer order;

	/**
	 * Sets only id. Every other field stays null until its setter runs.
	 */
	public ScheduleORM(String id)
	{
		this.id= id;
	}

	/**
	 * Realm needs a public no-argument constructor to build the objects it loads.
	 */
	public ScheduleORM()
	{
	}

	public String getCategory()
	{
		return category;
	}

	public Date getEnd()
	{
		return end;
	}

	public String getExtIdLocation()
	{
		return extIdLocation;
	}

	public String getExtIdTrack()
	{
		return extIdTrack;
	}

	public String getId()
	{
		return id;
	}

	public LocationORM getLocation()
	{
		return location;
	}

	public Integer getOrder()
	{
		return order;
	}

	public String getRegistrationUrl()
	{
		return registrationUrl;
	}

	public SessionORM getSession()
	{
		return session;
	}

	public Date getStart()
	{
		return start;
	}

	public TrackORM getTrack()
	{
		return track;
	}

	public void setCategory(String category)
	{
		this.category= category;
	}

	public void setEnd(Date end)
	{
		this.end= end;
	}

	public void setExtIdLocation(String extIdLocation)
	{
		this.extIdLocation= extIdLocation;
	}

	public void setExtIdTrack(String extIdTrack)
	{
		this.extIdTrack= extIdTrack;
	}

	public void setId(String id)
	{
		this.id= id;
	}

	public void setLocation(LocationORM location)
	{
		this.location= location;
	}

	public void setOrder(Integer order)
	{
		this.order= order;
	}

	public void setRegistrationUrl(String registrationUrl)
	{
		this.registrationUrl= registrationUrl;
	}

	public void setSession(SessionORM session)
	{
		this.session= session;
	}

	public void setStart(Date start)
	{
		this.start= start;
	}

	public void setTrack(TrackORM track)
	{
		this.track= track;
	}
}
