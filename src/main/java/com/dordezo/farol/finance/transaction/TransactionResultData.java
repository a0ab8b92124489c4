/*
 * Holds the reply to a submitted transaction, read by Gson from camelCase keys. Every field is a
 * String, including the codes and the timestamp, so callers must parse them if they need numbers
 * or dates. Keys missing from the response leave their fields null, so any getter may return null.
 * Gson fills the private fields directly, not through the setters.
 */
package com.dordezo.farol.finance.transaction;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class TransactionResultData {

    /**
     * Keys mix letter cases, as in orderID and transactionID, and Gson matches them
     * case-sensitively, so each one must match the response exactly.
     */
    @SerializedName("boletoUrl")
    private String boletoUrl;

    @SerializedName("orderID")
    private String orderID;

    @SerializedName("processorCode")
    private String processorCode;

    @SerializedName("referenceNum")
    private String referenceNum;

    @SerializedName("responseCode")
    private String responseCode;

    @SerializedName("responseMessage")
    private String responseMessage;

    @SerializedName("transactionID")
    private String transactionID;

    /**
     * Kept as the raw string from the response; no parsing happens here.
     */
    @SerializedName("transactionTimestamp")
    private String transactionTimestamp;

    public String getBoletoUrl() {
        return boletoUrl;
    }

    public String getOrderID() {
        return orderID;
    }

    public String getProcessorCode() {
        return processorCode;
    }

    public String getReferenceNum() {
        return referenceNum;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMessage() {
        return responseMessage;
    }

    public String getTransactionID() {
        return transactionID;
    }

    public String getTransactionTimestamp() {
        return transactionTimestamp;
    }

    public void setBoletoUrl(String boletoUrl) {
        this.boletoUrl = boletoUrl;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public void setProcessorCode(String processorCode) {
        this.processorCode = processorCode;
    }

    public void setReferenceNum(String referenceNum) {
        this.referenceNum = referenceNum;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMessage(String responseMessage) {
        this.responseMessage = responseMessage;
    }

    public void setTransactionID(String transactionID) {
        this.transactionID = transactionID;
    }

    public void setTransactionTimestamp(String transactionTimestamp) {
        this.transactionTimestamp = transactionTimestamp;
    }
}
