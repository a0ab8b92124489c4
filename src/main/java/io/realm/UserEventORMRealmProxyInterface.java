/*
 * Declares the accessor pairs for a stored user event: text fields, the Date pair startOn and
 * endOn, boxed Boolean flags, and boxed Integer type and userStatus, so every field can be null.
 */
package io.realm;

import java.util.Date;

public interface UserEventORMRealmProxyInterface {
    public String realmGet$action();
    public void realmSet$action(String value);
    public String realmGet$category();
    public void realmSet$category(String value);
    public Date realmGet$endOn();
    public void realmSet$endOn(Date value);
    public Boolean realmGet$highlighted();
    public void realmSet$highlighted(Boolean value);
    /**
     * SyncTest expects the single stored user event's id to equal the seeded event's id.
     */
    public String realmGet$id();
    public void realmSet$id(String value);
    public Boolean realmGet$isPrivate();
    public void realmSet$isPrivate(Boolean value);
    public String realmGet$locationName();
    public void realmSet$locationName(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public Date realmGet$startOn();
    public void realmSet$startOn(Date value);
    public String realmGet$state();
    public void realmSet$state(String value);
    public Integer realmGet$type();
    public void realmSet$type(Integer value);
    public Integer realmGet$userStatus();
    public void realmSet$userStatus(Integer value);
}
