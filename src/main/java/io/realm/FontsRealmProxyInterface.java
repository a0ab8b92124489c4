/*
 * Declares getter and setter pairs, named realmGet$ and realmSet$, for four String properties: id,
 * bold, regular and light.
 */
package io.realm;

/**
 * Same four String fields as the "Fonts" schema built in FontsRealmProxy.k().
 */
public interface FontsRealmProxyInterface {
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$bold();
    public void realmSet$bold(String value);
    public String realmGet$regular();
    public void realmSet$regular(String value);
    public String realmGet$light();
    public void realmSet$light(String value);
}
