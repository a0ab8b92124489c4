/*
 * Ties one Colors, one Fonts and one Properties object together as the app's theme, persisted in
 * Realm. The static get() reads the theme back from the default Realm, and the accessors route
 * through realmGet$ and realmSet$ like the linked parts do. Each new Theme gets a random numeric
 * id string.
 */
package com.dordezo.farol.codebase.models.theme;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.ThemeRealmProxyInterface;

import java.util.Random;

public class Theme extends RealmObject implements ThemeRealmProxyInterface {
    public static final String TAG = "Theme";
    /**
     * Colors, fonts and properties are links to other Realm objects; a null link means that part
     * of the theme is not set.
     */
    private Colors colors;
    private Fonts fonts;
    private String id;
    private Properties properties;

    public Theme() {
        setId(new Random().nextInt(Integer.MAX_VALUE) + "");
    }

    /**
     * findFirst returns null when no Theme is stored, so callers must handle null. No ordering is
     * applied, so the result is only well defined when one Theme exists.
     */
    public static Theme get() {
        return (Theme) Realm.getDefaultInstance().where(Theme.class).findFirst();
    }

    public Colors getColors() {
        return realmGet$colors();
    }

    public Fonts getFonts() {
        return realmGet$fonts();
    }

    public String getId() {
        return realmGet$id();
    }

    public Properties getProperties() {
        return realmGet$properties();
    }

    public void setColors(Colors colors) {
        realmSet$colors(colors);
    }

    public void setFonts(Fonts fonts) {
        realmSet$fonts(fonts);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setProperties(Properties properties) {
        realmSet$properties(properties);
    }

    public Colors realmGet$colors() {
        return this.colors;
    }

    public Fonts realmGet$fonts() {
        return this.fonts;
    }

    public String realmGet$id() {
        return this.id;
    }

    public Properties realmGet$properties() {
        return this.properties;
    }

    public void realmSet$colors(Colors colors) {
        this.colors = colors;
    }

    public void realmSet$fonts(Fonts fonts) {
        this.fonts = fonts;
    }

    public void realmSet$id(String str) {
        this.id = str;
    }

    public void realmSet$properties(Properties properties) {
        this.properties = properties;
    }
}
