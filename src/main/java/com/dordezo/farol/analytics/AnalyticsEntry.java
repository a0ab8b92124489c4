/*
 * Gson model for one analytics event: which user did which action, with free-form string
 * parameters, sent as the JSON body by AnalyticsService.
 */
package com.dordezo.farol.analytics;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Map;

@Keep
public class AnalyticsEntry {
    /**
     * Empty constructor for Gson and for filling the entry through setters.
     */
    public AnalyticsEntry() {

    }

    /**
     * The parameters map is stored by reference, not copied, so later changes by the caller show
     * up when the entry is serialized.
     */
    public AnalyticsEntry(String userId, String action, Map<String, String> parameters) {
        this.userId = userId;
        this.action = action;
        this.parameters = parameters;
    }

    @SerializedName("user_id")
    private String userId;


    @SerializedName("action")
    private String action;


    @SerializedName("parameters")
    private Map<String, String> parameters;


    public String getAction() {
        return action;
    }


    public Map<String, String> getParameters() {
        return parameters;
    }

    public String getUserId() {
        return userId;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setParameters(Map<String, String> parameters) {
        this.parameters = parameters;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
