/*
 * Holds card details for Billing, serialized under camelCase keys, unlike the snake_case keys
 * Billing uses. All four values are Strings, so leading zeros in the number, month or CVV survive
 * exactly as typed. The constructor takes number, month, year and CVV in that order, which differs
 * from the order the fields are declared in.
 */
package com.dordezo.farol.finance.order;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class CreditCard {

    @SerializedName("cvvNumber")
    private String cvvNumber;

    @SerializedName("expMonth")
    private String expMonth;

    @SerializedName("expYear")
    private String expYear;

    @SerializedName("number")
    private String number;

    /**
     * No format or range checks are made; each value is stored exactly as passed.
     */
    public CreditCard(String cardNumber, String monthExp, String yearExp, String cvv){
        this.number = cardNumber;
        this.expMonth = monthExp;
        this.expYear = yearExp;
        this.cvvNumber = cvv;
    }

    public String getCvvNumber() {
        return cvvNumber;
    }

    public String getExpMonth() {
        return expMonth;
    }

    public String getExpYear() {
        return expYear;
    }

    public String getNumber() {
        return number;
    }

    public void setCvvNumber(String cvvNumber) {
        this.cvvNumber = cvvNumber;
    }

    public void setExpMonth(String expMonth) {
        this.expMonth = expMonth;
    }

    public void setExpYear(String expYear) {
        this.expYear = expYear;
    }

    public void setNumber(String number) {
        this.number = number;
    }
}
