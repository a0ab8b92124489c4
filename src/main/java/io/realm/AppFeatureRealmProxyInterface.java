/*
 * Declares a realmGet$ and realmSet$ accessor pair for each of six fields: five strings and one
 * list of AppFeatureAttribute. Proxy code can reach each field through one fixed pair of methods.
 */
package io.realm;

import com.dordezo.farol.codebase.models.app.AppFeatureAttribute;

public interface AppFeatureRealmProxyInterface {
    public String realmGet$access();
    public void realmSet$access(String value);
    public RealmList<AppFeatureAttribute> realmGet$attributes();
    public void realmSet$attributes(RealmList<AppFeatureAttribute> value);
    public String realmGet$icon();
    public void realmSet$icon(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$template();
    public void realmSet$template(String value);
}
