/*
 * A Realm-persisted consumer profile holding only an id and a name. Its getters and setters route
 * through the realmGet$/realmSet$ accessors, so a managed proxy reads and writes the database
 * while an unmanaged object uses its fields.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.ConsumerProfileORMRealmProxyInterface;

/**
 * ORM: Consumer profile
 */

public class ConsumerProfileORM extends RealmObject implements ConsumerProfileORMRealmProxyInterface {

    /**
     * These strings equal the field names id and name and must be kept in step with them.
     */
    public static final String ID = "id";
    public static final String NAME = "name";

    private String id;
    private String name;

    public ConsumerProfileORM() {
        // Realm proxy subclasses are set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * getters
     */

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * setters
     */

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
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
