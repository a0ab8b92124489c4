/*
 * Holds one note as a Gson-mapped value object: a user id, the target entity and item ids, and the
 * note text. It has a no-arg constructor for reflection and a full constructor for callers.
 * NoteRepository reads the two ids to fill the request path and sends the whole object as the
 * body.
 */
package com.dordezo.farol.note;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class NoteData {

    @SerializedName("userId")
    private String userId;

    /**
     * This field and entityItemId have no SerializedName, so Gson uses the Java field names as
     * their JSON keys.
     */
    private String entityId;

    private String entityItemId;

    /**
     * The JSON key is "note", not "text", so renaming the field leaves the wire format unchanged.
     */
    @SerializedName("note")
    private String text;

    public NoteData() {}

    public String getEntityId() {
        return entityId;
    }

    public String getEntityItemId() {
        return entityItemId;
    }

    public String getText() {
        return text;
    }

    public String getUserId() {
        return userId;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityItemId(String entityItemId) {
        this.entityItemId = entityItemId;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public NoteData(String userId, String entityId, String entityItemId, String text) {
        this.userId = userId;
        this.entityId = entityId;
        this.entityItemId = entityItemId;
        this.text = text;
    }
}
