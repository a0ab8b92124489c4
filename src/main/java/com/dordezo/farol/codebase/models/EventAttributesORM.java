/*
 * A Realm-persisted bag of optional attributes for an event: mostly free-form strings, plus one
 * nullable Boolean and two Date bounds. Unlike the other models it declares no field-name
 * constants, so any query by field name must use the literal names. Each public getter and setter
 * delegates to the realmGet$/realmSet$ accessor of the same name. A Realm-managed proxy overrides
 * those accessors to reach the database; on an unmanaged instance they read and write the private
 * fields directly.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.EventAttributesORMRealmProxyInterface;

import java.util.Date;

/**
 * Silences IDE spell-check warnings on the run-together field names below; it has no effect at
 * runtime.
 */
@SuppressWarnings("SpellCheckingInspection")
public class EventAttributesORM extends RealmObject implements EventAttributesORMRealmProxyInterface {

    /**
     * Every field is a reference type and none has a default, so each of the twenty attributes is
     * null until set and readers must handle null for all of them.
     */
    private String age;
    private String clothingSize;
    /**
     * Kept as an unparsed string, separate from the typed timeStart/timeEnd pair below; the class
     * derives neither from the other.
     */
    private String dates;
    /**
     * Boxed Boolean, so it has three states: true, false, and null when the attribute was never
     * set.
     */
    private Boolean delivery;
    private String foodType;
    private String fur;
    private String landingpages;
    private String pet;
    private String rationCategory;
    private String sapcast;
    private String sapevents;
    private String sapgame;
    private String saptv;
    private String sapvirtualdays;
    private String size;
    private String socialmedia;
    /**
     * Like dates, a plain string with no link to the Date fields; setting time leaves timeStart
     * and timeEnd unchanged.
     */
    private String time;
    /**
     * The two bounds are stored independently; the class keeps no ordering rule between timeStart
     * and timeEnd, and either may be null.
     */
    private Date timeEnd;
    private Date timeStart;
    private String weight;

