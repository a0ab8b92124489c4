/*
 * Realm model of a chat message with a sender, date, body and list of read receipts, plus a query
 * for the messages in a chat that a given user hasn't read. Each new object gets an empty receipt
 * list and a random decimal id when it is constructed.
 */
package com.dordezo.farol.codebase.models.event;

import com.dordezo.farol.codebase.models.UserDataORM;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Date;
import java.util.Random;

public class MessageORM extends RealmObject
{
	private ChatORM chat;
	private UserDataORM sender;
	private Date date;
	private String body;
	private RealmList<MessageStatusORM> readBy;
	private String _id;

	public MessageORM()
	{
		// Starting with an empty list means readBy() on a new unmanaged object returns an empty
		// list rather than null.
		readBy= new RealmList<>();
		defaultInit();
	}

	public static RealmList<MessageORM> getUnread(String chatId, String senderId)
	{
		Realm realm= Realm.getDefaultInstance();
		RealmQuery<MessageORM> messagesQuery= realm.where(MessageORM.class);
		messagesQuery.equalTo("chat._id",chatId);
		// senderId is the user checking for unread messages. Their own messages are excluded here,
		// and below, their receipts mark a message as read.
		messagesQuery.notEqualTo("sender._id",senderId);
		RealmResults<MessageORM> messages= messagesQuery.findAll().sort("date", Sort.ASCENDING);
		RealmList<MessageORM> unReadMessages= new RealmList<>();
		for(MessageORM messageORM: messages)
		{
			RealmList<MessageStatusORM> statuses= messageORM.readBy();
			boolean result;
			if(statuses.size()==0)
				unReadMessages.add(messageORM);
			else
			{
				result= true;
				for(MessageStatusORM statusORM:statuses)
				{
					UserDataORM reader= statusORM.getUser();
					// Receipts with no user are skipped. One whose user id matches senderId marks
					// the message as read and ends the scan.
					if(reader!=null && reader.getId().equals(senderId))
					{
						result=false;
						break;
					}
				}
				if(result)
					unReadMessages.add(messageORM);
			}
		}
		// Callers read the messages through the instance they hold open on this thread.
		realm.close();
		return unReadMessages;
	}

	private void defaultInit()
	{
		// nextInt(Integer.MAX_VALUE) yields 0 to 2147483646, stored as its decimal string; for
		// example, 42 becomes "42".
		setId(Integer.valueOf(new Random().nextInt(Integer.MAX_VALUE)).toString());
	}

	public String getBody()
	{
		return body;
	}

	public ChatORM getChat()
	{
		return chat;
	}

	public Date getDate()
	{
		return date;
	}

	public String getId()
	{
		return _id;
	}

	public UserDataORM getSender()
	{
		return sender;
	}

	public RealmList<MessageStatusORM> readBy()
	{
		return readBy;
	}

	public void setBody(String body)
	{
		this.body= body;
	}

	public void setChat(ChatORM chat)
	{
		this.chat= chat;
	}

	public void setDate(Date date)
	{
		this.date= date;
	}

	public void setId(String id)
	{
		this._id= id;
	}

	public void setSender(UserDataORM sender)
	{
		this.sender= sender;
	}
}
