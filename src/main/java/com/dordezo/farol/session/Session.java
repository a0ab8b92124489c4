/*
 * Gson data holder for one event session, with its tags, speaker strings, schedules and
 * collaterals.
 */
package com.dordezo.farol.session;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@Keep
public class Session
{
  @SerializedName("_id")
  public String id;
  /**
   * "private" is a Java keyword, so the JSON key is mapped to isPrivate. Both isPrivate and
   * keynote stay false when the JSON omits them.
   */
  @SerializedName("private")
  public Boolean isPrivate = Boolean.valueOf(false);
  public Boolean keynote = Boolean.valueOf(false);
  public String title;
  public String desc;
  public String seats;
  public List<String> tags;
  public List<String> speakers;
  public List<Schedule> schedules;
  public List<Collateral> collaterals;
}
