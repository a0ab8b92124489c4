/*
 * Realm model of one event record. Realm keeps each private field as a column, and the accessors
 * read and write those columns. Most values are boxed, so a missing number or flag reads as null.
 * attributes and owner link to other Realm objects instead of copying them.
 */
package com.dordezo.farol.codebase.models;

import io.realm.RealmObject;

import java.util.Date;

/**
 * An event offered to the user (coupon, ticket or product), downloaded by EventSyncIntentService and
 * removed again by FarolDB.deleteDownloadedData. Each query field name equals its field.
 */
public class NextEventORM extends RealmObject {
    /**
     * There is no setter for id here, so the value is assigned outside these accessors.
     */
    private String id;
    private String name;
    private String details;
    /**
     * Boxed Integer code. This class does not define what each value means.
     */
    private Integer type;
    private String action;
    /**
     * startOn and endOn are separate dates, and nothing here checks that endOn comes after
     * startOn.
     */
    private Date startOn;
    private Date endOn;
    private String category;
    /**
     * Named isPrivate because private is a Java keyword; its accessors are getPrivate and
     * setPrivate.
     */
    private Boolean isPrivate;
    private Integer userStatus;
    private String locationName;
    private Boolean highlighted;
    private Boolean online;
    private Integer quantity;
    /**
     * The prices and the percentage are stored independently. For example, setting 100.0 and 20
     * percent does not make priceWithDiscount 80.0; whoever writes the record keeps the three
     * consistent.
     */
    private Float priceNoDiscount;
    private Integer percentDiscount;
    private Float priceWithDiscount;
    private String comments;
    /**
     * These are links to other Realm objects; a getter returns null when nothing is linked.
     */
    private EventAttributesORM attributes;
    private UserDataORM owner;

    public String getAction() {
        return action;
    }

    public EventAttributesORM getAttributes() {
        return attributes;
    }

    public String getCategory() {
        return category;
    }

    public String getComments() {
        return comments;
    }

    public String getDetails() {
        return details;
    }

    public Date getEndOn() {
        return endOn;
    }

    /**
     * Returns the boxed flag, so code like if (event.getHighlighted()) throws NullPointerException
     * on a record where the flag was never set.
     */
    public Boolean getHighlighted() {
        return highlighted;
    }

    public String getId() {
        return id;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getName() {
        return name;
    }

    public UserDataORM getOwner() {
        return owner;
    }

    public Integer getPercentDiscount() {
        return percentDiscount;
    }

    public Float getPriceNoDiscount() {
        return priceNoDiscount;
    }

    public Float getPriceWithDiscount() {
        return priceWithDiscount;
    }

    public Boolean getPrivate() {
        return isPrivate;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public Date getStartOn() {
        return startOn;
    }

    public Integer getType() {
        return type;
    }

    public Integer getUserStatus() {
        return userStatus;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setAttributes(EventAttributesORM attributes) {
        this.attributes = attributes;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setDetails(String details) {
        this.details = details;
    }

    public void setEndOn(Date endOn) {
        this.endOn = endOn;
    }

    public void setHighlighted(Boolean highlighted) {
        this.highlighted = highlighted;
    }

    public void setLocationName(String locationName) {
        this.locationName = locationName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public void setOwner(UserDataORM owner) {
        this.owner = owner;
    }

    public void setPercentDiscount(Integer percentDiscount) {
        this.percentDiscount = percentDiscount;
    }

    public void setPriceNoDiscount(Float priceNoDiscount) {
        this.priceNoDiscount = priceNoDiscount;
    }

    public void setPriceWithDiscount(Float priceWithDiscount) {
        this.priceWithDiscount = priceWithDiscount;
    }

    public void setPrivate(Boolean isPrivate) {
        this.isPrivate = isPrivate;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setStartOn(Date startOn) {
        this.startOn = startOn;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public void setUserStatus(Integer userStatus) {
        this.userStatus = userStatus;
    }
}
