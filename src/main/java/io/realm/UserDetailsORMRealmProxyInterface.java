/*
 * Declares the accessor pairs for a user's stored company and telephone strings.
 */
package io.realm;

public interface UserDetailsORMRealmProxyInterface {
    public String realmGet$company();
    public void realmSet$company(String value);
    public String realmGet$telephone();
    public void realmSet$telephone(String value);
}
