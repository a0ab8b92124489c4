/*
 * Stores one event record for Realm: name, action and category, start and end times, highlighted
 * and private flags, a location name, a state, a numeric type and a numeric user status. It is
 * also filled from JSON with Gson, where the id arrives under the key "_id" but lives in the field
 * id. Accessors go through realmGet$/realmSet$ so Realm's proxy subclass can serve reads and
 * writes from the database, while an unmanaged instance uses the plain fields.
 */
package com.dordezo.farol.codebase.models;

import com.google.gson.annotations.SerializedName;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.UserEventORMRealmProxyInterface;

import java.util.Date;

public class UserEventORM extends RealmObject implements UserEventORMRealmProxyInterface {
    /**
     * Realm field names for queries. They name the Java fields, so ID is "id" even though the JSON
     * key is "_id", and IS_PRIVATE keeps the "is" prefix that the getter drops.
     */
    public static final String ACTION = "action";
    public static final String CATEGORY = "category";
    public static final String END_ON = "endOn";
    public static final String HIGHLIGHTED = "highlighted";
    public static final String ID = "id";
    public static final String IS_PRIVATE = "isPrivate";
    public static final String LOCATION_NAME = "locationName";
    public static final String NAME = "name";
    public static final String START_ON = "startOn";
    public static final String STATE = "state";
    public static final String TYPE = "type";
    public static final String USER_STATUS = "userStatus";

    private String action;
    private String category;
    private Date endOn;
    /**
     * The boxed Boolean and Integer fields (highlighted, isPrivate, type, userStatus) can hold
     * null when never set or when the JSON lacks them; callers that unbox them must check for null
     * first.
     */
    private Boolean highlighted;
    /**
     * Gson reads and writes this field under the JSON key "_id"; Realm still knows it as id.
     */
    @SerializedName("_id")
    private String id;
    private Boolean isPrivate;
    private String locationName;
    private String name;
    private Date startOn;
    private String state;
    private Integer type;
    private Integer userStatus;

    /**
     * Only a Realm proxy subclass passes this check and receives its object context; instances
     * made with new skip it.
     */
    public UserEventORM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public String getAction() {
        return realmGet$action();
    }

    public String getCategory() {
        return realmGet$category();
    }

    public Date getEndOn() {
        return realmGet$endOn();
    }

    /**
     * Returns the boxed value, so null is possible when it was never set.
     */
    public Boolean getHighlighted() {
        return realmGet$highlighted();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLocationName() {
        return realmGet$locationName();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * Named getPrivate rather than isPrivate, but it reads the isPrivate field through its
     * accessor and may return null.
     */
    public Boolean getPrivate() {
        return realmGet$isPrivate();
    }

    public Date getStartOn() {
        return realmGet$startOn();
    }

    public String getState() {
        return realmGet$state();
    }

    /**
     * Returns the raw integer code as stored; no mapping to names is done here.
     */
    public Integer getType() {
        return realmGet$type();
    }

    public Integer getUserStatus() {
        return realmGet$userStatus();
    }

    public void setAction(String str) {
        realmSet$action(str);
    }

    public void setCategory(String str) {
        realmSet$category(str);
    }

    public void setEndOn(Date date) {
        realmSet$endOn(date);
    }

    public void setHighlighted(Boolean bool) {
        realmSet$highlighted(bool);
    }

    public void setId(String str) {
        realmSet$id(str);
    }

    public void setLocationName(String str) {
        realmSet$locationName(str);
    }

    public void setName(String str) {
        realmSet$name(str);
    }

    /**
     * Pairs with getPrivate and writes the isPrivate field.
     */
    public void setPrivate(Boolean bool) {
        realmSet$isPrivate(bool);
    }

    public void setStartOn(Date date) {
        realmSet$startOn(date);
    }

    public void setState(String str) {
        realmSet$state(str);
    }

    public void setType(Integer num) {
        realmSet$type(num);
    }

    public void setUserStatus(Integer num) {
        realmSet$userStatus(num);
    }

    @Override
    public String realmGet$action() {
        return action;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public Date realmGet$endOn() {
        return endOn;
    }

    @Override
    public Boolean realmGet$highlighted() {
        return highlighted;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    /**
     * A proxy subclass overrides this to read the isPrivate column; getPrivate reaches the value
     * only through here.
     */
    @Override
    public Boolean realmGet$isPrivate() {
        return isPrivate;
    }

    @Override
    public String realmGet$locationName() {
        return locationName;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public Date realmGet$startOn() {
        return startOn;
    }

    @Override
    public String realmGet$state() {
        return state;
    }

    @Override
    public Integer realmGet$type() {
        return type;
    }

    @Override
    public Integer realmGet$userStatus() {
        return userStatus;
    }

    @Override
    public void realmSet$action(String action) {
        this.action = action;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public void realmSet$endOn(Date endOn) {
        this.endOn = endOn;
    }

    @Override
    public void realmSet$highlighted(Boolean highlighted) {
        this.highlighted = highlighted;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    @Override
    public void realmSet$locationName(String locationName) {
        this.locationName = locationName;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$startOn(Date startOn) {
        this.startOn = startOn;
    }

    @Override
    public void realmSet$state(String state) {
        this.state = state;
    }

    @Override
    public void realmSet$type(Integer type) {
        this.type = type;
    }

    @Override
    public void realmSet$userStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }
}
