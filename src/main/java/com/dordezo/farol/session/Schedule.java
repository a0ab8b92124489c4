/*
 * Gson data holder for one time slot of a session: its location, start and end times, track,
 * category and sort order.
 */
package com.dordezo.farol.session;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Keep
public class Schedule
{
  @SerializedName("_id")
  public String id;
  public String location;
  public Date start;
  public Date end;
  public String track;
  public String registration_url;
  public String category;
  public Integer order = Integer.valueOf(0);
}
