/*
 * Declares get and set pairs for the id, key and value strings, which a proxy of the attribute
 * model implements.
 */
package io.realm;

public interface AppFeatureAttributeProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$key();
    public void realmSet$key(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
