/*
 * Gson model of a user profile with nested UserDetailsInfo, used by AuthService both as a response
 * type and as a request body. toJsonBody builds the {"user": {...}} wrapper by hand, and the hash
 * code depends only on the email.
 */
package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Keep
public class UserInfo {

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    @SerializedName("email")
    private String email;

    @SerializedName("active")
    private Boolean active;

    @SerializedName("telephone")
    private String telephone;

    /**
     * Nested object, serialized with UserDetailsInfo's own key names such as "rg".
     */
    @SerializedName("details")
    private UserDetailsInfo details;

    public UserInfo() {
    }

    /**
     * active is set to true here, while the empty constructor leaves it null.
     */
    public UserInfo(String firstName, String lastName, String email, String telephone, UserDetailsInfo details) {
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.active = true;
        this.telephone = telephone;
        this.details = details;
    }

    public Boolean getActive() {
        return active;
    }

    public UserDetailsInfo getDetails() {
        return details;
    }

    public String getEmail() {
        return email;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public String getTelephone() {
        return telephone;
    }

    /**
     * Uses only the email; equals is inherited from Object, so two instances with the same email
     * still compare unequal.
     */
    @Override
    public int hashCode() {
        String id = email;
        return new HashCodeBuilder().
                append(id).
                toHashCode();
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setDetails(UserDetailsInfo details) {
        this.details = details;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }

    /**
     * details goes through Gson.toJsonTree, so a null details still yields a "details" key holding
     * JSON null, whereas UserData drops the key.
     */
    public JsonObject toJsonBody() {
        final JsonObject userJson = new JsonObject();
        userJson.addProperty("first_name", this.firstName);
        userJson.addProperty("last_name", this.lastName);
        userJson.addProperty("email", this.email);
        userJson.addProperty("active", this.active);
        userJson.addProperty("telephone", this.telephone);
        userJson.add("details", new Gson().toJsonTree(this.details));

        // Wraps the fields under "user", e.g.
        // {"user":{"first_name":"A",...,"details":{"city":"B"}}}.
        final JsonObject json = new JsonObject();
        json.add("user", userJson);
        return json;
    }

    /**
     * Reflection-based text listing every field, details included.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }

}
