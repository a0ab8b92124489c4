/*
 * Realm record of the item an order refers to, linking a CategoryORM and an owning UserDataORM.
 * The name, category and owner can change after creation; id has only a getter.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;

/**
 * The item an order buys, with its category and owner.
 */
public class OrderItemORM extends RealmObject {
    private String id;
    private String name;
    /**
     * These are links, not copies, so a change to the linked CategoryORM is seen by every record
     * that links it.
     */
    private CategoryORM category;
    private UserDataORM owner;

    public CategoryORM getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public UserDataORM getOwner() {
        return owner;
    }

    public void setCategory(CategoryORM category) {
        this.category = category;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOwner(UserDataORM owner) {
        this.owner = owner;
    }
}
