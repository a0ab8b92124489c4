/*
 * Declares accessor pairs for id, name, description and liked; liked is a primitive boolean, so
 * unlike the strings it can never be null.
 */
package io.realm;

public interface CompanyORMRealmProxyInterface {
    public String realmGet$description();
    public void realmSet$description(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public boolean realmGet$liked();
    public void realmSet$liked(boolean value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
