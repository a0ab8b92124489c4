package com.dordezo.farol.registration;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import h.a.a.b.g.c_2;
import h.a.a.b.g.e_2;
import h.a.a.b.g.h_2;

@Keep
public class Registration
{
  /**
   * These two fields go into the request body as "user_id" and "event_id".
   */
  @SerializedName("user_id")
  private String userId;
  @SerializedName("event_id")
  private String eventId;

  /**
   * Gson can build instances through this constructor and then fill the fields from JSON.
   */
  public Registration() {}

  public Registration(String userId, String eventId)
  {
    this.userId = userId;
    this.eventId = eventId;
  }

  /**
   * Equality depends only on userId and eventId. hashCode must use the same two fields so that
   * equal registrations hash alike.
   */
  @Override
  public boolean equals(Object obj)
  {
    if (obj == this) {
      return true;
    }
    if (!(obj instanceof Registration)) {
      return false;
    }
    Registration rhs = (Registration) obj;
    c_2 builder = new c_2();
    builder.a( this.userId,  rhs.userId);
    builder.a( this.eventId,  rhs.eventId);
    return builder.a();
  }

  public String getEventId()
  {
    return this.eventId;
  }

  public String getuserId()
  {
    return this.userId;
  }

  @Override
  public int hashCode()
  {
    e_2 buffer = new e_2();
    buffer.a(this.userId);
    buffer.a(this.eventId);
    return buffer.a();
  }

  public void setEventId(String eventId)
  {
    this.eventId = eventId;
  }

  public void setUserId(String userId)
  {
    this.userId = userId;
  }

  @Override
  public String toString()
  {
    return h_2.a(this);
  }
}
