/*
 * Holds the billing part of a payment: a name, a nested CreditCard and an installment count,
 * serialized by Gson under snake_case keys. TransactionData embeds it as its billing field, so
 * this JSON appears nested inside the transaction body.
 */
package com.dordezo.farol.finance.order;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class Billing {

    @SerializedName("name")
    private String name;

    @SerializedName("credit_card")
    private CreditCard credit_card;

    /**
     * Boxed Integer, so the count can be null, unlike an int.
     */
    @SerializedName("installments")
    private Integer installments;

    /**
     * Stores the arguments as given, with no checks; the criditCard argument becomes the
     * credit_card field.
     */
    public Billing(String name, CreditCard criditCard, Integer installments){
        this.name = name;
        this.credit_card = criditCard;
        this.installments = installments;
    }

    public CreditCard getCredit_card() {
        return credit_card;
    }

    public Integer getInstallments() {
        return installments;
    }

    public String getName() {
        return name;
    }

    public void setCredit_card(CreditCard credit_card) {
        this.credit_card = credit_card;
    }

    public void setInstallments(Integer installments) {
        this.installments = installments;
    }

    public void setName(String name) {
        this.name = name;
    }
}
