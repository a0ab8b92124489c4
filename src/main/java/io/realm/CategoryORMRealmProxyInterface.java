/*
 * Declares realmGet$ and realmSet$ pairs for id, name and active; active is a boxed Boolean and
 * can hold null.
 */
package io.realm;

public interface CategoryORMRealmProxyInterface {
    public Boolean realmGet$active();
    public void realmSet$active(Boolean value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
}
