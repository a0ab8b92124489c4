/*
 * Represents one event flyer read by Gson, linking an event id to a URL, name, details and a
 * Location. equals and hashCode use the same six fields in the same order, so equal flyers hash
 * alike, and toString prints them by reflection.
 */
package com.dordezo.farol.event;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.dordezo.farol.location.Location;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

/**
 * An event Flyer contains information about an event being show or other media
 */
@Keep
@SuppressWarnings("unused,WeakerAccess")
public class Flyer {
    /**
     * The JSON key is _id; the field itself is named Id with a capital I, which is the name
     * toString prints.
     */
    @SerializedName("_id")
    private String Id;

    @SerializedName("event_id")
    private String eventId;

    /**
     * Kept as a raw string; nothing here checks that it is a well-formed URL.
     */
    @SerializedName("url")
    private String url;

    @SerializedName("details")
    private String details;

    @SerializedName("name")
    private String name;

    @SerializedName("location")
    private Location location;

    /**
     * Empty constructor lets Gson create the object before setting fields.
     */
    public Flyer() {}

    /**
     * Sets all six fields, so nothing is left at its default.
     */
    public Flyer(String id, String eventId, String url, String details, String name, Location location) {
        Id = id;
        this.eventId = eventId;
        this.url = url;
        this.details = details;
        this.name = name;
        this.location = location;
    }

    // region Accessors

    public String getDetails() {
        return details;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String id) {
        this.eventId = id;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        this.Id = id;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    // endregion

    // region Methods

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof Flyer)) return false;

        Flyer rhs = (Flyer)obj;

        // location is compared through Location's own equals; the string fields are compared
        // null-safely.
        return new EqualsBuilder()
                .append(this.Id, rhs.Id)
                .append(this.eventId, rhs.eventId)
                .append(this.url, rhs.url)
                .append(this.details, rhs.details)
                .append(this.name, rhs.name)
                .append(this.location, rhs.location)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Same fields as equals in the same order; with every field null the result is 17 * 37^6,
        // which wraps in int arithmetic to 667675993.
        return new HashCodeBuilder()
                .append(Id)
                .append(eventId)
                .append(url)
                .append(details)
                .append(name)
                .append(location)
                .toHashCode();
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    // endregion

}
