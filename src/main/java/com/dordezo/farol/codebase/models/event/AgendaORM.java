/*
 * Realm-persisted record pairing a schedule id with a second id, _id. scheduleId is the primary
 * key, so a Realm holds at most one record per scheduleId.
 */
package com.dordezo.farol.codebase.models.event;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

public class AgendaORM extends RealmObject
{
	@PrimaryKey
	private String scheduleId;
	private String _id;

	public AgendaORM()
	{
	}

	public String getScheduleId()
	{
		return scheduleId;
	}

	public String get_id()
	{
		return _id;
	}

	public void setScheduleId(String scheduleId)
	{
		this.scheduleId = scheduleId;
	}

	public void set_id(String _id)
	{
		this._id = _id;
	}
}
