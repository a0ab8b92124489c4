/*
 * Models one chat message exchanged with the server through Gson, each private field mapped to a
 * JSON key by its annotation. The constructor sets only the sender and the text, which is what the
 * send path posts. The id, chat, creation date and read list stay null until the server's reply
 * fills them or a setter does. Getters and setters give plain access to each field.
 */
package com.dordezo.farol.message;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

@Keep
public class MessageData {

    @SerializedName("_id") private String id;
    @SerializedName("chat") private String chatId;
    @SerializedName("user") private String userId;
    @SerializedName("created") private Date date;
    @SerializedName("message") private String message;
    /**
     * Read entries for this message; Gson leaves the list null when the JSON has no "read" key, so
     * callers should check for null before iterating.
     */
    @SerializedName("read") private List<ReadData> readBy;

    public MessageData(String userId, String message) {
        this.userId = userId;
        this.message = message;
    }

    public String getChatId() {
        return chatId;
    }

    public Date getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public List<ReadData> getReadBy() {
        return readBy;
    }

    public String getUserId() {
        return userId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReadBy(List<ReadData> readBy) {
        this.readBy = readBy;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
