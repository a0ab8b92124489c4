/*
 * Request model for creating a user. Each constructor fills the common fields and marks the user
 * active, and setters can change any field afterwards. toJsonBody turns the data into the {"user":
 * {...}} JsonObject that AuthManager.createUser posts, converting the details map along the way.
 */
package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Map;

import org.json.JSONObject;

@Keep
public class UserData {


    @SerializedName("email")
    private String email;

    @SerializedName("password")
    private String password;

    @SerializedName("first_name")
    private String firstName;

    @SerializedName("last_name")
    private String lastName;

    /**
     * Set to true by every constructor; only setActive can change it.
     */
    @SerializedName("active")
    private Boolean active;

    /**
     * Filled only by the SocialLoginType constructor or by setSocialLogin.
     */
    @SerializedName("social_login")
    private String socialLogin;

    @SerializedName("telephone")
    private String telephone;

    /**
     * Optional extra string attributes, left null unless setDetails is called and then sent as a
     * nested JSON object.
     */
    @SerializedName("details")
    private Map<String, String> details;

    /**
     * telephone, socialLogin and details stay null.
     */
    public UserData(String email, String password, String firstName, String lastName) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.active = true;
    }

    /**
     * Same as the four-argument form plus the telephone.
     */
    public UserData(String email, String password, String firstName, String lastName, String telephone) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.telephone = telephone;
        this.active = true;
    }

    /**
     * Stores the text that type.toString() returns; a null type throws NullPointerException.
     */
    public UserData(String email, String password, String firstName, String lastName, SocialLoginType type) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.socialLogin = type.toString();
        this.active = true;
    }

    public Boolean getActive() {
        return active;
    }

    public Map<String, String> getDetails() {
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

    public String getPassword() {
        return password;
    }

    public String getSocialLogin() {
        return socialLogin;
    }

    public String getTelephone() {
        return telephone;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setDetails(Map<String, String> details) {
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

    public void setPassword(String password) {
        this.password = password;
    }

    public void setSocialLogin(String socialLogin) {
        this.socialLogin = socialLogin;
    }

    public void setTelephone(String telephone) {
        this.telephone = telephone;
    }


    /**
     * addProperty stores a null field as JSON null, so every key from email to telephone is
     * present in the tree even when unset.
     */
    public JsonObject toJsonBody() {
        final JsonObject userJson = new JsonObject();
        userJson.addProperty("email", this.email);
        userJson.addProperty("password", this.password);
        userJson.addProperty("first_name", this.firstName);
        userJson.addProperty("last_name", this.lastName);
        userJson.addProperty("active", this.active);
        userJson.addProperty("social_login", this.socialLogin);
        userJson.addProperty("telephone", this.telephone);

        // The map goes through org.json and back into a Gson tree, e.g. {school=X} becomes
        // "details":{"school":"X"}; with no details the key is left out entirely.
        if (this.details != null) {
            JSONObject details = new JSONObject(this.details);
            Gson gson = new Gson();
            JsonElement jsonDetails = gson.fromJson(details.toString(), JsonElement.class);
            userJson.add("details", jsonDetails);
        }

        // Nests the fields under a single "user" key, giving
        // {"user":{"email":...,"details":{...}}}.
        final JsonObject json = new JsonObject();
        json.add("user", userJson);
        return json;
    }
}
