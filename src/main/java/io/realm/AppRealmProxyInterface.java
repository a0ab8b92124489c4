/*
 * Declares a getter and setter pair, named realmGet$ and realmSet$, for each stored field of an
 * App object. FontsRealmProxy implements the same pattern for Fonts through
 * FontsRealmProxyInterface. Most fields are strings, while features and menu link to other model
 * types.
 */
package io.realm;

import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.app.AppMenu;

public interface AppRealmProxyInterface {
    public String realmGet$androidAppPackage();
    public void realmSet$androidAppPackage(String value);
    public String realmGet$build();
    public void realmSet$build(String value);
    public String realmGet$code();
    public void realmSet$code(String value);
    public String realmGet$entity();
    public void realmSet$entity(String value);
    public String realmGet$eventId();
    public void realmSet$eventId(String value);
    /**
     * features is a RealmList of AppFeature objects, so one App holds many features, read or
     * replaced as a whole list.
     */
    public RealmList<AppFeature> realmGet$features();
    public void realmSet$features(RealmList<AppFeature> value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$iosAppId();
    public void realmSet$iosAppId(String value);
    public String realmGet$lang();
    public void realmSet$lang(String value);
    /**
     * menu links a single AppMenu object rather than a list.
     */
    public AppMenu realmGet$menu();
    public void realmSet$menu(AppMenu value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$region();
    public void realmSet$region(String value);
    public String realmGet$subtitle();
    public void realmSet$subtitle(String value);
    public String realmGet$token();
    public void realmSet$token(String value);
    public String realmGet$type();
    public void realmSet$type(String value);
    public String realmGet$version();
    public void realmSet$version(String value);
}
