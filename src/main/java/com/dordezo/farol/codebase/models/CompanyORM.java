/*
 * A Realm-persisted company record with an id, a name, a description and a liked flag. Public
 * getters and setters delegate to the realmGet$/realmSet$ accessors. A Realm-managed proxy
 * overrides these to use the database, while an unmanaged instance keeps its values in the private
 * fields.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;
import io.realm.CompanyORMRealmProxyInterface;

/**
 * ORM: Company
 */

public class CompanyORM extends RealmObject implements CompanyORMRealmProxyInterface {

    /**
     * Only id and name have field-name constants; description and liked have none, so code naming
     * those fields has to spell the strings itself.
     */
    public static final String ID = "id";
    public static final String NAME = "name";

    private String description;
    private String id;
    /**
     * Primitive boolean: a new company starts unliked (false) and the flag can never be null,
     * unlike the boxed active flag in CategoryORM.
     */
    private boolean liked;
    private String name;

    public CompanyORM() {
        // Realm proxy subclasses are set up on construction
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * getters
     */

    public String getDescription() {
        return realmGet$description();
    }

    public String getId() {
        return realmGet$id();
    }

    public boolean getLiked() {
        return realmGet$liked();
    }

    public String getName() {
        return realmGet$name();
    }

    /**
     * setters
     */

    public void setDescription(String description) {
        realmSet$description(description);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLiked(boolean liked) {
        realmSet$liked(liked);
    }

    public void setName(String name) {
        realmSet$name(name);
    }    @Override
    public String realmGet$description() {
        return description;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$liked() {
        return liked;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$description(String value) {
        description = value;
    }

    @Override
    public void realmSet$id(String value) {
        id = value;
    }

    @Override
    public void realmSet$liked(boolean value) {
        liked = value;
    }

    @Override
    public void realmSet$name(String value) {
        name = value;
    }


}
