/*
 * Declares realmGet$ and realmSet$ pairs for a flyer's string fields and for location. location
 * links one LocationORM object rather than holding a plain value.
 */
package io.realm;

import com.dordezo.farol.codebase.models.cloud.LocationORM;

public interface FlyerORMRealmProxyInterface {
    public String realmGet$details();
    public void realmSet$details(String value);
    public String realmGet$eventId();
    public void realmSet$eventId(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public LocationORM realmGet$location();
    public void realmSet$location(LocationORM value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$url();
    public void realmSet$url(String value);
}
