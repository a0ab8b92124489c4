/*
 * Realm model of an event session. It links speakers, tags, schedules and collaterals, and keeps
 * two lists of plain id strings. The id setters always build a fresh RealmList and copy the given
 * ids into it, so a null argument leaves an empty list, not null. Later changes to the caller's
 * list do not reach this object.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.List;

/**
 * A session of the event; extIdSpeakers and extIdTags hold ids until RealmSyncService links the
 * speakers and tags.
 */
public class SessionORM extends RealmObject
{
	private String id;
	private String title;
	private String desc;
	/**
	 * seats is kept as text, not as a number.
	 */
	private String seats;
	/**
	 * keynote and isPrivate are boxed, so each reads as null until set.
	 */
	private Boolean keynote;
	private Boolean isPrivate;
	private RealmList<SpeakerORM> speakers;
	private RealmList<TagORM> tags;
	private RealmList<ScheduleORM> schedules;
	private RealmList<CollateralORM> collaterals;
	private RealmList<String> extIdSpeakers;
	private RealmList<String> extIdTags;

	public RealmList<CollateralORM> getCollaterals()
	{
		return collaterals;
	}

	public String getDesc()
	{
		return desc;
	}

	public List<String> getExtIdSpeakers()
	{
		return extIdSpeakers;
	}

	public List<String> getExtIdTags()
	{
		return extIdTags;
	}

	public String getId()
	{
		return id;
	}

	public Boolean getKeynote()
	{
		return keynote;
	}

	public Boolean getPrivate()
	{
		return isPrivate;
	}

	public RealmList<ScheduleORM> getSchedules()
	{
		return schedules;
	}

	public String getSeats()
	{
		return seats;
	}

	public RealmList<SpeakerORM> getSpeakers()
	{
		return speakers;
	}

	public RealmList<TagORM> getTags()
	{
		return tags;
	}

	public String getTitle()
	{
		return title;
	}

	public void setDesc(String desc)
	{
		this.desc = desc;
	}

	/**
	 * For example, setExtIdSpeakers(null) leaves an empty list. A call with a list of two ids
	 * leaves exactly those two, and any ids stored before are dropped.
	 */
	public void setExtIdSpeakers(List<String> extIdSpeakers)
	{
		this.extIdSpeakers = new RealmList<>();
		if (extIdSpeakers != null)
		{
			this.extIdSpeakers.addAll(extIdSpeakers);
		}
	}

	public void setExtIdTags(List<String> extIdTags)
	{
		this.extIdTags = new RealmList<>();
		if (extIdTags != null)
		{
			this.extIdTags.addAll(extIdTags);
		}
	}

	public void setKeynote(Boolean keynote)
	{
		this.keynote = keynote;
	}

	public void setPrivate(Boolean isPrivate)
	{
		this.isPrivate = isPrivate;
	}

	public void setSeats(String seats)
	{
		this.seats = seats;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}
}
