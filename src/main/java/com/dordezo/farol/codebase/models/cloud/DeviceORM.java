/*
 * Realm record for a device, with descriptive text fields, two nullable numeric fields and a list
 * of TriggerORM entries. TriggerORM also holds a DeviceORM reference, so the link is stored on
 * both sides; each side is set through its own setter, and nothing here keeps the two in step. No
 * id is generated, so callers must set it.
 */
package com.dordezo.farol.codebase.models.cloud;

import io.realm.RealmList;
import io.realm.RealmObject;

public class DeviceORM extends RealmObject {

    //Columns
    public final static String ID = "id";
    /**
     * Each constant is the Realm field name of the matching private field and is meant for query
     * calls; renaming a field without its constant breaks those queries.
     */
    public final static String DESCRIPTION = "description";
    public final static String FIRMWARE = "firmware";
    public final static String MAJOR = "major";
    public final static String MINOR = "minor";
    public final static String NAME = "name";
    public final static String POWER = "power";
    public final static String SERIAL_NUMBER = "serialNumber";
    public final static String TRIGGERS = "triggers";
    public final static String UUID = "uuid";
    public final static String USER_ID = "userId";

    private String id;

    private String description;
    private String firmware;
    /**
     * Boxed Integer rather than int, so a missing value stays null instead of turning into 0;
     * callers that unbox it must check for null first.
     */
    private Integer major;
    private Integer minor;
    private String name;
    private String power;
    private String serialNumber;
    /**
     * Triggers attached to this device; each TriggerORM can point back through its own device
     * field.
     */
    private RealmList<TriggerORM> triggers;
    /**
     * Kept as a plain id string rather than a link to another Realm object.
     */
    private String userId;
    private String uuid;

    public String getDescription() {
        return description;
    }

    public String getFirmware() {
        return firmware;
    }

    public String getId() {
        return id;
    }

    public Integer getMajor() {
        return major;
    }

    public Integer getMinor() {
        return minor;
    }

    public String getName() {
        return name;
    }

    public String getPower() {
        return power;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public RealmList<TriggerORM> getTriggers() {
        return triggers;
    }

    public String getUserId() {
        return userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMajor(Integer major) {
        this.major = major;
    }

    public void setMinor(Integer minor) {
        this.minor = minor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public void setTriggers(RealmList<TriggerORM> triggers) {
        this.triggers = triggers;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
