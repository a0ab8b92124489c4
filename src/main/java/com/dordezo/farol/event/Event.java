/*
 * Models one event as Gson reads it from JSON and can write part of it back as an org.json body.
 * Field keys come from @SerializedName, with nested EventAttributes and UserData objects. equals
 * and hashCode cover the same twenty instance fields so they stay consistent, and toString prints
 * them by reflection. toJsonBody copies twelve of them under camelCase keys, several of which
 * differ from the keys Gson reads.
 */
package com.dordezo.farol.event;

import android.support.annotation.Keep;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import com.dordezo.farol.user.UserData;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused,WeakerAccess")
@Keep
public class Event {

    /**
     * Log tag for toJsonBody failures; being static, ReflectionToStringBuilder leaves it out of
     * toString by default.
     */
    public static final String TAG = Event.class.getName();

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("type")
    private Integer type;

    @SerializedName("action")
    private String action;

    /**
     * Start and end stay raw strings; nothing here parses them, so equals compares them as text.
     */
    @SerializedName("start_on")
    private String startOn;

    @SerializedName("end_on")
    private String endOn;

    @SerializedName("category")
    private String category;

    /**
     * Wrapper types throughout, so a key absent from the JSON stays null and toJsonBody then omits
     * it.
     */
    @SerializedName("is_private")
    private Boolean isPrivate;

    @SerializedName("user_status")
    private Integer userStatus;

    @SerializedName("location_name")
    private String locationName;

    @SerializedName("highlighted")
    private Boolean highlighted;

    @SerializedName("state")
    private String state;

    @SerializedName("online")
    private Boolean online;

    @SerializedName("quantity")
    private Integer quantity;

    /**
     * Gson fills priceNoDiscount, percentDiscount and priceWithDiscount independently from their
     * own keys; nothing here derives one from the others, so setting one leaves the rest
     * unchanged.
     */
    @SerializedName("priceNoDiscount")
    private Float priceNoDiscount;

    @SerializedName("percentDiscount")
    private Integer percentDiscount;

    /**
     * Read from the JSON key price, not priceWithDiscount.
     */
    @SerializedName("price")
    private Float priceWithDiscount;

    @SerializedName("comments")
    private String comments;

    /**
     * EventAttributes keeps Object's equals and hashCode, so in equals and hashCode this field
     * counts by reference and two separately parsed events with non-null attributes compare
     * unequal.
     */
    @SerializedName("attributes")
    private EventAttributes attributes;

    @SerializedName("owner")
    private UserData owner;

    /**
     * Gson uses this no-arg constructor before filling fields from JSON.
     */
    public Event() {
    }

    /**
     * Assigns fifteen scalar fields; priceNoDiscount, percentDiscount, priceWithDiscount,
     * attributes and owner stay null until their setters run.
     */
    public Event(String id, String name, Integer type, String action, String startOn, String endOn, String category, Boolean isPrivate, Integer userStatus, String locationName, Boolean highlighted, String state, Boolean online, List<String> triggers, Integer quantity, String comments, String testEmail, String testMessage, String countryCodesJson, List<String> countryCodes, String phoneNumber) {
        this.id = id;
        this.name = name;
        this.type = type;
        this.action = action;
        this.startOn = startOn;
        this.endOn = endOn;
        this.category = category;
        this.isPrivate = isPrivate;
        this.userStatus = userStatus;
        this.locationName = locationName;
        this.highlighted = highlighted;
        this.state = state;
        this.online = online;
        this.quantity = quantity;
        this.comments = comments;
    }

    // region Accessors

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public EventAttributes getAttributes() {
        return attributes;
    }

