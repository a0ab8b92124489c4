/*
 * Realm model of one read receipt: the user who read a message and when. MessageORM.getUnread
 * counts a message as read when a receipt's user id matches.
 */
package com.dordezo.farol.codebase.models.event;

import com.dordezo.farol.codebase.models.UserDataORM;

import io.realm.RealmObject;

import java.util.Date;

public class MessageStatusORM extends RealmObject
{
	private UserDataORM user;
	private Date readDate;

	public MessageStatusORM()
	{
	}

	public Date getReadDate()
	{
		return readDate;
	}

	public UserDataORM getUser()
	{
		return user;
	}

	public void setReadDate(Date readDate)
	{
		this.readDate= readDate;
	}

	public void setUser(UserDataORM user)
	{
		this.user= user;
	}
}
