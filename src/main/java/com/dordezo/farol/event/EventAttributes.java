/*
 * Holds the loosely typed attributes nested in an event, filled by Gson: five fields take keys
 * from @SerializedName and the rest, with Gson's default naming, read the key equal to the field
 * name. Almost everything is a String; only delivery is a Boolean and timeStart and timeEnd are
 * Dates. It defines no equals, hashCode or toString, so comparison and printing fall back to
 * Object.
 */
package com.dordezo.farol.event;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

@Keep
@SuppressWarnings("unused,WeakerAccess")
public class EventAttributes {

    private String age;

    /**
     * The annotation, not the field name, decides the JSON key, so the field can be renamed but
     * the annotation string must match the payload.
     */
    @SerializedName("clothingsize")
    private String clothingSize;

    /**
     * dates stays a raw string, unlike timeStart and timeEnd, so no date parsing applies to it.
     */
    private String dates;

    private Boolean delivery;

    @SerializedName("foodtype")
    private String foodType;

    private String fur;

    /**
     * No annotation: the field name itself is the JSON key, so renaming landingpages or any sap*
     * field changes which key Gson reads.
     */
    private String landingpages;

    private String pet;

    /**
     * Gson must turn time_start into a Date, so the date format of the Gson instance in use
     * decides which strings parse; an unparseable value makes deserialization throw.
     */
    @SerializedName("time_start")
    private Date timeStart;

    @SerializedName("time_end")
    private Date timeEnd;

    @SerializedName("rationcategory")
    private String rationCategory;

    private String sapcast;

    private String sapevents;

    private String sapgame;

    private String saptv;

    private String sapvirtualdays;

    private String size;

    private String socialmedia;

    /**
     * time is plain text alongside the Date pair; nothing here ties it to timeStart or timeEnd.
     */
    private String time;

    private String weight;

    // region Accessors

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getClothingSize() {
        return clothingSize;
    }

    public void setClothingSize(String clothingSize) {
        this.clothingSize = clothingSize;
    }

    public String getDates() {
        return dates;
    }

    public void setDates(String dates) {
        this.dates = dates;
    }

    public Boolean getDelivery() {
        return delivery;
    }

    public void setDelivery(Boolean delivery) {
        this.delivery = delivery;
    }

    public String getFoodType() {
        return foodType;
    }

    public void setFoodType(String foodType) {
        this.foodType = foodType;
    }

    public String getFur() {
        return fur;
    }

    public void setFur(String fur) {
        this.fur = fur;
    }

    public String getLandingpages() {
        return landingpages;
    }

    public void setLandingpages(String landingpages) {
        this.landingpages = landingpages;
    }

    public String getPet() {
        return pet;
    }

    public void setPet(String pet) {
        this.pet = pet;
    }

    public String getRationCategory() {
        return rationCategory;
    }

    public void setRationCategory(String rationCategory) {
        this.rationCategory = rationCategory;
    }

    public String getSapcast() {
        return sapcast;
    }

    public void setSapcast(String sapcast) {
        this.sapcast = sapcast;
    }

    public String getSapevents() {
        return sapevents;
    }

    public void setSapevents(String sapevents) {
        this.sapevents = sapevents;
    }

    public String getSapgame() {
        return sapgame;
    }

    public void setSapgame(String sapgame) {
        this.sapgame = sapgame;
    }

    public String getSaptv() {
        return saptv;
    }

    public void setSaptv(String saptv) {
        this.saptv = saptv;
    }

    public String getSapvirtualdays() {
        return sapvirtualdays;
    }

    public void setSapvirtualdays(String sapvirtualdays) {
        this.sapvirtualdays = sapvirtualdays;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getSocialmedia() {
        return socialmedia;
    }

    public void setSocialmedia(String socialmedia) {
        this.socialmedia = socialmedia;
    }

    /**
     * Returns the stored Date itself, not a copy, so mutating it changes this object; setTimeStart
     * likewise keeps the caller's instance.
     */
    public Date getTimeStart() {
        return timeStart;
    }

    public void setTimeStart(Date timeStart) {
        this.timeStart = timeStart;
    }

    public Date getTimeEnd() {
        return timeEnd;
    }

    public void setTimeEnd(Date timeEnd) {
        this.timeEnd = timeEnd;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    // endregion

}
