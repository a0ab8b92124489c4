/*
 * Declares realmGet$ and realmSet$ pairs for the string fields id and name.
 */
package io.realm;

public interface ConsumerProfileORMRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
