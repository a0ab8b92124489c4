/*
 * Location record that Gson maps from JSON, with "_id" and "map_id" renamed onto id and mapId.
 * Equality and hashing use id, name and geometry, and pass the geometry comparison to
 * Geometry.equals and hashCode. mapId is in neither, so two locations that differ only in map id
 * compare equal and hash alike.
 */
package com.dordezo.farol.location;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Keep
public class Location {

    /**
     * Public mutable fields: changing id, name or geometry after the object sits in a hash set or
     * map changes its hash code.
     */
    public Geometry geometry;

    @SerializedName("_id")
    public String id;
    @SerializedName("map_id")
    public String mapId;

    public String name;

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Location) == false) {
            return false;
        }
        Location rhs = ((Location) other);
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.id, rhs.id);
        equalsBuilder.append(this.name, rhs.name);
        equalsBuilder.append(this.geometry, rhs.geometry);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(id);
        hashCodeBuilder.append(name);
        hashCodeBuilder.append(geometry);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

}
