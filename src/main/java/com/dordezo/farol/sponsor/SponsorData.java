package com.dordezo.farol.sponsor;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

@Keep
public class SponsorData {

    @c_2("_id")
    public String id;

    public String name;

    public String url;

    public String category;

    /**
     * Boxed, so order can be null and must be checked before unboxing or comparing.
     */
    public Integer order;
}
