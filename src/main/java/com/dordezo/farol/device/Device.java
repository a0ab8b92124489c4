/*
 * Public fields of one device record, filled by Gson from JSON; id, userId and serialNumber read
 * the keys named in @SerializedName.
 */
package com.dordezo.farol.device;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Device information registered in the Farol platform
 */
@Keep
@SuppressWarnings("unused")
public class Device {

    @SerializedName("_id")
    public String id;
    @SerializedName("user_id")
    public String userId;
    @SerializedName("serial_number")
    public String serialNumber;
    public String name;
    public String description;
    public String uuid;
    /**
     * Boxed Integer, so a record without this key leaves null rather than 0.
     */
    public Integer major;
    public Integer minor;
    public List<String> triggers;
    public String firmware;
    public String power;
}
