/*
 * Represents one app feature stored in Realm: id, name, icon, template, access string and a list
 * of key/value attributes. App looks features up by id or template and reads single values through
 * getAttributeValue, which queries this feature's own attribute list. getRawCopy builds a detached
 * deep copy, copying each attribute with AppFeatureAttribute.getRawCopy. Accessors route through
 * realmGet$/realmSet$ for Realm's proxy.
 */
package com.dordezo.farol.codebase.models.app;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.AppFeatureRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

public class AppFeature extends RealmObject implements AppFeatureRealmProxyInterface {

    /**
     * Realm field names for queries on id and template; App's own queries use the same literals.
     */
    public static final String ID = "id";

    public static final String TEMPLATE = "template";

    public static final String TAG = AppFeature.class.getSimpleName();

    private String access;
    private RealmList<AppFeatureAttribute> attributes;
    private String icon;
    private String id;
    private String name;
    private String template;

    /**
     * Only a Realm proxy subclass passes this check and gets its object context.
     */
    public AppFeature() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Deprecated
    // Returns a copy of this class, that is not linked to a Realm instance
    public static AppFeature getRawCopy(AppFeature appFeature) {
        // A plain new skips the proxy branch of the constructor, so the copy's setters write
        // straight to its own fields.
        AppFeature appFeatureCopy = new AppFeature();

        appFeatureCopy.setId(appFeature.getId());
        appFeatureCopy.setName(appFeature.getName());
        appFeatureCopy.setIcon(appFeature.getIcon());
        appFeatureCopy.setTemplate(appFeature.getTemplate());
        appFeatureCopy.setAccess(appFeature.getAccess());

        // The source must have a non-null attributes list. Each element is copied into a fresh
        // list, so the copy shares no attribute objects with the source.
        RealmList<AppFeatureAttribute> attributes = appFeature.getAttributes();
        RealmList<AppFeatureAttribute> attributesCopy = new RealmList<>();
        for (int i = 0; i < attributes.size(); i++) {
            AppFeatureAttribute attribute = attributes.get(i);
            AppFeatureAttribute attributeCopy = AppFeatureAttribute.getRawCopy(attribute);
            attributesCopy.add(attributeCopy);
        }
        appFeatureCopy.setAttributes(attributesCopy);

        return appFeatureCopy;
    }

    public String getAccess() {
        return realmGet$access();
    }

    // May be null
    public String getAttributeValue(String key) {
        // Searches only this feature's attributes for the first whose key equals key and returns
        // its value. The result is null when no attribute matches or the matched value is itself
        // null. For attributes {color: red}, key color gives red and key size gives null.
        RealmQuery<AppFeatureAttribute> query = realmGet$attributes().where();
        query.equalTo("key", key);
        AppFeatureAttribute attribute = query.findFirst();
        if (attribute == null) {
            return null;
        } else {
            return attribute.getValue();
        }
    }

    public RealmList<AppFeatureAttribute> getAttributes() {
        return realmGet$attributes();
    }

    public String getIcon() {
        return realmGet$icon();
    }

    public String getId() {
        return realmGet$id();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getTemplate() {
        return realmGet$template();
    }

    public void setAccess(String access) {
        realmSet$access(access);
    }

    public void setAttributes(RealmList<AppFeatureAttribute> attributes) {
        realmSet$attributes(attributes);
    }

    public void setIcon(String icon) {
        realmSet$icon(icon);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setTemplate(String template) {
        realmSet$template(template);
    }

    @Override
    public String realmGet$access() {
        return access;
    }

    /**
     * Raw RealmList type here; getAttributes exposes it as RealmList<AppFeatureAttribute>.
     */
    @Override
    public RealmList realmGet$attributes() {
        return attributes;
    }

    @Override
    public String realmGet$icon() {
        return icon;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$template() {
        return template;
    }

    @Override
    public void realmSet$access(String access) {
        this.access = access;
    }

    @Override
    public void realmSet$attributes(RealmList attributes) {
        this.attributes = attributes;
    }

    @Override
    public void realmSet$icon(String icon) {
        this.icon = icon;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$template(String template) {
        this.template = template;
    }
}
