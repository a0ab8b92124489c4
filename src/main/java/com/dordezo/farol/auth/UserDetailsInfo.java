/*
 * Gson model for extra user attributes, nested under "details" inside UserInfo.
 */
package com.dordezo.farol.auth;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class UserDetailsInfo {


    /**
     * Held in the field register but read and written under the JSON key "rg".
     */
    @SerializedName("rg")
    private String register;

    @SerializedName("school")
    private String school;

    @SerializedName("social_id")
    private String socialId;

    @SerializedName("gender")
    private String gender;

    @SerializedName("city")
    private String city;

    /**
     * Empty constructor for Gson and for filling the object through setters.
     */
    public UserDetailsInfo() {
    }

    /**
     * Arguments run city, school, gender, socialId, register, which is not field order, so
     * positional calls must follow this list.
     */
    public UserDetailsInfo(String city, String school, String gender, String socialId, String register) {
        this.city = city;
        this.school = school;
        this.gender = gender;
        this.socialId = socialId;
        this.register = register;
    }

    public String getCity() {
        return city;
    }

    public String getGender() {
        return gender;
    }

    public String getRegister() {
        return register;
    }

    public String getSchool() {
        return school;
    }

    public String getSocialId() {
        return socialId;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setRegister(String register) {
        this.register = register;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    /**
     * Stores into socialId, which serializes as "social_id".
     */
    public void setSocialId(String social_id) {
        this.socialId = social_id;
    }

}
