/*
 * An order's item as Gson reads it: the id from "_id", the name, and a Category and a UserData
 * parsed from the category and owner keys. Nothing here sets the fields besides Gson, so a missing
 * key leaves its field null.
 */
package com.dordezo.farol.finance.order;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.dordezo.farol.category.Category;
import com.dordezo.farol.user.UserData;

/**
 * The item an order is for, with its category and owner nested.
 */
@Keep
public class OrderItem {

    @SerializedName("_id")
    private String id;

    @SerializedName("name")
    private String name;

    @SerializedName("category")
    private Category category;

    @SerializedName("owner")
    private UserData owner;

    public Category getCategory() {
        return category;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public UserData getOwner() {
        return owner;
    }
}
