/*
 * Declares the getter and setter pairs for an id, a name, an integer order and a list of
 * AppMenuItem, each read and written through the realmGet$ and realmSet$ naming pattern.
 */
package io.realm;

import com.dordezo.farol.codebase.models.app.AppMenuItem;

public interface AppMenuSectionRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    /**
     * order is a primitive int, so unlike the String fields it cannot be null.
     */
    public int realmGet$order();
    public void realmSet$order(int value);
    public RealmList<AppMenuItem> realmGet$features();
    public void realmSet$features(RealmList<AppMenuItem> value);
}
