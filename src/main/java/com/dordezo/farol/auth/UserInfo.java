package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import c.c.b.f_2;
import c.c.b.o;
import c.c.b.x.c_2;

import h.a.a.b.g.e_2;
import h.a.a.b.g.h_2;

@Keep
public class UserInfo {

    @c_2("first_name")
    private String firstName;

    @c_2("last_name")
    private String lastName;

    @c_2("email")
    private String email;

    @c_2("active")
    private Boolean active;

    @c_2("telephone")
    private String telephone;

    @c_2("details")
    private UserDetailsInfo details;

    /**
     * Leaves active null, unlike the five-argument constructor, which sets it to true.
     */
    public UserInfo() {
    }

    /**
     * active is always set to true; details is stored as given, not copied.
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

    @Override
    public int hashCode() {
        // The hash uses only email, so changing email while this is a hash set member or map key
        // makes it unfindable.
        String id = email;
        return new e_2().
                a(id).
                a();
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

    public o toJsonBody() {
        final o userJson = new o();
        userJson.a("first_name", this.firstName);
        userJson.a("last_name", this.lastName);
        userJson.a("email", this.email);
        userJson.a("active", this.active);
        userJson.a("telephone", this.telephone);
        // details is passed on even when null, unlike UserData, which skips a null details map.
        userJson.a("details", new f_2().b(this.details));

        final o json = new o();
        // Nested under "user", the same shape UserData.toJsonBody builds.
        json.a("user", userJson);
        return json;
    }

    @Override
    public String toString() {
        return h_2.a(this);
    }

}
