/*
 * Holds the app's configuration as a Realm object: platform identifiers, build and version
 * strings, language, region, a menu and an ordered list of features, each carrying key/value
 * attributes. The static helpers read the first App stored in the default Realm and search its
 * features by id or template. They return null at any missing step rather than throwing. Two
 * instance methods convert between a feature's id and its position in the features list. Field
 * access goes through realmGet$/realmSet$ so a managed Realm proxy can serve it from the database.
 */
package com.dordezo.farol.codebase.models.app;

import android.util.Log;

import com.google.gson.annotations.SerializedName;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.internal.RealmObjectProxy;
import io.realm.AppRealmProxyInterface;

public class App extends RealmObject implements AppRealmProxyInterface {

    /**
     * These constants are Realm field names for queries; ID is "id" even though Gson maps that
     * field from the JSON key "_id".
     */
    public static final String ANDROID_APP_PACKAGE = "androidAppPackage";

    public static final String EVENT_ID = "eventId";

    public static final String ID = "id";

    public static final String IOS_APP_ID = "iosAppId";

    /**
     * String values SINGLE and MULTI grouped under Type; nothing in this class compares the type
     * field with them.
     */
    public class Type {
        public static final String SINGLE = "single";
        public static final String MULTI = "multi";
    }

    /**
     * Log tag, used when a lookup by feature id finds nothing.
     */
    public static final String TAG = App.class.getSimpleName();

    private String androidAppPackage;
    private String build;
    private String code;
    private String entity;
    private String eventId;
    private RealmList<AppFeature> features;
    @SerializedName("_id")
    private String id;
    private String iosAppId;
    private String lang;
    private AppMenu menu;
    private String name;
    private String region;
    private String subtitle;
    private String token;
    private String type;
    private String version;

    /**
     * Only Realm's proxy subclass passes this check and gets its object context; an App made with
     * new stays unmanaged.
     */
    public App() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    // May be null
    public static App get() {
        // Takes the first App row from the default Realm, which needs a default configuration to
        // be set. The query gives no ordering, so with several rows the pick is not chosen here;
        // the result is null when none is stored.
        return Realm.getDefaultInstance().where(App.class).findFirst();
    }

    // May be null
    public static AppFeature getFeature(String featureId) {
        // A null id returns early, before the default Realm is opened.
        if (featureId == null) {
            return null;
        }
        App app = get();
        // No stored App means there are no features to search.
        if (app == null) return null;
        // Queries the app's own features list, not the whole table, for the first entry whose id
        // equals featureId; null if none matches.
        RealmQuery<AppFeature> query = app.realmGet$features().where();
        query.equalTo("id", featureId);
        return query.findFirst();
    }

    // May be null
    public static String getFeatureAttributeValue(String featureId, String key) {
        // Either argument null yields null without any lookup.
        if (featureId == null || key == null) return null;
        AppFeature feature = getFeature(featureId);
        // Returns null if feature does not exist, or feature does exist but the key does not
        return feature == null ? null : feature.getAttributeValue(key);
    }

    // May be null
    public static AppFeature getFeatureByTemplate(String template) {
        if (template == null) {
            return null;
        }
        App app = get();
        if (app == null) return null;
        // Same search as getFeature but on the template field; when several features share a
        // template, the first match is returned.
        RealmQuery<AppFeature> query = app.realmGet$features().where();
        query.equalTo("template", template);
        return query.findFirst();
    }

    public String getAndroidAppPackage() {
        return realmGet$androidAppPackage();
    }

    public String getBuild() {
        return realmGet$build();
    }

    public String getCode() {
        return realmGet$code();
    }

    public String getEntity() {
        return realmGet$entity();
    }

    public String getEventId() {
        return realmGet$eventId();
    }

    public String getFeatureIdByFeaturesOrder(int featuresOrder) {
        // Treats featuresOrder as a zero-based index into the features list, which must not be
        // null. Out of range, including negative, gives null: with three features, 2 returns the
        // third feature's id and 3 returns null.
        if (featuresOrder >= 0 && featuresOrder < getFeatures().size()) {
            return getFeatures().get(featuresOrder).getId();
        } else {
            return null;
        }
    }

    public RealmList<AppFeature> getFeatures() {
        return realmGet$features();
    }

