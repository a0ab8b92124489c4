/*
 * A chat as Gson reads it: the id from "_id", plus name, date and a list of member strings. How
 * date text turns into a Date depends on the Gson instance doing the parsing, not on this class.
 */
package com.dordezo.farol.chat;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

@Keep
public class ChatData {

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("date")
    private Date date;

    @SerializedName("members")
    private List<String> members;

    public Date getDate() {
        return date;
    }

    public String getId() {
        return id;
    }

    public List<String> getMembers() {
        return members;
    }

    public String getName() {
        return name;
    }
}
