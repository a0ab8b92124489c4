/*
 * One key/value pair attached to an AppFeature and stored in Realm, with its own string id. Each
 * new instance gets a random id at construction, and getRawCopy makes an unmanaged copy that keeps
 * the source's id, key and value.
 */
package com.dordezo.farol.codebase.models.app;

import io.realm.RealmObject;
import io.realm.AppFeatureAttributeProxyInterface;
import io.realm.internal.RealmObjectProxy;

import java.util.Random;

public class AppFeatureAttribute extends RealmObject implements AppFeatureAttributeProxyInterface {

    /**
     * Same literal that AppFeature.getAttributeValue queries on.
     */
    public static final String KEY = "key";

    private String id;
    private String key;
    private String value;

    public AppFeatureAttribute() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Draws an int from 0 up to but excluding Integer.MAX_VALUE and stores its decimal text,
        // so 42 becomes "42"; this runs after the proxy check.
        setId(((Integer) new Random().nextInt(Integer.MAX_VALUE)).toString());
    }

    @Deprecated
    // Returns a copy of this class, that is not linked to a Realm instance
    public static AppFeatureAttribute getRawCopy(AppFeatureAttribute appFeatureAttribute) {
        AppFeatureAttribute appFeatureAttributeCopy = new AppFeatureAttribute();

        // Overwrites the random id the constructor just assigned, so the copy carries the source's
        // id.
        appFeatureAttributeCopy.setId(appFeatureAttribute.getId());
        appFeatureAttributeCopy.setKey(appFeatureAttribute.getKey());
        appFeatureAttributeCopy.setValue(appFeatureAttribute.getValue());

        return appFeatureAttributeCopy;
    }

    public String getId() {
        return realmGet$id();
    }

    public String getKey() {
        return realmGet$key();
    }

    public String getValue() {
        return realmGet$value();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
