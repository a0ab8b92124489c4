/*
 * Holds the names of a theme's bold, light and regular fonts as one Realm-persisted object. The
 * public accessors go through the realmGet$ and realmSet$ methods so a Realm-managed instance can
 * redirect them. Each new instance gets a random numeric id string.
 */
package com.dordezo.farol.codebase.models.theme;

import io.realm.RealmObject;
import io.realm.FontsRealmProxyInterface;

import java.util.Random;

public class Fonts extends RealmObject implements FontsRealmProxyInterface {

    private String bold;
    private String id;
    private String light;
    private String regular;

    /**
     * The id is a random int from 0 to Integer.MAX_VALUE minus 1, stored as decimal text.
     */
    public Fonts() {
        setId(new Random().nextInt(Integer.MAX_VALUE) + "");
    }

    public String getBold() {
        return realmGet$bold();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getLight() {
        return realmGet$light();
    }

    public String getRegular() {
        return realmGet$regular();
    }

    public void setBold(String bold) {
        realmSet$bold(bold);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLight(String light) {
        realmSet$light(light);
    }

    public void setRegular(String regular) {
        realmSet$regular(regular);
    }

    public String realmGet$bold() {
        return this.bold;
    }

    public String realmGet$id() {
        return this.id;
    }

    public String realmGet$light() {
        return this.light;
    }

    public String realmGet$regular() {
        return this.regular;
    }

    public void realmSet$bold(String str) {
        this.bold = str;
    }

    public void realmSet$id(String str) {
        this.id = str;
    }

    public void realmSet$light(String str) {
        this.light = str;
    }

    public void realmSet$regular(String str) {
        this.regular = str;
    }
}
