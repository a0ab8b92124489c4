package com.dordezo.farol.location;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import h.a.a.b.g.c_2;
import h.a.a.b.g.e_2;
import h.a.a.b.g.h_2;

import java.util.ArrayList;
import java.util.List;

@Keep
public class Geometry {

    @SerializedName("type")
    private String type;
    @SerializedName("coordinates")
    private List<String> coordinates = new ArrayList<String>();

    /**
     * Two objects are equal when both type and coordinates match. hashCode uses the same two
     * fields and must change along with this.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Geometry) == false) {
            return false;
        }
        Geometry rhs = ((Geometry) other);
        c_2 equalsBuilder = new c_2();
        equalsBuilder.a(this.type, rhs.type);
        equalsBuilder.a(this.coordinates, rhs.coordinates);
        return equalsBuilder.a();
    }

    public List<String> getCoordinates() {
        return coordinates;
    }

    public String getType() {
        return type;
    }

    @Override
    public int hashCode() {
        e_2 hashCodeBuilder = new e_2();
        hashCodeBuilder.a(type);
        hashCodeBuilder.a(coordinates);
        return hashCodeBuilder.a();
    }

    public void setCoordinates(List<String> coordinates) {
        this.coordinates = coordinates;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String toString() {
        return h_2.a(this);
    }

}
