/*
 * Describes one order as returned by the order list endpoint, read by Gson from JSON with
 * snake_case keys. The entity_item_id key is read as a nested object into OrderItem rather than as
 * an id string, and order_status is read as an array of Status entries.
 */
package com.dordezo.farol.finance.order;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.dordezo.farol.generics.Status;

@Keep
public class OrderData {
    /**
     * Stays null when the response omits the key, so check it before taking its length.
     */
    @SerializedName("order_status")
    private Status[] orderStatus;

    @SerializedName("_id")
    private String id;

    @SerializedName("entity_id")
    private String entityId;

    @SerializedName("entity_item_id")
    private OrderItem entityItem;

    @SerializedName("transaction")
    private String transaction;

    /**
     * Boxed Double, so a missing value reads as null, and unboxing it into a double would throw
     * NullPointerException.
     */
    @SerializedName("value")
    private Double value;

    public String getEntityId() {
        return entityId;
    }

    public OrderItem getEntityItem() {
        return entityItem;
    }

    public String getId() {
        return id;
    }

    public Status[] getOrderStatus() {
        return orderStatus;
    }

    public String getTransaction() {
        return transaction;
    }

    public Double getValue() {
        return value;
    }

    public void setEntityId(String entityId) {
        this.entityId = entityId;
    }

    public void setEntityItem(OrderItem entityItem) {
        this.entityItem = entityItem;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderStatus(Status[] orderStatus) {
        this.orderStatus = orderStatus;
    }

    public void setTransaction(String transaction) {
        this.transaction = transaction;
    }

    public void setValue(Double value) {
        this.value = value;
    }
}
