/*
 * Stores a user's identity and contact data for Realm: an id, an external id, email, first and
 * last name, plus links to a details object and a location. Every getter and setter goes through
 * the realmGet$/realmSet$ pair so Realm's proxy subclass can redirect access to the database. Only
 * getFullName computes anything, joining the two name parts.
 */
package com.dordezo.farol.codebase.models;

import com.dordezo.farol.codebase.models.cloud.LocationORM;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.UserDataORMRealmProxyInterface;

public class UserDataORM extends RealmObject implements UserDataORMRealmProxyInterface {
    /**
     * Realm query field names; FIRST_NAME and LAST_NAME use the underscored spelling of the stored
     * fields, and ID is the literal "_id" field.
     */
    public static final String DETAILS = "details";
    public static final String EMAIL = "email";
    public static final String EXT_ID = "extId";
    public static final String FIRST_NAME = "first_name";
    public static final String ID = "_id";
    public static final String LAST_NAME = "last_name";
    public static final String LOCATION = "location";

    /**
     * Keeps its leading underscore because this name is the stored field that the ID constant
     * matches.
     */
    private String _id;
    private UserDetailsORM details;
    private String email;
    private String extId;
    private String first_name;
    private String last_name;
    private LocationORM location;

    /**
     * True only for instances Realm builds as proxies, which then get their object context;
     * instances made with new stay unmanaged.
     */
    public UserDataORM() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public UserDetailsORM getDetails() {
        return realmGet$details();
    }

    public String getEmail() {
        return realmGet$email();
    }

    public String getExtId() {
        return realmGet$extId();
    }

    public String getFirstName() {
        return realmGet$first_name();
    }

    /**
     * Builds "first last" with a null part replaced by empty text, then trims the outer spaces.
     * For example, first "X" with last null gives "X " and then "X"; both null give an empty
     * string, never null.
     */
    public String getFullName() {
        String str = "%s %s";
        Object[] objArr = new Object[2];
        objArr[0] = getFirstName() != null ? getFirstName() : "";
        objArr[1] = getLastName() != null ? getLastName() : "";
        return String.format(str, objArr).trim();
    }

    public String getId() {
        return realmGet$_id();
    }

    public String getLastName() {
        return realmGet$last_name();
    }

    public LocationORM getLocation() {
        return realmGet$location();
    }

    public void setDetails(UserDetailsORM detailsORM) {
        realmSet$details(detailsORM);
    }

    public void setEmail(String str) {
        realmSet$email(str);
    }

    public void setExtId(String str) {
        realmSet$extId(str);
    }

    public void setFirstName(String str) {
        realmSet$first_name(str);
    }

    public void setId(String str) {
        realmSet$_id(str);
    }

    public void setLastName(String str) {
        realmSet$last_name(str);
    }

    public void setLocation(LocationORM locationORM) {
        realmSet$location(locationORM);
    }

    @Override
    public String realmGet$_id() {
        return _id;
    }

    @Override
    public UserDetailsORM realmGet$details() {
        return details;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$extId() {
        return extId;
    }

    @Override
    public String realmGet$first_name() {
        return first_name;
    }

    @Override
    public String realmGet$last_name() {
        return last_name;
    }

    @Override
    public LocationORM realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$_id(String id) {
        _id = id;
    }

    @Override
    public void realmSet$details(UserDetailsORM details) {
        this.details = details;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$extId(String extId) {
        this.extId = extId;
    }

    @Override
    public void realmSet$first_name(String first_name) {
        this.first_name = first_name;
    }

    @Override
    public void realmSet$last_name(String last_name) {
        this.last_name = last_name;
    }

    @Override
    public void realmSet$location(LocationORM location) {
        this.location = location;
    }
}
