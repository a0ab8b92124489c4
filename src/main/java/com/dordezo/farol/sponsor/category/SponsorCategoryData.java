package com.dordezo.farol.sponsor.category;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

import com.dordezo.farol.sponsor.SponsorData;

import java.util.List;

@Keep
public class SponsorCategoryData {

    @c_2("_id")
    public String id;

    public String name;

    /**
     * Sponsors come nested inside their category, so this one response carries both levels.
     */
    public List<SponsorData> sponsors;

    /**
     * Boxed, so order can be null and must be checked before unboxing.
     */
    public Integer order;
}