    public void setAttributes(EventAttributes attributes) {
        this.attributes = attributes;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public String getEndOn() {
        return endOn;
    }

    public void setEndOn(String endOn) {
        this.endOn = endOn;
    }

    public Boolean getHighlighted() {
        return highlighted;
    }

    public void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Boolean getIsPrivate() {
        return isPrivate;
    }

    public void setIsPrivate(Boolean aPrivate) {
        isPrivate = aPrivate;
    }

    public String getLocationName() {
        return locationName;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean getOnline() {
        return online;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public UserData getOwner() {
        return owner;
    }

    public void setOwner(UserData owner) {
        this.owner = owner;
    }

    public Integer getPercentDiscount() {
        return percentDiscount;
    }

    public void setPercentDiscount(Integer percentDiscount) {
        this.percentDiscount = percentDiscount;
    }

    public Float getPriceNoDiscount() {
        return priceNoDiscount;
    }

    public void setPriceNoDiscount(Float priceNoDiscount) {
        this.priceNoDiscount = priceNoDiscount;
    }

    public Float getPriceWithDiscount() {
        return priceWithDiscount;
    }

    public void setPriceWithDiscount(Float priceWithDiscount) {
        this.priceWithDiscount = priceWithDiscount;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public String getStartOn() {
        return startOn;
    }

    public void setStartOn(String startOn) {
        this.startOn = startOn;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }

    // endregion

    // region Methods

    @Override
    public boolean equals(Object obj) {
        // Same instance short-circuits to true; any non-Event, null included, is unequal because
        // instanceof is false for null.
        if (obj == this) return true;
        if (!(obj instanceof Event)) return false;

        Event rhs = (Event)obj;

        // Compares all twenty fields null-safely; the Float prices go through Float.equals, which
        // compares bit patterns, so 0.0f and -0.0f differ.
        return new EqualsBuilder()
                .append(this.id, rhs.id)
                .append(this.name, rhs.name)
                .append(this.type, rhs.type)
                .append(this.action, rhs.action)
                .append(this.startOn, rhs.startOn)
                .append(this.endOn, rhs.endOn)
                .append(this.category, rhs.category)
                .append(this.isPrivate, rhs.isPrivate)
                .append(this.userStatus, rhs.userStatus)
                .append(this.locationName, rhs.locationName)
                .append(this.highlighted, rhs.highlighted)
                .append(this.state, rhs.state)
                .append(this.online, rhs.online)
                .append(this.quantity, rhs.quantity)
                .append(this.priceNoDiscount, rhs.priceNoDiscount)
                .append(this.percentDiscount, rhs.percentDiscount)
                .append(this.priceWithDiscount, rhs.priceWithDiscount)
                .append(this.comments, rhs.comments)
                .append(this.attributes, rhs.attributes)
                .append(this.owner, rhs.owner)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same fields in the same order as equals so equal events hash alike; each
        // null field just multiplies the running total, which starts at 17, by 37.
        return new HashCodeBuilder()
                .append(id)
                .append(name)
                .append(type)
                .append(action)
                .append(startOn)
                .append(endOn)
                .append(category)
                .append(isPrivate)
                .append(userStatus)
                .append(locationName)
                .append(highlighted)
                .append(state)
                .append(online)
                .append(quantity)
                .append(priceNoDiscount)
                .append(percentDiscount)
                .append(priceWithDiscount)
                .append(comments)
                .append(attributes)
                .append(owner)
                .toHashCode();
    }

    @Override
    public String toString() {
        // Lists every instance field by reflection; nested attributes print through Object's
        // toString since EventAttributes defines none.
        return ReflectionToStringBuilder.toString(this);
    }

    /**
     * Builds a JSON object containing the main fields of this event
     */
    public JSONObject toJsonBody() {
        // Keys here are camelCase such as startOn and isPrivate, unlike the snake_case keys Gson
        // reads, so Gson reading this body back into an Event would leave those fields null.
        JSONObject jsonBody = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so null fields are absent from the
            // body rather than written as null; an event with only id and name set yields just
            // those two keys.
            jsonBody.put("id", this.id);
            jsonBody.put("name", this.name);
            jsonBody.put("type", this.type);
            jsonBody.put("action", this.action);
            jsonBody.put("startOn", this.startOn);
            jsonBody.put("endOn", this.endOn);
            jsonBody.put("category", this.category);
            jsonBody.put("isPrivate", this.isPrivate);
            jsonBody.put("userStatus", this.userStatus);
            jsonBody.put("locationName", this.locationName);
            jsonBody.put("highlighted", this.highlighted);
            // The body stops at state: online, quantity, the prices, comments, attributes and
            // owner are not sent.
            jsonBody.put("state", this.state);
        } catch (JSONException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
        return jsonBody;
    }

    // endregion

}
