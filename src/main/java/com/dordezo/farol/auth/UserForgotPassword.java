/*
 * Body for the password reset request: a single email, serialized by Gson as {"email": ...}, with
 * value equality based on that email.
 */
package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ReflectionToStringBuilder;

@Keep
public class UserForgotPassword {

    @SerializedName("email")
    private String email;

    public UserForgotPassword() {

    }

    public UserForgotPassword(String email) {
        this.email = email;
    }

    /**
     * Equal when both hold the same email, including both being null; subclasses also pass the
     * instanceof check.
     */
    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof UserForgotPassword)) {
            return false;
        }
        UserForgotPassword rhs = (UserForgotPassword) o;
        return new org.apache.commons.lang3.builder.EqualsBuilder().append
                (this.email, rhs.email).
                isEquals();
    }

    public String getEmail() {
        return email;
    }

    /**
     * Hashes only the email, matching equals so that equal objects share a hash.
     */
    @Override
    public int hashCode() {
        return new HashCodeBuilder().
                append(email).
                toHashCode();
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Reflection lists each field with its value, so the email appears in the text.
     */
    @Override
    public String toString() {
        return ReflectionToStringBuilder.toString(this);
    }
}
