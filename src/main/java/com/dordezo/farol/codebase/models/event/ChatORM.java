/*
 * Realm model of a named, dated chat with a list of member users, plus a lookup for the chat whose
 * members are exactly a given set of user ids.
 */
package com.dordezo.farol.codebase.models.event;

import com.dordezo.farol.codebase.models.UserDataORM;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.Date;
import java.util.Set;

public class ChatORM extends RealmObject
{
	private String _id;
	private String name;
	private RealmList<UserDataORM> members;
	private Date date;

	public ChatORM()
	{
	}

	public static String getChatWithTheseMembersOnly(Set<String> memberIds)
	{
		Realm realm= Realm.getDefaultInstance();
		RealmQuery<ChatORM> query= realm.where(ChatORM.class);
		// Chained equalTo calls are ANDed, and each one matches when any member has that id, so
		// the query keeps chats that contain every given id, possibly along with others.
		for(String _id: memberIds)
		{
			query.equalTo("members._id",_id);
		}
		RealmResults<ChatORM> chats= query.findAll();
		for(ChatORM chat: chats)
		{
			// The size check drops chats with extra members. For ids {a,b}, a chat with [a,b,c] is
			// skipped and a chat with [a,b] returns its id.
			if(chat.members().size()==memberIds.size())
			{
				// The id is copied out before close, since a managed chat can't be read after its
				// Realm closes.
				String chatId= chat.getId();
				realm.close();
				return chatId;
			}
		}
		realm.close();
		return null;
	}

	public Date getDate()
	{
		return date;
	}

	public String getId()
	{
		return _id;
	}

	public String getName()
	{
		return name;
	}

	public RealmList<UserDataORM> members()
	{
		return members;
	}

	public void setDate(Date date)
	{
		this.date= date;
	}

	public void setId(String _id)
	{
		this._id= _id;
	}

	public void setName(String name)
	{
		this.name= name;
	}
}
