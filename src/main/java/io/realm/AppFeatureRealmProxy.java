/*
 * Backs a managed AppFeature with a row of the AppFeature table. Each getter and setter reads or
 * writes that row, using column indices kept in a_2. The static methods build the schema, copy
 * objects into and out of Realm, read an object from JSON, and insert or update rows directly. A
 * proxy's fields are filled by c() from the context in BaseRealm.j, so c() must run before any
 * field is read or written. The copy, JSON and insert methods share a cache map keyed by source
 * object, so an attribute reached twice in one call resolves to one managed object or row.
 */
package io.realm;

import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.app.AppFeatureAttribute;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Realm proxy for {@link AppFeature}: reads and writes the fields through the managed row.
 */
public class AppFeatureRealmProxy extends com.dordezo.farol.codebase.models.app.AppFeature
        implements RealmObjectProxy, AppFeatureRealmProxyInterface {

    /**
     * The schema is built once when the class loads, and l() returns this same object on every
     * call.
     */
    private static final OsObjectSchemaInfo e = k();

    /**
     * Column indices of the AppFeature table.
     */
    static final class a_2 extends io.realm.ColumnInfo {
        /**
         * d to i hold the column indices of id, name, icon, template, access and attributes, in
         * that order, as the constructor fills them. The proxy reads them through its field b.
         */
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;

        a_2(OsSchemaInfo schemaInfo) {
            // The size passed here matches the six columns read below.
            super(6);
            // Each index is looked up by column name in the AppFeature entry of the given schema,
            // so one a_2 reflects one schema.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AppFeature");
            this.d = a("id", "id", objectSchemaInfo);
            this.e = a("name", "name", objectSchemaInfo);
            this.f = a("icon", "icon", objectSchemaInfo);
            this.g = a("template", "template", objectSchemaInfo);
            this.h = a("access", "access", objectSchemaInfo);
            this.i = a("attributes", "attributes", objectSchemaInfo);
        }

        /**
         * Copies every index from one column info into another of the same class. A new column
         * added to a_2 must be copied here too, or dst keeps its old index.
         */
        @Override
        protected final void a(io.realm.ColumnInfo rawSrc, io.realm.ColumnInfo rawDst) {
            final AppFeatureRealmProxy.a_2 src = (AppFeatureRealmProxy.a_2) rawSrc;
            final AppFeatureRealmProxy.a_2 dst = (AppFeatureRealmProxy.a_2) rawDst;
            dst.d = src.d;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
        }
    }

    /**
     * Null until c() runs, then fixed for the life of the proxy.
     */
    private AppFeatureRealmProxy.a_2 b;
    /**
     * Null until c() runs. c() tests this field to skip a second setup, and b() returns it as is.
     */
    private ProxyState<com.dordezo.farol.codebase.models.app.AppFeature> c;
    /**
     * Filled by the first realmGet$attributes and returned by later calls, so repeated reads share
     * one RealmList over the same OsList.
     */
    private RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> d;

    AppFeatureRealmProxy() {
        c.i();
    }

    /**
     * Builds new column info from the given schema on every call. Nothing is cached here, unlike
     * the schema in e.
     */
    public static AppFeatureRealmProxy.a_2 a(OsSchemaInfo schemaInfo) {
        return new AppFeatureRealmProxy.a_2(schemaInfo);
    }

    private static OsObjectSchemaInfo k() {
        // 6 and 0 match the six persisted properties added below and no computed ones; the count
        // has to change with the list.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppFeature", 6, 0);
        // id differs from the other string columns only in its first two flags, which are true
        // here and false for the others.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("icon", RealmFieldType.STRING, false, false, false);
        builder.a("template", RealmFieldType.STRING, false, false, false);
        builder.a("access", RealmFieldType.STRING, false, false, false);
        // attributes is the only link column: a list that points at rows of the
        // AppFeatureAttribute table.
        builder.a("attributes", RealmFieldType.LIST, "AppFeatureAttribute");
        return builder.a();
    }

    /**
     * Returns the schema that k() built once, not a new one.
     */
    public static OsObjectSchemaInfo l() {
        return e;
    }

    @Override
    public void c() {
        // Runs once per proxy. Later calls keep the state and column info from the first call.
        if (c != null) {
            return;
        }

        // The copy and JSON methods below call objectContext.a with the realm, the row and the
        // column info right before they construct a proxy. They call objectContext.a() right
        // after, so the values read here come from that setup.
        final BaseRealm.RealmObjectContext objContext = BaseRealm.j.get();
        // Getters and setters read column indices from b, so b must be set here before any field
        // access.
        b = (AppFeatureRealmProxy.a_2) objContext.c();
        c = new ProxyState<com.dordezo.farol.codebase.models.app.AppFeature>(this);
        c.a(objContext.e());
        c.b(objContext.f());
        c.a(objContext.b());
        c.a(objContext.d());
    }

    /**
     * Returns null until c() has run.
     */
    @Override
    public ProxyState<?> b() {
        return c;
    }

    @Override
    public String realmGet$id() {
        // The Realm's m() is called before every read. The value at column b.d is cast to String,
        // so a null column gives null.
        c.c().m();
        return (java.lang.String) c.d().i(b.d);
    }

    @Override
    public void realmSet$id(String value) {
        // In every other case this setter throws, so the id of an existing row can never change
        // through the proxy.
        if (c.f()) {
            // the primary key is set when the row is created
            return;
        }
        c.c().m();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$name() {
        c.c().m();
        return (java.lang.String) c.d().i(b.e);
    }

    /**
     * There are two write paths. When c.f() is true, the value goes through the row's table at the
     * row's index with a final true argument. Otherwise it goes to the row itself, after the
     * Realm's m(). icon, template and access repeat this pattern on their own columns.
     */
    @Override
    public void realmSet$name(String value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            // Null goes through its own null write rather than the string write.
            if (value == null) {
                row.h().a(b.e, row.i(), true);
            } else {
                row.h().a(b.e, row.i(), value, true);
            }
            return;
        }

        c.c().m();
        // Null clears the column through the null setter; any other value is stored as is.
        if (value == null) {
            c.d().b(b.e);
            return;
        }
        c.d().a(b.e, value);
    }

    @Override
    public String realmGet$icon() {
        c.c().m();
        return (java.lang.String) c.d().i(b.f);
    }

    @Override
    public void realmSet$icon(String value) {
        // Same two paths as realmSet$name, on column b.f.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                row.h().a(b.f, row.i(), true);
            } else {
                row.h().a(b.f, row.i(), value, true);
            }
            return;
        }

        c.c().m();
        if (value == null) {
            c.d().b(b.f);
            return;
        }
        c.d().a(b.f, value);
    }

    @Override
    public String realmGet$template() {
        c.c().m();
        return (java.lang.String) c.d().i(b.g);
    }

    @Override
    public void realmSet$template(String value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                row.h().a(b.g, row.i(), true);
            } else {
                row.h().a(b.g, row.i(), value, true);
            }
            return;
        }

        c.c().m();
        if (value == null) {
            c.d().b(b.g);
            return;
        }
        c.d().a(b.g, value);
    }

    @Override
    public String realmGet$access() {
        c.c().m();
        return (java.lang.String) c.d().i(b.h);
    }

    @Override
    public void realmSet$access(String value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                row.h().a(b.h, row.i(), true);
            } else {
                row.h().a(b.h, row.i(), value, true);
            }
            return;
        }

        c.c().m();
        if (value == null) {
            c.d().b(b.h);
            return;
        }
        c.d().a(b.h, value);
    }

    @Override
    public RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> realmGet$attributes() {
        c.c().m();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            // The OsList for column b.i is fetched only on the first call. The RealmList wraps it
            // together with the Realm from c, and is then kept in d.
            OsList osList = c.d().j(b.i);
            d = new RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute>(com.dordezo.farol.codebase.models.app.AppFeatureAttribute.class, osList, c.c());
            return d;
        }
    }

    @Override
    public void realmSet$attributes(RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            // A field whose name is in c.b() is left as it is.
            if (c.b().contains("attributes")) {
                return;
            }
            // The caller's unmanaged list is not modified. A new list is built in which null and
            // managed items are kept and every other item is replaced by its managed copy.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) c.c();
                final RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> original = value;
                value = new RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute>();
                for (com.dordezo.farol.codebase.models.app.AppFeatureAttribute item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item));
                    }
                }
            }
        }

        c.c().m();
        OsList osList = c.d().j(b.i);
        // A null value counts as size 0, but the equal-length branch also needs a non-null value.
        // So null against an empty stored list still takes the clearing branch and returns.
        int objects = (value == null) ? 0 : value.size();
        // Equal length: links are overwritten per index. Any other length, or a null value, clears
        // the list first, and null then returns leaving it empty.
        if (value != null && objects == osList.f()) {
            // For lists of equal length, set each element in place instead of recreating the list.
            for (int i = 0; i < objects; i++) {
                com.dordezo.farol.codebase.models.app.AppFeatureAttribute linkedObject = value.get(i);
                // c.a runs on each item before its link is read. The stored link is the row index
                // taken from the item's own proxy state, so every item has to be a
                // RealmObjectProxy by now or the cast throws ClassCastException.
                c.a(linkedObject);
                osList.d(i, ((RealmObjectProxy) linkedObject).b().d().i());
            }
        } else {
            osList.e();
            if (value == null) {
                return;
            }
            // Otherwise insert it
            for (int i = 0; i < objects; i++) {
                com.dordezo.farol.codebase.models.app.AppFeatureAttribute linkedObject = value.get(i);
                c.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).b().d().i());
            }
        }
    }

    /**
     * Creates the unmanaged copy of {@link com.dordezo.farol.codebase.models.app.AppFeature}
     * up to maxDepth levels of linked objects.
     */
    public static com.dordezo.farol.codebase.models.app.AppFeature a(com.dordezo.farol.codebase.models.app.AppFeature realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // The cache entry's depth decides reuse. An object already copied at this depth or
        // shallower is returned as is. One first reached deeper is refilled here with more levels.
        // Example with maxDepth 2: an object first met at depth 2 gets null attributes; met again
        // at depth 1, the same instance is refilled with attributes down to depth 2.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cacheData = cache.get(realmObject);
        com.dordezo.farol.codebase.models.app.AppFeature unmanagedObject;
        if (cacheData != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cacheData.a) {
                return (com.dordezo.farol.codebase.models.app.AppFeature) cacheData.b;
            }
            unmanagedObject = (com.dordezo.farol.codebase.models.app.AppFeature) cacheData.b;
            cacheData.a = currentDepth;
        } else {
            unmanagedObject = new com.dordezo.farol.codebase.models.app.AppFeature();
            // The entry is stored before the attributes are copied, so a link cycle back to this
            // object finds it in the cache instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        // The five strings are copied again even for a reused cached instance, so a refill at a
        // shallower depth also refreshes them.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$name(realmObject.realmGet$name());
        unmanagedObject.realmSet$icon(realmObject.realmGet$icon());
        unmanagedObject.realmSet$template(realmObject.realmGet$template());
        unmanagedObject.realmSet$access(realmObject.realmGet$access());

        // Deep copy of attributes
        if (currentDepth == maxDepth) {
            // At the depth limit, attributes become null rather than an empty list. For example,
            // maxDepth 0 gives the feature's strings with null attributes.
            unmanagedObject.realmSet$attributes(null);
        } else {
            RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> managedattributesList = realmObject.realmGet$attributes();
            RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> unmanagedattributesList = new RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute>();
            unmanagedObject.realmSet$attributes(unmanagedattributesList);
            // Attributes sit one level below their feature. For example, a feature copied at depth
            // 0 passes 1 for each item.
            int nextDepth = currentDepth + 1;
            int size = managedattributesList.size();
            for (int i = 0; i < size; i++) {
                // Every item is passed the same cache, so depth tracking and reuse span the whole
                // copy.
                com.dordezo.farol.codebase.models.app.AppFeatureAttribute item = a2.a(managedattributesList.get(i), nextDepth, maxDepth, cache);
                unmanagedattributesList.add(item);
            }
        }

        return unmanagedObject;
    }

    static com.dordezo.farol.codebase.models.app.AppFeature a(Realm realm, com.dordezo.farol.codebase.models.app.AppFeature realmObject, com.dordezo.farol.codebase.models.app.AppFeature newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // The id is not copied: the row was found by that key, and the primary key setter throws
        // on a managed row.
        com.dordezo.farol.codebase.models.app.AppFeature realmObjectTarget = realmObject;
        realmObjectTarget.realmSet$name(newObject.realmGet$name());
        realmObjectTarget.realmSet$icon(newObject.realmGet$icon());
        realmObjectTarget.realmSet$template(newObject.realmGet$template());
        realmObjectTarget.realmSet$access(newObject.realmGet$access());
        RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> attributesList = newObject.realmGet$attributes();
        RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> attributesRealmList = realmObjectTarget.realmGet$attributes();
        // Same as the setter: equal lengths are overwritten per position, otherwise the list is
        // cleared and rebuilt. A null source list leaves it empty.
        if (attributesList != null && attributesList.size() == attributesRealmList.size()) {
            // For lists of equal length, set each element in place instead of recreating the list.
            int objects = attributesList.size();
            for (int i = 0; i < objects; i++) {
                com.dordezo.farol.codebase.models.app.AppFeatureAttribute attributesItem = attributesList.get(i);
                // The cache is keyed by source objects. An attribute that appears twice in the
                // list, or was handled earlier in this call, maps to the managed object already
                // recorded.
                com.dordezo.farol.codebase.models.app.AppFeatureAttribute cacheattributes = (com.dordezo.farol.codebase.models.app.AppFeatureAttribute) cache.get(attributesItem);
                if (cacheattributes != null) {
                    attributesRealmList.set(i, cacheattributes);
                } else {
                    // Items not yet copied in this call are copied or updated through a2 with
                    // update forced to true.
                    attributesRealmList.set(i, a2.b(realm, attributesList.get(i), true, cache));
                }
            }
        } else {
            // Recreate list
            attributesRealmList.clear();
            if (attributesList != null) {
                for (int i = 0; i < attributesList.size(); i++) {
                    com.dordezo.farol.codebase.models.app.AppFeatureAttribute attributesItem = attributesList.get(i);
                    com.dordezo.farol.codebase.models.app.AppFeatureAttribute cacheattributes = (com.dordezo.farol.codebase.models.app.AppFeatureAttribute) cache.get(attributesItem);
                    if (cacheattributes != null) {
                        attributesRealmList.add(cacheattributes);
                    } else {
                        attributesRealmList.add(a2.b(realm, attributesList.get(i), true, cache));
                    }
                }
            }
        }
        // Returns the same managed object it was given, now holding newObject's values.
        return realmObject;
    }

    @Override
    public String toString() {
        // An object that is no longer valid prints a fixed text instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("AppFeature = proxy[");
        stringBuilder.append("{id:");
        // Each getter is called twice, once for the test and once to append. A null value prints
        // as the word null.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{icon:");
        stringBuilder.append(realmGet$icon() != null ? realmGet$icon() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{template:");
        stringBuilder.append(realmGet$template() != null ? realmGet$template() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{access:");
        stringBuilder.append(realmGet$access() != null ? realmGet$access() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{attributes:");
        // Only the size of the list is printed, not its items.
        stringBuilder.append("RealmList<AppFeatureAttribute>[").append(realmGet$attributes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hash and equality depend only on the Realm path, the table name and the row index. Two
        // proxies for the same row are therefore equal and hash alike, whatever their field
        // values.
        String realmName = c.c().s();
        String tableName = c.d().h().d();
        long rowIndex = c.d().i();

        int result = 17;
        // Starting from 17, each part is folded in as result = 31 * result + part, so the order of
        // realm path, table name and row index changes the value.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int; for example rowIndex 5 gives 5, and 2^32 + 5
        // also gives 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // Only an exact AppFeatureRealmProxy can be equal; an unmanaged AppFeature with the same values is never
        // equal to a proxy.
        if (AppFeatureRealmProxy.class != o.getClass()) return false;

        AppFeatureRealmProxy aAppFeature = (AppFeatureRealmProxy) o;

        String path = c.c().s();
        String otherPath = aAppFeature.c.c().s();
        // Null-safe comparison: two null paths count as equal, while one null and one non-null
        // count as different.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = c.d().h().d();
        String otherTableName = aAppFeature.c.d().h().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index alone is not enough, because the same index can occur in another table or
        // file. The path, the table name and the index must all match.
        if (c.d().i() != aAppFeature.c.d().i()) return false;

        return true;
    }

    public static AppFeature b(Realm realm, AppFeature object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // Only a proxy whose state has a Realm can take the early exits. An unmanaged AppFeature
        // skips this block.
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.b().c() != null) {
                BaseRealm otherRealm = cachedRealmObject.b().c();
                // A proxy is rejected when its Realm's b differs from this Realm's b. When b
                // matches and the s() paths are equal, the object is returned without any copy.
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        // Checked before the primary key lookup, so within one call the same input object always
        // maps to the same managed object.
        RealmObjectProxy cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (AppFeature) cachedObject;
        }
        AppFeatureRealmProxy managedObject = null;
        // canUpdate starts as update and is cleared when no row holds the id. The final choice is
        // then between updating that row and calling a(realm, object, update, cache).
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(AppFeature.class);
            long pkColumnIndex = ((AppFeatureRealmProxy.a_2) realm.t().a(AppFeature.class)).d;
            String pkValue = object.realmGet$id();
            long rowIndex;
            // A null id is looked up as a null primary key, not treated as "no key".
            if (pkValue == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, pkValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                // No row with this key: the call falls back to creating a new object, even with
                // update set.
                canUpdate = false;
            } else {
                // objectContext.a() runs in finally, so it is reached even if the row lookup or
                // the proxy construction throws.
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(AppFeature.class), false, Collections.<String> emptyList());
                    managedObject = new AppFeatureRealmProxy();
                    // The new proxy is cached before its fields are copied, so a cycle in the
                    // attributes resolves to this same object.
                    cache.put(object, managedObject);
                } finally {
                    objectContext.a();
                }
            }
        }
        // Example: with update true and an id already stored, the call goes to the update method
        // with a proxy for that row. With update false, or an id not found, it goes to a(realm,
        // object, update, cache).
        return (canUpdate) ? a(realm, managedObject, object, cache)
                : a(realm, object, update, cache);
    }

    public static AppFeature a(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Holds at most "attributes". That list is set after creation from the JSON array instead
        // of on the created row.
        final List<String> excludeFields = new ArrayList<String>(1);
        AppFeatureRealmProxy obj = null;
        if (update) {
            // With update set, the row is looked up by the JSON id, and a JSON null id searches
            // for a null key.
            Table table = realm.c(AppFeature.class);
            long pkColumnIndex = ((AppFeatureRealmProxy.a_2) realm.t().a(AppFeature.class)).d;
            long rowIndex;
            if (json.isNull("id")) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(AppFeature.class), false, Collections.<String> emptyList());
                    obj = new AppFeatureRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // obj is still null when update is false or no row matched. Only then is a new object
        // made, and only then can "attributes" be excluded.
        if (obj == null) {
            if (json.has("attributes")) {
                excludeFields.add("attributes");
            }
            // A new object needs an "id" key. An explicit JSON null is accepted and creates the
            // object with a null primary key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (AppFeatureRealmProxy) realm.a(AppFeature.class, null, true, excludeFields);
                } else {
                    obj = (AppFeatureRealmProxy) realm.a(AppFeature.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Keys missing from the JSON leave the field unchanged, while an explicit null sets it to
        // null. This matters on the update path, where the row already has values.
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("icon")) {
            if (json.isNull("icon")) {
                obj.realmSet$icon(null);
            } else {
                obj.realmSet$icon((String) json.getString("icon"));
            }
        }
        if (json.has("template")) {
            if (json.isNull("template")) {
                obj.realmSet$template(null);
            } else {
                obj.realmSet$template((String) json.getString("template"));
            }
        }
        if (json.has("access")) {
            if (json.isNull("access")) {
                obj.realmSet$access(null);
            } else {
                obj.realmSet$access((String) json.getString("access"));
            }
        }
        if (json.has("attributes")) {
            if (json.isNull("attributes")) {
                obj.realmSet$attributes(null);
            } else {
                // A non-null array replaces the whole list, and the items keep their array order.
                // Each item is created or updated with the same update flag, and an empty array
                // leaves the list empty.
                obj.realmGet$attributes().clear();
                JSONArray array = json.getJSONArray("attributes");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject requires every array element to be a JSON object. Any other
                    // element makes it throw JSONException partway through, with the earlier items
                    // already added.
                    com.dordezo.farol.codebase.models.app.AppFeatureAttribute item = a2.a(realm, array.getJSONObject(i), update);
                    obj.realmGet$attributes().add(item);
                }
            }
        }
        return obj;
    }

    public static AppFeature a(Realm realm, AppFeature newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // A source already copied in this call returns its earlier result, so an object reached
        // through two links is copied once.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppFeature) cachedRealmObject;
        } else {
            // The id from newObject is passed here, at creation. On a managed proxy, the id setter
            // returns or throws instead of writing.
            com.dordezo.farol.codebase.models.app.AppFeature realmObject = (AppFeature) realm.a(com.dordezo.farol.codebase.models.app.AppFeature.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
            // Cached before the attributes are copied, so an attribute that links back here gets
            // this object instead of a second copy.
            cache.put(newObject, (RealmObjectProxy) realmObject);

            realmObject.realmSet$name(newObject.realmGet$name());
            realmObject.realmSet$icon(newObject.realmGet$icon());
            realmObject.realmSet$template(newObject.realmGet$template());
            realmObject.realmSet$access(newObject.realmGet$access());

            RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> attributesList = newObject.realmGet$attributes();
            // A null attributes list leaves the new object's list untouched instead of clearing
            // it.
            if (attributesList != null) {
                RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> attributesRealmList = realmObject.realmGet$attributes();
                attributesRealmList.clear();
                for (int i = 0; i < attributesList.size(); i++) {
                    com.dordezo.farol.codebase.models.app.AppFeatureAttribute attributesItem = attributesList.get(i);
                    com.dordezo.farol.codebase.models.app.AppFeatureAttribute cacheattributes = (com.dordezo.farol.codebase.models.app.AppFeatureAttribute) cache.get(attributesItem);
                    if (cacheattributes != null) {
                        attributesRealmList.add(cacheattributes);
                    } else {
                        // Unlike the update method, which always passes true, items here get the
                        // caller's update flag.
                        attributesRealmList.add(a2.b(realm, attributesList.get(i), update, cache));
                    }
                }
            }

            return realmObject;
        }
    }

    public static long a(Realm realm, AppFeature object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm with the same s() is not written again; its
        // existing row index is returned.
        if ((object instanceof RealmObjectProxy)
                && ((RealmObjectProxy) object).b().c() != null
                && ((RealmObjectProxy) object).b().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).b().d().i();
        }
        // From here on, the row is written through native table calls on tableNativePtr and the
        // columnInfo indices, without building a proxy.
        Table table = realm.c(AppFeature.class);
        long tableNativePtr = table.getNativePtr();
        AppFeatureRealmProxy.a_2 columnInfo = (AppFeatureRealmProxy.a_2) realm.t().a(AppFeature.class);
        long pkColumnIndex = columnInfo.d;
        String primaryKeyValue = object.realmGet$id();
        long existingRowIndex;
        if (primaryKeyValue == null) {
            existingRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            existingRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (existingRowIndex != Table.NO_MATCH) {
            // a row with this primary key already exists; this call always throws
            Table.a((Object) primaryKeyValue);
            throw null;
        }
        // Reached only when no row holds this id, null included.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // The row index is cached before the links are written, so an attribute that leads back to
        // this object reuses this row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        // Null fields are skipped because the row was just created; nothing old has to be cleared.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
        }
        String realmGet$icon = object.realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$icon, false);
        }
        String realmGet$template = object.realmGet$template();
        if (realmGet$template != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$template, false);
        }
        String realmGet$access = object.realmGet$access();
        if (realmGet$access != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$access, false);
        }

        RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> attributesList = object.realmGet$attributes();
        // A null attributes list writes no links. A non-null one appends each item's row index in
        // list order, repeats included.
        if (attributesList != null) {
            OsList attributesOsList = new OsList(table.f(rowIndex), columnInfo.i);
            for (com.dordezo.farol.codebase.models.app.AppFeatureAttribute attributesItem : attributesList) {
                Long cacheItemIndexattributes = cache.get(attributesItem);
                if (cacheItemIndexattributes == null) {
                    // An item missing from the cache gets its row index from a2.a with the same
                    // cache, so its own links share the cache too.
                    cacheItemIndexattributes = a2.a(realm, attributesItem, cache);
                }
                attributesOsList.b(cacheItemIndexattributes);
            }
        }

        // Returns the new row's index, which is also the value the cache holds for object.
        return rowIndex;
    }

    public static long b(Realm realm, AppFeature object, Map<RealmModel, Long> cache) {
        if ((object instanceof RealmObjectProxy)
                && ((RealmObjectProxy) object).b().c() != null
                && ((RealmObjectProxy) object).b().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).b().d().i();
        }
        Table table = realm.c(AppFeature.class);
        long tableNativePtr = table.getNativePtr();
        AppFeatureRealmProxy.a_2 columnInfo = (AppFeatureRealmProxy.a_2) realm.t().a(AppFeature.class);
        long pkColumnIndex = columnInfo.d;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike the insert path, an existing row with this primary key is reused and overwritten
        // instead of rejected.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The cache is filled whether the row was found or created, so later links to object reuse
        // this row.
        cache.put(object, rowIndex);
        String realmGet$name = object.realmGet$name();
        // Unlike the insert path, null fields are written as null because a reused row may still
        // hold old values. For example, a stored name with a null incoming name ends up null.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$icon = object.realmGet$icon();
        if (realmGet$icon != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$icon, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$template = object.realmGet$template();
        if (realmGet$template != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$template, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        String realmGet$access = object.realmGet$access();
        if (realmGet$access != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$access, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }

        OsList attributesOsList = new OsList(table.f(rowIndex), columnInfo.i);
        RealmList<com.dordezo.farol.codebase.models.app.AppFeatureAttribute> attributesList = object.realmGet$attributes();
        // Same length: each position is overwritten in place. Otherwise the list is emptied and
        // refilled, and a null list just ends up empty. Example: with 3 stored links, a 3-item
        // list replaces positions 0 to 2; a 2-item list clears the list and appends 2.
        if (attributesList != null && attributesList.size() == attributesOsList.f()) {
            final int objectsCount = attributesList.size();
            for (int i = 0; i < objectsCount; i++) {
                com.dordezo.farol.codebase.models.app.AppFeatureAttribute attributesItem = attributesList.get(i);
                Long cacheItemIndexattributes = cache.get(attributesItem);
                if (cacheItemIndexattributes == null) {
                    // Items go through a2.b here, where the insert path uses a2.a, and both get
                    // the same cache.
                    cacheItemIndexattributes = a2.b(realm, attributesItem, cache);
                }
                attributesOsList.d(i, cacheItemIndexattributes);
            }
        } else {
            attributesOsList.e();
            if (attributesList != null) {
                for (com.dordezo.farol.codebase.models.app.AppFeatureAttribute attributesItem : attributesList) {
                    Long cacheItemIndexattributes = cache.get(attributesItem);
                    if (cacheItemIndexattributes == null) {
                        cacheItemIndexattributes = a2.b(realm, attributesItem, cache);
                    }
                    attributesOsList.b(cacheItemIndexattributes);
                }
            }
        }

        // Returns the row's index whether that row was reused or newly created.
        return rowIndex;
    }
}
