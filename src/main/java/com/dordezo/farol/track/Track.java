package com.dordezo.farol.track;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

@Keep
public class Track {

    @c_2("_id")
    public String id;

    public String name;

    /**
     * Boxed, so order can be null and must be checked before unboxing.
     */
    public Integer order;

    @c_2("parent_id")
    public String parent;
}
