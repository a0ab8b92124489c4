package com.dordezo.farol.agenda;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

@Keep
public class AgendaEntry {

    @c_2("_id")
    public String id;

    @c_2("user_id")
    public String userId;

    @c_2("event")
    public String eventId;

    @c_2("schedule_id")
    public String scheduleId;

}
