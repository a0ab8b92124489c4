/*
 * Value holder for one coupon card. Its seven public final strings are set once by the constructor
 * and cannot change afterwards.
 */
package com.dordezo.farol.codebase.models;

/**
 * A snapshot of a stored NextEventORM, with its texts already formatted for a coupon card. ID is
 * the event's id, used to read the event again.
 */
public class Coupon {

    public final String ID;
    public final String title;
    public final String description;
    public final String fullPrice;
    public final String discountPrice;
    public final String discountPercentage;
    public final String expirationDate;

    /**
     * Arguments come in the order id, title, description, full price, discount price, discount
     * percentage, expiration date. They are stored as given, with no null check or reformatting.
     */
    public Coupon(String id, String title, String description, String fullPrice, String discountPrice,
                  String discountPercentage, String expirationDate) {
        this.ID = id;
        this.title = title;
        this.description = description;
        this.fullPrice = fullPrice;
        this.discountPrice = discountPrice;
        this.discountPercentage = discountPercentage;
        this.expirationDate = expirationDate;
    }
}
