/*
 * Request body that pairs a user id with an event id, sent as the JSON keys "user_id" and
 * "event_id" when registering. Equality, hash code and the string form are all derived from those
 * two fields.
 */
package com.dordezo.farol.registration;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Keep
public class Registration
{
  @SerializedName("user_id")
  private String userId;
  @SerializedName("event_id")
  private String eventId;

  public Registration() {}

  public Registration(String userId, String eventId)
  {
    this.userId = userId;
    this.eventId = eventId;
  }

  /**
   * Two registrations are equal when both ids match. EqualsBuilder treats two null ids as equal,
   * so two registrations built with new Registration() are equal.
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
    EqualsBuilder builder = new EqualsBuilder();
    builder.append( this.userId,  rhs.userId);
    builder.append( this.eventId,  rhs.eventId);
    return builder.isEquals();
  }

  public String getEventId()
  {
    return this.eventId;
  }

  public String getuserId()
  {
    return this.userId;
  }

  /**
   * Built from the same two fields, in the same order, as equals, so equal objects share a hash
   * code.
   */
  @Override
  public int hashCode()
  {
    HashCodeBuilder buffer = new HashCodeBuilder();
    buffer.append(this.userId);
    buffer.append(this.eventId);
    return buffer.toHashCode();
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
    return ReflectionToStringBuilder.toString(this);
  }
}
