/*
 * Holds a user that Gson reads from the API, mapping JSON keys to fields through SerializedName,
 * and exposes the fields through getters. toJsonBody writes the same fields back under the same
 * keys and nests company and telephone under "details". The class is annotated Keep so that code
 * shrinking leaves the class and its fields in place for Gson's reflection.
 */
package com.dordezo.farol.user;

import android.support.annotation.Keep;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import com.dordezo.farol.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A user as the API returns it. The keys are those of UserDataORM, so toJsonBody can be stored
 * as it is.
 */
@Keep
public class UserData {

    /**
     * Tag for the log line written when building the JSON body fails.
     */
    public static final String TAG = UserData.class.getName();

    @SerializedName("_id")
    private String id;

    @SerializedName("extId")
    private String extId;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("details")
    private UserDetails details;

    @SerializedName("location")
    private Location location;

    public UserDetails getDetails() {
        return details;
    }

    public String getEmail() {
        return email;
    }

    public String getExtId() {
        return extId;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getId() {
        return id;
    }

    public String getLastName() {
        return lastName;
    }

    public Location getLocation() {
        return location;
    }

    /**
     * Builds a JSON object with the user's own fields and details; the location is left out.
     */
    public JSONObject toJsonBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            // In org.json, put with a null value removes the key, so a null field is left out of
            // the body rather than written as JSON null.
            jsonBody.put("_id", this.id);
            jsonBody.put("extId", this.extId);
            jsonBody.put("first_name", this.firstName);
            jsonBody.put("last_name", this.lastName);
            jsonBody.put("email", this.email);
            // Without details, the body has no "details" key at all, not an empty object.
            if (this.details != null) {
                JSONObject details = new JSONObject();
                details.put("company", this.details.getCompany());
                details.put("telephone", this.details.getTelephone());
                jsonBody.put("details", details);
            }
        } catch (JSONException e) {
            // On an error, whatever keys were already put stay in the returned object, so the body
            // can be partial.
            Log.e(TAG, e.getLocalizedMessage());
        }
        return jsonBody;
    }
}
