/*
 * Realm record linking a device to a location with a trigger type. It holds a DeviceORM reference,
 * a LocationORM reference and a separate external location id string. Unlike the other models, it
 * has no field-name constants, only type values.
 */
package com.dordezo.farol.codebase.models.cloud;

import io.realm.RealmObject;

public class TriggerORM extends RealmObject {

    /**
     * Values for the type field; because type is a boxed Integer that can be null, compare it
     * against these with equals.
     */
    public final static Integer TYPE_CHECKIN = 1;
    public final static Integer TYPE_CHECKOUT = 2;

    private String id;

    private String appId;
    /**
     * Kept as a separate string alongside the linked location object, so the two can differ unless
     * callers set both.
     */
    private String extIdLocation;
    private DeviceORM device;
    private LocationORM location;
    private Integer type;

    public String getAppId() {
        return appId;
    }

    public DeviceORM getDevice() {
        return device;
    }

    public String getExtIdLocation() {
        return extIdLocation;
    }

    public String getId() {
        return id;
    }

    public LocationORM getLocation() {
        return location;
    }

    public Integer getType() {
        return type;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setDevice(DeviceORM device) {
        this.device = device;
    }

    public void setExtIdLocation(String extIdLocation) {
        this.extIdLocation = extIdLocation;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLocation(LocationORM location) {
        this.location = location;
    }

    public void setType(Integer type) {
        this.type = type;
    }
}
