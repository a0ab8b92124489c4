/*
 * Declares realmGet$ and realmSet$ pairs for three string fields: id, name and details.
 */
package io.realm;

public interface EntityORMRealmProxyInterface {
    public String realmGet$details();
    public void realmSet$details(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
