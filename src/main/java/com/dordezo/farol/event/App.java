/*
 * Carries an event's app identifiers as read by Gson, with JSON keys given by @SerializedName, and
 * gives value semantics over all four fields: equals and hashCode use the same fields so equal
 * objects hash alike, and toString prints them by reflection.
 */
package com.dordezo.farol.event;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Keep
public class App {

    @SerializedName("_id")
    private String id;

    @SerializedName("event_id")
    private String eventId;

    @SerializedName("android_app_package")
    private String androidAppPackage;

    @SerializedName("ios_app_id")
    private String iosAppId;

    // region Accessors

    public String getAndroidAppPackage() {
        return androidAppPackage;
    }

    public void setAndroidAppPackage(String androidAppPackage) {
        this.androidAppPackage = androidAppPackage;
    }

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIosAppId() {
        return iosAppId;
    }

    public void setIosAppId(String iosAppId) {
        this.iosAppId = iosAppId;
    }

    // endregion

    // region Methods

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof App)) return false;

        App rhs = (App)obj;

        // EqualsBuilder compares each pair null-safely, so two Apps with the same four values,
        // nulls included, are equal.
        return new EqualsBuilder()
                .append(id, rhs.id)
                .append(eventId, rhs.eventId)
                .append(androidAppPackage, rhs.androidAppPackage)
                .append(iosAppId, rhs.iosAppId)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // HashCodeBuilder starts at 17 and multiplies by 37 per field, adding each non-null
        // field's hashCode; with all four fields null the result is 17 * 37^4 = 31860737.
        return new HashCodeBuilder()
                .append(id)
                .append(eventId)
                .append(androidAppPackage)
                .append(iosAppId)
                .toHashCode();
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

    // endregion
}
