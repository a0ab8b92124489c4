/*
 * A Realm-persisted flyer with an id, a name, details, a url, an event id stored as a plain
 * string, and a link to a LocationORM object. Its public getters and setters pass through the
 * realmGet$/realmSet$ accessors. A Realm-managed proxy overrides these to use the database; on an
 * unmanaged flyer they use the private fields.
 */
package com.dordezo.farol.codebase.models;

import com.dordezo.farol.codebase.models.cloud.LocationORM;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.FlyerORMRealmProxyInterface;

/**
 * ORM: Flyer
 */

public class FlyerORM extends RealmObject implements FlyerORMRealmProxyInterface {

    public static final String DETAILS = "details";
    /**
     * Constants exist for all six fields, including the link field location, and each must stay
     * equal to its field's name.
     */
    public static final String EVENT_ID = "eventId";
    public static final String ID = "id";
    public static final String LOCATION = "location";
    public static final String NAME = "name";
    public static final String URL = "url";

    private String details;
    /**
     * The event is referenced by an id string, not by a Realm link, so nothing here keeps it
     * pointing at an existing record or follows it automatically.
     */
    private String eventId;
    private String id;
    /**
     * A link to another Realm object; null means the flyer has no location.
     */
    private LocationORM location;
    private String name;
    private String url;

    public FlyerORM() {
        // Realm proxy subclasses are set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * getters
     */

    public String getDetails() {
        return realmGet$details();
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public String getId() {
        return realmGet$id();
    }

    public LocationORM getLocation() {
        return realmGet$location();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getUrl() {
        return realmGet$url();
    }

    /**
     * setters
     */

    public void setDetails(String details) {
        realmSet$details(details);
    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLocation(LocationORM location) {
        // On a managed flyer this assigns a link to another Realm object, so like any other setter
        // it needs a write transaction.
        realmSet$location(location);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setUrl(String url) {
        realmSet$url(url);
    }    @Override
    public String realmGet$details() {
        return details;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public LocationORM realmGet$location() {
        return location;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$url() {
        return url;
    }

    @Override
    public void realmSet$details(String value) {
        details = value;
    }

    @Override
    public void realmSet$eventId(String value) {
        eventId = value;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public void realmSet$location(LocationORM value) {
        location = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }

    @Override
    public void realmSet$url(String value) {
        url = value;
    }


}
