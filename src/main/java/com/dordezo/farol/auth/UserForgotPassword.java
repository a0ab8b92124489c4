package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

import h.a.a.b.g.e_2;
import h.a.a.b.g.h_2;

@Keep
public class UserForgotPassword {

    @c_2("email")
    private String email;

    public UserForgotPassword() {

    }

    public UserForgotPassword(String email) {
        this.email = email;
    }

    /**
     * Only email is passed to the builders in equals and hashCode, which keeps the two in step.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here.
        if (!(o instanceof UserForgotPassword)) {
            return false;
        }
        UserForgotPassword rhs = (UserForgotPassword) o;
        return new h.a.a.b.g.c_2().a
                (this.email, rhs.email).
                a();
    }

    public String getEmail() {
        return email;
    }

    @Override
    public int hashCode() {
        return new e_2().
                a(email).
                a();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    @Override
    public String toString() {
        return h_2.a(this);
    }
}
