/*
 * Carries one rating between app and server as a Gson-mapped object with public fields, built with
 * or without a comment.
 */
package com.dordezo.farol.rate;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class RatingData {
    /**
     * These keys are snake-case, unlike NoteData, which sends entityId under its camel-case field
     * name.
     */
    @SerializedName("entity_id")
    public String entityId;

    @SerializedName("userId")
    public String userId;

    @SerializedName("entity_item_id")
    public String entityItemId;

    /**
     * A primitive, so a missing "rate" key leaves 0 rather than null.
     */
    @SerializedName("rate")
    public int rate;

    @SerializedName("comment")
    public String comment;

    public RatingData() {

    }

    /**
     * Leaves comment null.
     */
    public RatingData(String userId, String entityId, String entityItemId, int rate) {
        this.userId = userId;
        this.entityId = entityId;
        this.entityItemId = entityItemId;
        this.rate = rate;
    }

    public RatingData(String userId, String entityId, String entityItemId, int rate, String comment) {
        this.userId = userId;
        this.entityId = entityId;
        this.entityItemId = entityItemId;
        this.rate = rate;
        this.comment = comment;
    }
}
