/*
 * Declares the accessor pairs for one stored status entry: a message, a boxed Integer code, a Date
 * and a linked UserDataORM.
 */
package io.realm;

import com.dordezo.farol.codebase.models.UserDataORM;

import java.util.Date;

public interface StatusORMRealmProxyInterface {
    public String realmGet$message();
    public void realmSet$message(String value);
    public Integer realmGet$status();
    public void realmSet$status(Integer value);
    public Date realmGet$time();
    public void realmSet$time(Date value);
    public UserDataORM realmGet$user();
    public void realmSet$user(UserDataORM value);
}
