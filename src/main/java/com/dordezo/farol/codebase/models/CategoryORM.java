/*
 * A Realm-persisted category record holding an id, a name and a nullable active flag. Each public
 * getter and setter goes through the matching realmGet$/realmSet$ accessor rather than the field.
 * When Realm manages the object, its proxy subclass overrides those accessors to use the database;
 * on an unmanaged instance they read and write the plain fields.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.CategoryORMRealmProxyInterface;

/**
 * ORM: Category
 */

public class CategoryORM extends RealmObject implements CategoryORMRealmProxyInterface {

    /**
     * Each constant equals the name of a field below; renaming a field without its constant would
     * break lookups by field name.
     */
    public static final String ACTIVE = "active";
    public static final String ID = "id";
    public static final String NAME = "name";

    /**
     * Boxed Boolean, so an unset or cleared flag is null rather than false.
     */
    private Boolean active;
    private String id;
    private String name;

    public CategoryORM() {
        // Realm proxy subclasses are set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * getters
     */

    public Boolean getActive() {
        return realmGet$active();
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

    public void setActive(Boolean active) {
        realmSet$active(active);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }    @Override
    public Boolean realmGet$active() {
        return active;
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
    public void realmSet$active(Boolean value) {
        active = value;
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
