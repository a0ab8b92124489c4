/*
 * A Realm-persisted entity with an id, a name and a free-text details string. Every public
 * accessor delegates to realmGet$/realmSet$, so the same calls work whether the object is managed
 * or unmanaged. On a managed object the proxy serves the database value; on an unmanaged one the
 * plain fields hold the data.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.EntityORMRealmProxyInterface;

/**
 * ORM: Entity
 */

public class EntityORM extends RealmObject implements EntityORMRealmProxyInterface {

    /**
     * Field-name constants for all three fields, kept equal to the declared names so lookups by
     * name resolve.
     */
    public static final String DETAILS = "details";
    public static final String ID = "id";
    public static final String NAME = "name";

    /**
     * All fields are object types, so any of them may be null until set.
     */
    private String details;
    private String id;
    private String name;

    public EntityORM() {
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

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * setters
     */

    public void setDetails(String details) {
        realmSet$details(details);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }    @Override
    public String realmGet$details() {
        return details;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$details(String value) {
        details = value;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }


}
