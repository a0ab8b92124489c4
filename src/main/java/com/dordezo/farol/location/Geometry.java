/*
 * Holds a geometry value that Gson fills from the JSON fields "type" and "coordinates", and
 * compares instances by the values of both fields. equals and hashCode feed the same two fields to
 * the commons-lang builders, so equal instances always hash alike; Location relies on this when it
 * folds geometry into its own equality.
 */
package com.dordezo.farol.location;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Geometry {

    @SerializedName("type")
    private String type;
    @SerializedName("coordinates")
    private List<String> coordinates = new ArrayList<String>();

    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Geometry) == false) {
            return false;
        }
        Geometry rhs = ((Geometry) other);
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.type, rhs.type);
        equalsBuilder.append(this.coordinates, rhs.coordinates);
        return equalsBuilder.isEquals();
    }

    /**
     * Returns the stored list itself, so a caller that edits it also changes this object's
     * equality and hash code.
     */
    public List<String> getCoordinates() {
        return coordinates;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(type);
        hashCodeBuilder.append(coordinates);
        return hashCodeBuilder.toHashCode();
    }

    public void setCoordinates(List<String> coordinates) {
        this.coordinates = coordinates;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

}
