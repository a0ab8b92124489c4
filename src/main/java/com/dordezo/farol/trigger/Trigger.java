package com.dordezo.farol.trigger;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

@Keep
public class Trigger {

    @c_2("_id")
    public String id;

    /**
     * Boxed Integer, so type can be null and must be checked before a switch or unboxing.
     */
    public Integer type;

    public String location;

    public String device;

    @c_2("app_id")
    public String appId;
}
