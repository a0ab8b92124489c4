/*
 * Realm record holding an account's id and name, referenced by ProjectORM. Unlike the menu models,
 * it has no constructor that fills in an id.
 */
package com.dordezo.farol.codebase.models.cloud;

import io.realm.RealmObject;

public class AccountORM extends RealmObject {

    public final static String ID = "id";
    public final static String NAME = "name";

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

}