    /**
     * Inverse of getFeatureIdByFeaturesOrder: a linear scan that returns the index of the first
     * feature whose id equals featureId, or -1 after logging an error. featureId must not be null,
     * since equals is called on it. Example: ids [a, b, c] and "b" give 1.
     */
    public int getFeaturesOrderByFeatureId(String featureId) {
        for (int i = 0; i < getFeatures().size(); i++) {
            if (featureId.equals(getFeatures().get(i).getId())) return i;
        }

        Log.e(TAG, "No feature found with '" + featureId + "' as featureId!");

        return -1;
    }

    public String getId() {
        return realmGet$id();
    }

    public String getIosAppId() {
        return realmGet$iosAppId();
    }

    public String getLang() {
        return realmGet$lang();
    }

    public AppMenu getMenu() {
        return realmGet$menu();
    }

    public String getName() {
        return realmGet$name();
    }

    public String getRegion() {
        return realmGet$region();
    }

    public String getSubtitle() {
        return realmGet$subtitle();
    }

    public String getToken() {
        return realmGet$token();
    }

    public String getType() {
        return realmGet$type();
    }

    public String getVersion() {
        return realmGet$version();
    }

    public void setAndroidAppPackage(String androidAppPackage) {
        realmSet$androidAppPackage(androidAppPackage);
    }

    public void setBuild(String build) {
        realmSet$build(build);
    }

    public void setCode(String code) {
        realmSet$code(code);
    }

    public void setEntity(String entity) {
        realmSet$entity(entity);
    }

    public void setEventId(String eventId) {
        realmSet$eventId(eventId);
    }

    public void setFeatures(RealmList<AppFeature> features) {
        realmSet$features(features);
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public void setIosAppId(String iosAppId) {
        realmSet$iosAppId(iosAppId);
    }

    public void setLang(String lang) {
        realmSet$lang(lang);
    }

    public void setMenu(AppMenu menu) {
        realmSet$menu(menu);
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    public void setRegion(String region) {
        realmSet$region(region);
    }

    public void setSubtitle(String subtitle) {
        realmSet$subtitle(subtitle);
    }

    public void setToken(String token) {
        realmSet$token(token);
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    public void setVersion(String version) {
        realmSet$version(version);
    }

    @Override
    public String realmGet$androidAppPackage() {
        return androidAppPackage;
    }

    @Override
    public String realmGet$build() {
        return build;
    }

    @Override
    public String realmGet$code() {
        return code;
    }

    @Override
    public String realmGet$entity() {
        return entity;
    }

    @Override
    public String realmGet$eventId() {
        return eventId;
    }

    /**
     * Raw RealmList type here; getFeatures returns it as RealmList<AppFeature>.
     */
    @Override
    public RealmList realmGet$features() {
        return features;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$iosAppId() {
        return iosAppId;
    }

    @Override
    public String realmGet$lang() {
        return lang;
    }

    @Override
    public AppMenu realmGet$menu() {
        return menu;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public String realmGet$region() {
        return region;
    }

    @Override
    public String realmGet$subtitle() {
        return subtitle;
    }

    @Override
    public String realmGet$token() {
        return token;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public String realmGet$version() {
        return version;
    }

    @Override
    public void realmSet$androidAppPackage(String androidAppPackage) {
        this.androidAppPackage = androidAppPackage;
    }

    @Override
    public void realmSet$build(String build) {
        this.build = build;
    }

    @Override
    public void realmSet$code(String code) {
        this.code = code;
    }

    @Override
    public void realmSet$entity(String entity) {
        this.entity = entity;
    }

    @Override
    public void realmSet$eventId(String eventId) {
        this.eventId = eventId;
    }

    @Override
    public void realmSet$features(RealmList features) {
        this.features = features;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$iosAppId(String iosAppId) {
        this.iosAppId = iosAppId;
    }

    @Override
    public void realmSet$lang(String lang) {
        this.lang = lang;
    }

    @Override
    public void realmSet$menu(AppMenu menu) {
        this.menu = menu;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public void realmSet$region(String region) {
        this.region = region;
    }

    @Override
    public void realmSet$subtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    @Override
    public void realmSet$token(String token) {
        this.token = token;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public void realmSet$version(String version) {
        this.version = version;
    }
}