    public EventAttributesORM() {
        // Realm proxy subclasses are set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }    /**
     * getters
     */

    public String getAge() {
        // Getters read through realmGet$ rather than the field, so on a managed object the value
        // comes from the database, not from the private field.
        return realmGet$age();
    }

    public String getClothingSize() {
        return realmGet$clothingSize();
    }

    public String getDates() {
        return realmGet$dates();
    }

    /**
     * Returns null, not false, when delivery was never set; unboxing the result into a boolean
     * without a check throws NullPointerException.
     */
    public Boolean getDelivery() {
        return realmGet$delivery();
    }

    public String getFoodType() {
        return realmGet$foodType();
    }

    public String getFur() {
        return realmGet$fur();
    }

    public String getLandingpages() {
        return realmGet$landingpages();
    }

    public String getPet() {
        return realmGet$pet();
    }

    public String getRationCategory() {
        return realmGet$rationCategory();
    }

    public String getSapcast() {
        return realmGet$sapcast();
    }

    public String getSapevents() {
        return realmGet$sapevents();
    }

    public String getSapgame() {
        return realmGet$sapgame();
    }

    public String getSaptv() {
        return realmGet$saptv();
    }

    public String getSapvirtualdays() {
        return realmGet$sapvirtualdays();
    }

    public String getSize() {
        return realmGet$size();
    }

    public String getSocialmedia() {
        return realmGet$socialmedia();
    }

    public String getTime() {
        return realmGet$time();
    }

    /**
     * Either Date getter may return null; there is no fallback to the time string.
     */
    public Date getTimeEnd() {
        return realmGet$timeEnd();
    }

    public Date getTimeStart() {
        return realmGet$timeStart();
    }

    public String getWeight() {
        return realmGet$weight();
    }    @Override
    public String realmGet$age() {
        // These realmGet$ bodies touch only the plain fields; on a Realm-managed object the proxy
        // overrides each one, so these bodies run only for an unmanaged instance.
        return age;
    }

    @Override
    public String realmGet$clothingSize() {
        return clothingSize;
    }

    @Override
    public String realmGet$dates() {
        return dates;
    }

    @Override
    public Boolean realmGet$delivery() {
        return delivery;
    }

    @Override
    public String realmGet$foodType() {
        return foodType;
    }

    @Override
    public String realmGet$fur() {
        return fur;
    }

    @Override
    public String realmGet$landingpages() {
        return landingpages;
    }

    @Override
    public String realmGet$pet() {
        return pet;
    }

    @Override
    public String realmGet$rationCategory() {
        return rationCategory;
    }

    @Override
    public String realmGet$sapcast() {
        return sapcast;
    }

    @Override
    public String realmGet$sapevents() {
        return sapevents;
    }

    @Override
    public String realmGet$sapgame() {
        return sapgame;
    }

    @Override
    public String realmGet$saptv() {
        return saptv;
    }

    @Override
    public String realmGet$sapvirtualdays() {
        return sapvirtualdays;
    }

    @Override
    public String realmGet$size() {
        return size;
    }

    @Override
    public String realmGet$socialmedia() {
        return socialmedia;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public Date realmGet$timeEnd() {
        return timeEnd;
    }

    @Override
    public Date realmGet$timeStart() {
        return timeStart;
    }

    @Override
    public String realmGet$weight() {
        return weight;
    }    @Override
    public void realmSet$age(String value) {
        // The realmSet$ bodies only assign the field; on a managed object the proxy's override
        // writes to the database instead, which Realm allows only inside a write transaction.
        age = value;
    }

    @Override
    public void realmSet$clothingSize(String value) {
        clothingSize = value;
    }

    @Override
    public void realmSet$dates(String value) {
        dates = value;
    }

    @Override
    public void realmSet$delivery(Boolean value) {
        delivery = value;
    }

    @Override
    public void realmSet$foodType(String value) {
        foodType = value;
    }

    @Override
    public void realmSet$fur(String value) {
        fur = value;
    }

    @Override
    public void realmSet$landingpages(String value) {
        landingpages = value;
    }

    @Override
    public void realmSet$pet(String value) {
        pet = value;
    }

    @Override
    public void realmSet$rationCategory(String value) {
        rationCategory = value;
    }

    @Override
    public void realmSet$sapcast(String value) {
        sapcast = value;
    }

    @Override
    public void realmSet$sapevents(String value) {
        sapevents = value;
    }

    @Override
    public void realmSet$sapgame(String value) {
        sapgame = value;
    }

    @Override
    public void realmSet$saptv(String value) {
        saptv = value;
    }

    @Override
    public void realmSet$sapvirtualdays(String value) {
        sapvirtualdays = value;
    }

    @Override
    public void realmSet$size(String value) {
        size = value;
    }

    @Override
    public void realmSet$socialmedia(String value) {
        socialmedia = value;
    }

    @Override
    public void realmSet$time(String value) {
        time = value;
    }

    @Override
    public void realmSet$timeEnd(Date value) {
        timeEnd = value;
    }

    @Override
    public void realmSet$timeStart(Date value) {
        timeStart = value;
    }

    @Override
    public void realmSet$weight(String value) {
        weight = value;
    }

    /**
     * setters
     */

    public void setAge(String age) {
        // Setters delegate to realmSet$, so calling one on a managed object outside a transaction
        // fails, while on an unmanaged object it just stores the value in the field.
        realmSet$age(age);
    }

    public void setClothingSize(String clothingSize) {
        realmSet$clothingSize(clothingSize);
    }

    public void setDates(String dates) {
        realmSet$dates(dates);
    }

    public void setDelivery(Boolean delivery) {
        // Passing null returns delivery to the unset state.
        realmSet$delivery(delivery);
    }

    public void setFoodType(String foodType) {
        realmSet$foodType(foodType);
    }

    public void setFur(String fur) {
        realmSet$fur(fur);
    }

    public void setLandingpages(String landingpages) {
        realmSet$landingpages(landingpages);
    }

    public void setPet(String pet) {
        realmSet$pet(pet);
    }

    public void setRationCategory(String rationCategory) {
        realmSet$rationCategory(rationCategory);
    }

    public void setSapcast(String sapcast) {
        realmSet$sapcast(sapcast);
    }

    public void setSapevents(String sapevents) {
        realmSet$sapevents(sapevents);
    }

    public void setSapgame(String sapgame) {
        realmSet$sapgame(sapgame);
    }

    public void setSaptv(String saptv) {
        realmSet$saptv(saptv);
    }

    public void setSapvirtualdays(String sapvirtualdays) {
        realmSet$sapvirtualdays(sapvirtualdays);
    }

    public void setSize(String size) {
        realmSet$size(size);
    }

    public void setSocialmedia(String socialmedia) {
        realmSet$socialmedia(socialmedia);
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public void setTimeEnd(Date timeEnd) {
        // Setting one bound does not touch the other, so updating a whole range takes two calls.
        realmSet$timeEnd(timeEnd);
    }

    public void setTimeStart(Date timeStart) {
        realmSet$timeStart(timeStart);
    }

    public void setWeight(String weight) {
        realmSet$weight(weight);
    }
}
