/*
 * Named group of menu items in the side menu of AppMenu. AppMenu queries sections by their order
 * and then searches the features list inside the match for an item. The constructor gives each new
 * instance a random id.
 */
package com.dordezo.farol.codebase.models.app;

import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.Random;

public class AppMenuSection extends RealmObject {

    public static final String FEATURES = "features";
    public static final String ID = "id";
    public static final String NAME = "name";
    /**
     * Field name that AppMenu uses to find a section from the first four digits of a composite
     * order.
     */
    public static final String ORDER = "order";

    private String id;

    /**
     * Items searched by AppMenu in both directions; it can be null until setFeatures is called,
     * and the AppMenu methods would then fail on it.
     */
    private RealmList<AppMenuItem> features;
    private String name;
    /**
     * Stored sort value, independent of where the section sits in AppMenu's side list.
     */
    private int order;

    public AppMenuSection() {
        super();
        this.setId(new Random().nextInt(Integer.MAX_VALUE) + "");
    }

    public RealmList<AppMenuItem> getFeatures() {
        return features;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getOrder() {
        return order;
    }

    public void setFeatures(RealmList<AppMenuItem> features) {
        this.features = features;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder(int order) {
        this.order = order;
    }
}
