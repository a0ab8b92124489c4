/*
 * Holds a theme's layout switches as one Realm-persisted object: menu background fill, logo in the
 * home header, inverted launch and login colours, and square buttons. The public getters and
 * setters only forward to the realmGet$ and realmSet$ methods, which touch the fields. That single
 * path is what lets a Realm-managed instance serve the values from the database. Each new instance
 * gets a random numeric id string.
 */
package com.dordezo.farol.codebase.models.theme;

import io.realm.RealmObject;
import io.realm.PropertiesRealmProxyInterface;

import java.util.Random;

public class Properties extends RealmObject implements PropertiesRealmProxyInterface {

    /**
     * The flags use the Boolean wrapper, so each one is null until set. A caller that unboxes an
     * unset flag into a boolean gets a NullPointerException, so such callers must check for null
     * first.
     */
    private Boolean fillMenuBackground;
    private Boolean homeHeaderTitleLogo;
    private String id;
    private Boolean launchScreenInvertColors;
    private Boolean loginInvertColors;
    private Boolean squareButtons;

    /**
     * The id is drawn like the other theme parts, as decimal text of a random int below
     * Integer.MAX_VALUE. It is set before any field, so even an otherwise empty Properties has an
     * id.
     */
    public Properties() {
        setId(new Random().nextInt(Integer.MAX_VALUE) + "");
    }

    public Boolean getFillMenuBackground() {
        return realmGet$fillMenuBackground();
    }

    public Boolean getHomeHeaderTitleLogo() {
        return realmGet$homeHeaderTitleLogo();
    }

    public String getId() {
        return realmGet$id();
    }

    public Boolean getLaunchScreenInvertColors() {
        return realmGet$launchScreenInvertColors();
    }

    public Boolean getLoginInvertColors() {
        return realmGet$loginInvertColors();
    }

    public Boolean getSquareButtons() {
        return realmGet$squareButtons();
    }

    public void setFillMenuBackground(Boolean bool) {
        realmSet$fillMenuBackground(bool);
    }

    public void setHomeHeaderTitleLogo(Boolean bool) {
        realmSet$homeHeaderTitleLogo(bool);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setLaunchScreenInvertColors(Boolean bool) {
        realmSet$launchScreenInvertColors(bool);
    }

    public void setLoginInvertColors(Boolean bool) {
        realmSet$loginInvertColors(bool);
    }

    public void setSquareButtons(Boolean bool) {
        realmSet$squareButtons(bool);
    }

    public Boolean realmGet$fillMenuBackground() {
        return this.fillMenuBackground;
    }

    public Boolean realmGet$homeHeaderTitleLogo() {
        return this.homeHeaderTitleLogo;
    }

    public String realmGet$id() {
        return this.id;
    }

    public Boolean realmGet$launchScreenInvertColors() {
        return this.launchScreenInvertColors;
    }

    public Boolean realmGet$loginInvertColors() {
        return this.loginInvertColors;
    }

    public Boolean realmGet$squareButtons() {
        return this.squareButtons;
    }

    public void realmSet$fillMenuBackground(Boolean bool) {
        this.fillMenuBackground = bool;
    }

    public void realmSet$homeHeaderTitleLogo(Boolean bool) {
        this.homeHeaderTitleLogo = bool;
    }

    public void realmSet$id(String str) {
        this.id = str;
    }

    public void realmSet$launchScreenInvertColors(Boolean bool) {
        this.launchScreenInvertColors = bool;
    }

    public void realmSet$loginInvertColors(Boolean bool) {
        this.loginInvertColors = bool;
    }

    public void realmSet$squareButtons(Boolean bool) {
        this.squareButtons = bool;
    }
}
