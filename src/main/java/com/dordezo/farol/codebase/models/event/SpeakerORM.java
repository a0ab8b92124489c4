/*
 * Realm model of a speaker: text fields for name, title, bio, company and photo, plus linked
 * sessions and a linked location, each with a plain getter and setter. The public constants name
 * the fields for code that refers to them by string, such as Realm queries. No setter here checks
 * for null.
 */
package com.dordezo.farol.codebase.models.event;

import com.dordezo.farol.codebase.models.cloud.LocationORM;

import io.realm.RealmList;
import io.realm.RealmObject;

public class SpeakerORM extends RealmObject
{
	/**
	 * Each value equals the name of the field it belongs to. Renaming a field means changing its
	 * constant too, or string lookups by these names stop matching.
	 */
	public static final String ID= "id";
	public static final String TITLE= "title";
	public static final String FIRST_NAME= "firstName";
	/**
	 * The values follow the Java field names in camelCase. For example, LAST_NAME is "lastName",
	 * not an underscore form.
	 */
	public static final String LAST_NAME= "lastName";
	public static final String BIO= "bio";
	public static final String COMPANY= "company";
	public static final String PHOTO= "photo";
	public static final String SESSIONS= "sessions";
	public static final String LOCATION= "location";

	private String id;
	private String title;
	private String firstName;
	private String lastName;
	private String bio;
	private String company;
	private String photo;
	/**
	 * The setter replaces the whole list rather than merging into it.
	 */
	private RealmList<SessionORM> sessions;
	private LocationORM location;
	/**
	 * Has no name constant, unlike the fields above. It sits beside location, which is an object
	 * link, and the setters do not keep the two in step.
	 */
	private String extIdLocation;

	/**
	 * Realm needs a public no-argument constructor to create instances. This one sets nothing, so
	 * every field starts null.
	 */
	public SpeakerORM()
	{
	}

	public String getBio()
	{
		return bio;
	}

	public String getCompany()
	{
		return company;
	}

	public String getExtIdLocation()
	{
		return extIdLocation;
	}

	public String getFirstName()
	{
		return firstName;
	}

	public String getId()
	{
		return id;
	}

	public String getLastName()
	{
		return lastName;
	}

	public LocationORM getLocation()
	{
		return location;
	}

	public String getPhoto()
	{
		return photo;
	}

	public RealmList<SessionORM> getSessions()
	{
		return sessions;
	}

	public String getTitle()
	{
		return title;
	}

	public void setBio(String bio)
	{
		this.bio= bio;
	}

	public void setCompany(String company)
	{
		this.company= company;
	}

	public void setExtIdLocation(String extIdLocation)
	{
		this.extIdLocation= extIdLocation;
	}

	public void setFirstName(String firstName)
	{
		this.firstName= firstName;
	}

	public void setId(String id)
	{
		this.id= id;
	}

	public void setLastName(String lastName)
	{
		this.lastName= lastName;
	}

	public void setLocation(LocationORM location)
	{
		this.location= location;
	}

	public void setPhoto(String photo)
	{
		this.photo= photo;
	}

	/**
	 * A null argument is stored as is, so getSessions can return null afterwards.
	 */
	public void setSessions(RealmList<SessionORM> sessions)
	{
		this.sessions= sessions;
	}

	public void setTitle(String title)
	{
		this.title= title;
	}
}
