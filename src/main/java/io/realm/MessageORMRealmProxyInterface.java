/*
 * Declares realmGet$ and realmSet$ pairs for a message with these fields: a String key, a
 * UserDataORM sender, a ChatORM, a RealmList of MessageStatusORM entries, a String body and a
 * Date. Every setter takes a whole value, so the readBy setter receives a complete RealmList
 * rather than single items.
 */
package io.realm;

import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.codebase.models.event.ChatORM;
import com.dordezo.farol.codebase.models.event.MessageStatusORM;

import java.util.Date;

/**
 * The key field keeps its leading underscore as _id. sender and chat are single links, and readBy
 * is a b0 of MessageStatusORM.
 */
public interface MessageORMRealmProxyInterface {
    public String realmGet$_id();
    public void realmSet$_id(String value);
    public UserDataORM realmGet$sender();
    public void realmSet$sender(UserDataORM value);
    public RealmList<MessageStatusORM> realmGet$readBy();
    public void realmSet$readBy(RealmList<MessageStatusORM> value);
    public ChatORM realmGet$chat();
    public void realmSet$chat(ChatORM value);
    public String realmGet$body();
    public void realmSet$body(String value);
    public Date realmGet$date();
    public void realmSet$date(Date value);
}
