/*
 * One entry of a menu, used in both the home list and the side sections of AppMenu. It stores a
 * feature id and the order that AppMenu queries by, and it gets a random id when it is
 * constructed.
 */
package com.dordezo.farol.codebase.models.app;

import io.realm.RealmObject;

import java.util.Random;

public class AppMenuItem extends RealmObject {

    public static final String ID = "id";
    /**
     * AppMenu.getFeatureIdByOrder queries on this field name.
     */
    public static final String ORDER = "order";
    public static final String FEATURE = "feature";

    private String id;

    private int order;
    /**
     * Backs getFeatureId and setFeatureId; the Realm field and the FEATURE constant are named
     * "feature", not "featureId".
     */
    private String feature;

    public AppMenuItem() {
        super();
        this.setId(new Random().nextInt(Integer.MAX_VALUE) + "");
    }

    public String getFeatureId() {
        return feature;
    }

    public String getId() {
        return id;
    }

    public int getOrder() {
        return order;
    }

    public void setFeatureId(String featureId) {
        this.feature = featureId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
