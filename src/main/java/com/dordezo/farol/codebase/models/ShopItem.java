/*
 * Cart row that pairs an event with a unit count. toJson turns it into JSON, and the String
 * constructor rebuilds it from that text.
 */
package com.dordezo.farol.codebase.models;

import com.google.gson.Gson;

/**
 * A cart row: the event bought and how many units. It travels between activities as JSON.
 */
public class ShopItem {

    public NextEventORM dataObject;
    public int quantity;

    public ShopItem(NextEventORM dataObject) {
        // A new row holds one unit.
        this.dataObject = dataObject;
        this.quantity = 1;
    }

    /**
     * Parses into a temporary ShopItem, then copies its two fields. JSON that does not parse makes
     * Gson throw instead of returning.
     */
    public ShopItem(String json) {
        ShopItem item = new Gson().fromJson(json, ShopItem.class);
        this.dataObject = item.dataObject;
        this.quantity = item.quantity;
    }

    public String toJson() {
        return new Gson().toJson(this);
    }
}
