/*
 * Gson model of a sponsor category whose JSON nests full SponsorData objects under sponsors, plus
 * a nullable Integer order.
 */
package com.dordezo.farol.sponsor.category;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.dordezo.farol.sponsor.SponsorData;

import java.util.List;

@Keep
public class SponsorCategoryData {

    @SerializedName("_id")
    public String id;

    public String name;

    public List<SponsorData> sponsors;

    public Integer order;
}
