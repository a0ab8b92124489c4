package com.dordezo.farol.analytics;

import android.support.annotation.Keep;

import c.c.b.x.c_2;

import java.util.Map;

@Keep
public class AnalyticsEntry {
    /**
     * Leaves all three fields null until the setters run.
     */
    public AnalyticsEntry() {

    }

    /**
     * The parameters map is stored as given, not copied, so later changes to it show up in this
     * entry.
     */
    public AnalyticsEntry(String userId, String action, Map<String, String> parameters) {
        this.userId = userId;
        this.action = action;
        this.parameters = parameters;
    }

    @c_2("user_id")
    private String userId;


    @c_2("action")
    private String action;


    @c_2("parameters")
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
