package com.dordezo.farol.location;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import h.a.a.b.g.c_2;
import h.a.a.b.g.e_2;
import h.a.a.b.g.h_2;

/**
 * Gson model; the JSON keys _id and map_id fill id and mapId.
 */
@Keep
public class Location {

    public Geometry geometry;

    @SerializedName("_id")
    public String id;
    @SerializedName("map_id")
    public String mapId;

    public String name;

    /**
     * mapId is left out, so locations that differ only in map compare equal. hashCode uses the
     * same three fields; keep both in step.
     */
    @Override
    public boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if ((other instanceof Location) == false) {
            return false;
        }
        Location rhs = ((Location) other);
        c_2 equalsBuilder = new c_2();
        equalsBuilder.a(this.id, rhs.id);
        equalsBuilder.a(this.name, rhs.name);
        equalsBuilder.a(this.geometry, rhs.geometry);
        return equalsBuilder.a();
    }

    @Override
    public int hashCode() {
        e_2 hashCodeBuilder = new e_2();
        hashCodeBuilder.a(id);
        hashCodeBuilder.a(name);
        hashCodeBuilder.a(geometry);
        return hashCodeBuilder.a();
    }

    @Override
    public String toString() {
        return h_2.a(this);
    }

}
