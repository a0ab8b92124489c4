/*
 * Builds the JSON body for submitting a payment: app and user ids, an integer payment method, a
 * total, the nested Billing and an array of TransactionItem entries. TransactionRepository passes
 * it to the POST call that returns TransactionResultData. The constructor turns the caller's list
 * into an array, and the total is stored as given rather than summed from the items.
 */
package com.dordezo.farol.finance.transaction;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.dordezo.farol.finance.order.Billing;

import java.util.List;

@Keep
public class TransactionData {

    @SerializedName("app_id")
    private String app_id;

    @SerializedName("billing")
    private Billing billing;

    /**
     * Held as an array, which Gson writes as a JSON array under the items key.
     */
    @SerializedName("items")
    private TransactionItem items[];

    @SerializedName("payment_method")
    private Integer payment_method;

    /**
     * Not checked against the item values; for example, two items of 10.0 with a total of 25.0 are
     * sent as they are.
     */
    @SerializedName("total")
    private Double total;

    @SerializedName("user_id")
    private String user_id;

    /**
     * itemList must not be null, because a null list throws NullPointerException at toArray.
     */
    public TransactionData(String appId, Integer paymentMethod, String userId, Double totalOrder, Billing orderBilling, List<TransactionItem> itemList) {
        this.app_id = appId;
        this.payment_method = paymentMethod;
        this.user_id = userId;
        this.total = totalOrder;
        this.billing = orderBilling;
        // toArray copies the list into a new array of the list's size, so later changes to
        // itemList do not reach this object; an empty list gives an empty array.
        this.items = itemList.toArray(new TransactionItem[itemList.size()]);
    }

    public String getApp_id() {
        return app_id;
    }

    public Billing getBilling() {
        return billing;
    }

    public TransactionItem[] getItems() {
        return items;
    }

    public Integer getPayment_method() {
        return payment_method;
    }

    public Double getTotal() {
        return total;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setBilling(Billing billing) {
        this.billing = billing;
    }

    public void setItems(TransactionItem[] items) {
        this.items = items;
    }

    public void setPayment_method(Integer payment_method) {
        this.payment_method = payment_method;
    }

    public void setTotal(Double total) {
        this.total = total;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
