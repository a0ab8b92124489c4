/*
 * Declares the accessor pairs Realm uses for a stored theme Properties record: a String id and
 * five Boolean flags, boxed so each can also hold null.
 */
package io.realm;

public interface PropertiesRealmProxyInterface {
    public Boolean realmGet$fillMenuBackground();
    public void realmSet$fillMenuBackground(Boolean value);
    public Boolean realmGet$homeHeaderTitleLogo();
    public void realmSet$homeHeaderTitleLogo(Boolean value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public Boolean realmGet$launchScreenInvertColors();
    public void realmSet$launchScreenInvertColors(Boolean value);
    public Boolean realmGet$loginInvertColors();
    public void realmSet$loginInvertColors(Boolean value);
    public Boolean realmGet$squareButtons();
    public void realmSet$squareButtons(Boolean value);
}
