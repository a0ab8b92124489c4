/*
 * Gson model for one agenda record, binding JSON keys "_id", "user_id", "event" and "schedule_id"
 * to public string fields.
 */
package com.dordezo.farol.agenda;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class AgendaEntry {

    @SerializedName("_id")
    public String id;

    @SerializedName("user_id")
    public String userId;

    @SerializedName("event")
    public String eventId;

    @SerializedName("schedule_id")
    public String scheduleId;

}
