package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import c.c.b.f_2;
import c.c.b.l;
import c.c.b.o;
import c.c.b.x.c_2;

import java.util.Map;

import org.json.JSONObject;

@Keep
public class UserData {


    @c_2("email")
    private String email;

    @c_2("password")
    private String password;

    @c_2("first_name")
    private String firstName;

    @c_2("last_name")
    private String lastName;

    @c_2("active")
    private Boolean active;

    @c_2("social_login")
    private String socialLogin;

    @c_2("telephone")
    private String telephone;

    @c_2("details")
    private Map<String, String> details;

    /**
     * Every constructor sets active to true; socialLogin and telephone stay null unless passed in.
     */
    public UserData(String email, String password, String firstName, String lastName) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.active = true;
    }

    public UserData(String email, String password, String firstName, String lastName, String telephone) {
        this.email = email;
        this.password = password;
        this.firstName = firstName;
        this.lastName = lastName;
        this.telephone = telephone;
        this.active = true;
    }

    /**
     * type must be non-null, since toString() is called on it; its text is what gets stored.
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
     * The field object is nested inside a second one under the key "user", not returned directly.
     */
    public o toJsonBody() {
        final o userJson = new o();
        userJson.a("email", this.email);
        userJson.a("password", this.password);
        userJson.a("first_name", this.firstName);
        userJson.a("last_name", this.lastName);
        userJson.a("active", this.active);
        userJson.a("social_login", this.socialLogin);
        // A null field is still passed along here, not skipped like details below.
        userJson.a("telephone", this.telephone);

        // A null details map adds no details entry. JSONObject(Map) turns the map into JSON text
        // through toString(), e.g. {"a":"1"}.
        if (this.details != null) {
            JSONObject details = new JSONObject(this.details);
            f_2 gson = new f_2();
            l jsonDetails = gson.a(details.toString(), l.class);
            userJson.a("details", jsonDetails);
        }

        final o json = new o();
        json.a("user", userJson);
        return json;
    }
}
