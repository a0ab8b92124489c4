/*
 * Declares realmGet$ and realmSet$ pairs for a match record with a String id and name and two Date
 * properties, start and end.
 */
package io.realm;

import java.util.Date;

public interface MatchORMRealmProxyInterface {
    public Date realmGet$end();
    public void realmSet$end(Date value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Date realmGet$start();
    public void realmSet$start(Date value);
}
