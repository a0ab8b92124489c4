/*
 * Maps the AppMenuSection model onto a Realm table with a string primary key id, a nullable string
 * name, a non-null integer order and a list of links to AppMenuItem. Static methods build the
 * schema, create or update objects from JSON, copy objects into a realm, write rows directly
 * through the native table pointer, and make detached copies down to a depth limit. Instance
 * accessors read and write columns through the ProxyState in c, using the column indices held in
 * b; c() fills both from the thread-local object context. Item links are handed to e2 and threaded
 * through a shared identity cache, so an object met twice maps to one row or copy.
 */
package io.realm;

import com.dordezo.farol.codebase.models.app.AppMenuItem;
import com.dordezo.farol.codebase.models.app.AppMenuSection;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppMenuSectionRealmProxy extends AppMenuSection implements RealmObjectProxy, AppMenuSectionRealmProxyInterface {

    /**
     * Built once by k() when the class loads; l() hands out this same instance.
     */
    private static final OsObjectSchemaInfo e = k();
    /**
     * Column indices for this object's table, taken from the thread-local context in c(); every
     * accessor passes b.d to b.g as column numbers.
     */
    private a_2 b;
    /**
     * Per-object state filled by c(). Its c() gives the realm and its d() gives the row that each
     * accessor works on.
     */
    private ProxyState<AppMenuSection> c;
    /**
     * Lazily built wrapper over the features column, created by realmGet$features and then reused.
     */
    private RealmList<AppMenuItem> d;

    /**
     * Instances are made in the JSON and copy paths just after the thread-local object context is
     * set for a found row, and before that context is reset.
     */
    AppMenuSectionRealmProxy() {
        this.c.i();
    }

    /**
     * Builds a fresh set of column indices from the given schema. The a_2 constructor resolves
     * each index by property name.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    private static OsObjectSchemaInfo k() {
        // The field count 4 matches the four properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppMenuSection", 4, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("order", RealmFieldType.INTEGER, false, false, true);
        // features is declared as a list whose targets live in the AppMenuItem table, named here
        // as a string.
        builder.a("features", RealmFieldType.LIST, "AppMenuItem");
        return builder.a();
    }

    public static OsObjectSchemaInfo l() {
        return e;
    }

    @Override
    public void c() {
        // Runs only once; later calls keep the existing state.
        if (this.c != null) {
            return;
        }
        // The caller must have set this thread-local context beforehand; its values are copied
        // into the new state, so a later reset of the context does not affect this proxy.
        BaseRealm.RealmObjectContext context = BaseRealm.j.get();
        this.b = (a_2) context.c();
        this.c = new ProxyState<AppMenuSection>(this);
        this.c.a(context.e());
        this.c.b(context.f());
        this.c.a(context.b());
        this.c.a(context.d());
    }

    /**
     * With update true, the id is looked up first, and a match becomes a proxy on the existing
     * row; otherwise a new object is created with that id. name, order and features are then
     * applied only for keys the JSON has. For example, {"id":"a","order":3} with update true and
     * an existing row "a" changes only order and keeps name and features.
     */
    public static AppMenuSection a(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Capacity 1, since features is the only field that can be excluded.
        List<String> excludeFields = new ArrayList(1);
        AppMenuSection obj = null;
        if (update) {
            Table table = realm.c(AppMenuSection.class);
            long pkColumnIndex = ((a_2) realm.t().a(AppMenuSection.class)).d;
            long rowIndex = -1;
            // A JSON null id searches for the row whose primary key is null.
            if (json.isNull("id")) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, json.getString("id"));
            }
            // -1 means no matching row; creation below then takes over.
            if (rowIndex != -1) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(AppMenuSection.class), false, Collections.emptyList());
                    obj = new AppMenuSectionRealmProxy();
                } finally {
                    // The object context is reset in finally, so it is cleared even if building
                    // the proxy throws.
                    objectContext.a();
                }
            }
        }
        // obj is still null here when update is false or when no row matched the id.
        if (obj == null) {
            // When present, features is kept out of object creation and filled from the array
            // further down.
            if (json.has("features")) {
                excludeFields.add("features");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (AppMenuSectionRealmProxy) realm.a(AppMenuSection.class, null, true, excludeFields);
                } else {
                    obj = (AppMenuSectionRealmProxy) realm.a(AppMenuSection.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // Creating an object needs the primary key, so a JSON object without "id" is
                // rejected.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                obj.realmSet$name(null);
            } else {
                obj.realmSet$name(json.getString("name"));
            }
        }
        if (json.has("order")) {
            // order cannot be null. A JSON null throws, while a missing key leaves the current
            // value alone.
            if (json.isNull("order")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'order' to null.");
            }
            obj.realmSet$order(json.getInt("order"));
        }
        if (json.has("features")) {
            if (json.isNull("features")) {
                obj.realmSet$features(null);
            } else {
                // The JSON array replaces the list rather than extending it. A JSON null sets the
                // list itself to null.
                obj.realmGet$features().clear();
                JSONArray array = json.getJSONArray("features");
                int i = 0;
                while (i < array.length()) {
                    // Each element goes to e2.a with the same realm and update flag, and its
                    // result is appended in array order.
                    AppMenuItem item = e2.a(realm, array.getJSONObject(i), update);
                    obj.realmGet$features().add(item);
                    i++;
                }
            }
        }
        return obj;
    }

    /**
     * Upsert row writer that returns the row index. It finds the row by id, creates it if missing,
     * and then writes every field, including a null name, so an existing row ends up holding
     * exactly this object's values.
     */
    public static long b(Realm realm, AppMenuSection object, Map<RealmModel, Long> cache) {
        // An object already managed by a realm whose s() value matches this one is not rewritten;
        // its existing row index is returned.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).b().c() != null && ((RealmObjectProxy) object).b().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).b().d().i();
        }
        Table table = realm.c(AppMenuSection.class);
        // The native pointer is taken once and reused by every native setter below.
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.t().a(AppMenuSection.class);
        long pkColumnInfo = columnInfo.d;
        String primaryKeyValue = object.realmGet$id();
        // A null id looks for the row whose primary key is null, matching the null-id case in the
        // JSON path.
        long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnInfo) : Table.nativeFindFirstString(tableNativePtr, pkColumnInfo, primaryKeyValue);
        if (rowIndex == -1) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnInfo, primaryKeyValue);
        }
        // The row is cached before the features are walked. An item that links back to this
        // section then finds its row in the cache instead of recursing again.
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$name = object.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        // order is always written; the int is widened to long for the integer column.
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, (long) object.realmGet$order(), false);
        RealmList<AppMenuItem> realmGet$features = object.realmGet$features();
        // Wraps the features column of the target row, whether that row was just created or
        // already existed.
        OsList osList = new OsList(table.f(rowIndex), columnInfo.g);
        // A null list or a size change clears the stored list and appends every item again. When
        // the sizes match, each slot is overwritten by index instead, so the list is never
        // emptied.
        if (realmGet$features == null || realmGet$features.size() != osList.f()) {
            osList.e();
            if (realmGet$features != null) {
                Iterator it = realmGet$features.iterator();
                while (it.hasNext()) {
                    AppMenuItem appMenuItemsItem = (AppMenuItem) it.next();
                    // The item's row index comes from the cache if the item was already written in
                    // this call chain; on a miss, e2.b is called with the same cache, so shared
                    // items are written once.
                    Long cacheItemIndexfeatures = (Long) cache.get(appMenuItemsItem);
                    if (cacheItemIndexfeatures == null) {
                        cacheItemIndexfeatures = Long.valueOf(e2.b(realm, appMenuItemsItem, cache));
                    }
                    osList.b(cacheItemIndexfeatures.longValue());
                }
            }
        } else {
            int objectCount = realmGet$features.size();
            for (int i = 0; i < objectCount; i++) {
                AppMenuItem appMenuItemsItem2 = (AppMenuItem) realmGet$features.get(i);
                Long cacheItemIndexfeatures2 = (Long) cache.get(appMenuItemsItem2);
                if (cacheItemIndexfeatures2 == null) {
                    cacheItemIndexfeatures2 = Long.valueOf(e2.b(realm, appMenuItemsItem2, cache));
                }
                osList.d((long) i, cacheItemIndexfeatures2.longValue());
            }
        }
        return rowIndex;
    }

    /**
     * Creates a new managed object from newObject. A cache hit returns the copy already made in
     * this call chain. name and order are copied and features is rebuilt. A null source list
     * leaves the new object's list as created.
     */
    public static AppMenuSection a(Realm realm, AppMenuSection newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmObjectProxy realmObject = (RealmObjectProxy) cache.get(newObject);
        if (realmObject != null) {
            return (AppMenuSection) realmObject;
        }
        // The id is given at creation, because realmSet$id never stores a value afterwards.
        AppMenuSection realmObject2 = (AppMenuSection) realm.a(AppMenuSection.class, newObject.realmGet$id(), false, Collections.emptyList());
        // Registered before copying features, so an item referring back to this section reuses
        // this copy instead of creating a second one.
        cache.put(newObject, (RealmObjectProxy) realmObject2);
        realmObject2.realmSet$name(newObject.realmGet$name());
        realmObject2.realmSet$order(newObject.realmGet$order());
        RealmList<AppMenuItem> listfeatures = newObject.realmGet$features();
        if (listfeatures != null) {
            RealmList<AppMenuItem> listfeaturesRealmList = realmObject2.realmGet$features();
            listfeaturesRealmList.clear();
            int i = 0;
            while (i < listfeatures.size()) {
                AppMenuItem item = (AppMenuItem) listfeatures.get(i);
                // An item already copied in this call chain is reused from the cache; any other
                // item goes to e2.b with the caller's update flag and the same cache.
                AppMenuItem cacheitem = (AppMenuItem) cache.get(item);
                if (cacheitem != null) {
                    listfeaturesRealmList.add(cacheitem);
                } else {
                    listfeaturesRealmList.add(e2.b(realm, item, update, cache));
                }
                i++;
            }
        }
        return realmObject2;
    }

    /**
     * Overwrites an existing managed object with newObject's name, order and features. The id is
     * not touched, because the row was found by that id.
     */
    static AppMenuSection a(Realm realm, AppMenuSection realmObject, AppMenuSection newObject, Map<RealmModel, RealmObjectProxy> cache) {
        realmObject.realmSet$name(newObject.realmGet$name());
        realmObject.realmSet$order(newObject.realmGet$order());
        RealmList<AppMenuItem> listfeatures = newObject.realmGet$features();
        RealmList<AppMenuItem> listfeaturesRealmList = realmObject.realmGet$features();
        int objectCount;
        int i;
        // Same sync rule as the row writer: overwrite by index when sizes match, otherwise clear
        // and rebuild. A null source list leaves the managed list empty.
        if (listfeatures == null || listfeatures.size() != listfeaturesRealmList.size()) {
            listfeaturesRealmList.clear();
            if (listfeatures != null) {
                objectCount = 0;
                while (objectCount < listfeatures.size()) {
                    AppMenuItem item = (AppMenuItem) listfeatures.get(objectCount);
                    AppMenuItem cacheitem = (AppMenuItem) cache.get(item);
                    if (cacheitem != null) {
                        listfeaturesRealmList.add(cacheitem);
                    } else {
                        // Items are always passed with update true here, whatever flag the outer
                        // call received.
                        listfeaturesRealmList.add(e2.b(realm, item, true, cache));
                    }
                    objectCount++;
                }
            }
        } else {
            objectCount = listfeatures.size();
            for (i = 0; i < objectCount; i++) {
                AppMenuItem item2 = (AppMenuItem) listfeatures.get(i);
                AppMenuItem cacheitem2 = (AppMenuItem) cache.get(item2);
                if (cacheitem2 != null) {
                    listfeaturesRealmList.set(i, cacheitem2);
                } else {
                    listfeaturesRealmList.set(i, e2.b(realm, item2, true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Entry point for copy-or-update. Checks run in this order: an object from another realm
     * instance by b is rejected, an object already in this realm is returned as is, and a cache
     * hit is returned. Otherwise, with update set, the id is looked up. For example, with update
     * true and id "x" absent, canUpdate turns false and a(realm, object, true, cache) creates the
     * object, still passing update true on to the items.
     */
    public static AppMenuSection b(Realm realm, AppMenuSection object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy realmObject = (RealmObjectProxy) object;
            if (realmObject.b().c() != null) {
                BaseRealm baseRealm = realmObject.b().c();
                // An object managed by a realm whose b differs is rejected. One managed by a realm
                // with an equal s() value is returned unchanged, without copying.
                if (baseRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else if (baseRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        AppMenuSection appMenuSection = null;
        // Fetched before the cache check, but used only in the update branch below.
        BaseRealm.RealmObjectContext objectContext = (BaseRealm.RealmObjectContext) BaseRealm.j.get();
        RealmObjectProxy cachedRealmObject = (RealmObjectProxy) cache.get(object);
        if (cachedRealmObject != null) {
            return (AppMenuSection) cachedRealmObject;
        }
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(AppMenuSection.class);
            long pkColumnIndex = ((a_2) realm.t().a(AppMenuSection.class)).d;
            String primaryKeyValue = object.realmGet$id();
            // A null id searches for the null primary key, the same as in the JSON path.
            long rowIndex = primaryKeyValue == null ? table.a(pkColumnIndex) : table.a(pkColumnIndex, primaryKeyValue);
            if (rowIndex != -1) {
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(AppMenuSection.class), false, Collections.emptyList());
                    appMenuSection = new AppMenuSectionRealmProxy();
                    // Cached before the fields are overwritten, so items that link back to this
                    // section resolve to this proxy.
                    cache.put(object, (RealmObjectProxy) appMenuSection);
                } finally {
                    objectContext.a();
                }
            } else {
                canUpdate = false;
            }
        }
        // canUpdate is true here only if a row with this id was found; otherwise a new object is
        // created even when update was requested.
        if (canUpdate) {
            return a(realm, appMenuSection, object, cache);
        }
        return a(realm, object, update, cache);
    }

    /**
     * Insert-only variant: unlike b(), an existing row with the same id is not reused; Table.a is
     * reached instead.
     */
    public static long a(Realm realm, AppMenuSection object, Map<RealmModel, Long> cache) {
        // Same early return as in b(): an object already managed by a realm with an equal s()
        // value is not written again.
        if ((object instanceof RealmObjectProxy) && ((RealmObjectProxy) object).b().c() != null && ((RealmObjectProxy) object).b().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).b().d().i();
        }
        Table table = realm.c(AppMenuSection.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.t().a(AppMenuSection.class);
        long pkColumnInfo = columnInfo.d;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex = primaryKeyValue == null ? Table.nativeFindFirstNull(tableNativePtr, pkColumnInfo) : Table.nativeFindFirstString(tableNativePtr, pkColumnInfo, primaryKeyValue);
        if (rowIndex != -1) {
            // never returns: a row with this primary key already exists
            Table.a(primaryKeyValue);
        }
        // Reached only when no row holds this id, because the branch above does not return
        // normally.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnInfo, primaryKeyValue);
        cache.put(object, Long.valueOf(rowIndex));
        String realmGet$name = object.realmGet$name();
        // A null name is not written here, unlike in b(); the new row keeps whatever its name
        // column starts with.
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$name, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.f, rowIndex, (long) object.realmGet$order(), false);
        RealmList<AppMenuItem> realmGet$features = object.realmGet$features();
        // A null features list leaves the new row's list untouched. Each item's row index comes
        // from the cache or from e2.a with the same cache.
        if (realmGet$features != null) {
            OsList osList = new OsList(table.f(rowIndex), columnInfo.g);
            Iterator it = realmGet$features.iterator();
            while (it.hasNext()) {
                AppMenuItem appMenuItemsItem = (AppMenuItem) it.next();
                Long cacheItemIndexfeatures = (Long) cache.get(appMenuItemsItem);
                if (cacheItemIndexfeatures == null) {
                    cacheItemIndexfeatures = Long.valueOf(e2.a(realm, appMenuItemsItem, cache));
                }
                osList.b(cacheItemIndexfeatures.longValue());
            }
        }
        return rowIndex;
    }

    /**
     * Builds a detached AppMenuSection tree from a managed one, going down to maxDepth levels of
     * links. Depth counts from the caller's starting value, and one cache is shared across the
     * whole tree.
     */
    public static AppMenuSection a(AppMenuSection realmSource, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Anything past maxDepth, or a null source, becomes null in the detached copy.
        if (currentDepth > maxDepth || realmSource == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmSource);
        AppMenuSection standaloneObject;
        if (cachedObject == null) {
            standaloneObject = new AppMenuSection();
            // The cache records the shallowest depth at which each source was copied. A hit at the
            // same or greater depth is reused as is. A hit at a smaller depth fills the same copy
            // again so it can expand further. For example, with maxDepth 2, an object first
            // reached at depth 2 has null features; reached again at depth 1, its items are
            // copied.
            cache.put(realmSource, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else if (currentDepth >= cachedObject.a) {
            return (AppMenuSection) cachedObject.b;
        } else {
            standaloneObject = (AppMenuSection) cachedObject.b;
            cachedObject.a = currentDepth;
        }
        // Scalars are copied on every fill, including a refill at a shallower depth, so they
        // always match the source.
        standaloneObject.realmSet$id(realmSource.realmGet$id());
        standaloneObject.realmSet$name(realmSource.realmGet$name());
        standaloneObject.realmSet$order(realmSource.realmGet$order());
        // At the depth limit features is set to null rather than an empty list, so a cut-off list
        // can be told apart from a truly empty one.
        if (currentDepth == maxDepth) {
            standaloneObject.realmSet$features(null);
        } else {
            // The source list is read here without a null check, so a managed source is expected
            // to supply a list.
            RealmList<AppMenuItem> managedListfeatures = realmSource.realmGet$features();
            RealmList<AppMenuItem> standaloneListfeatures = new RealmList();
            standaloneObject.realmSet$features(standaloneListfeatures);
            int nextDepth = currentDepth + 1;
            int size = managedListfeatures.size();
            for (int i = 0; i < size; i++) {
                // Items are copied one level deeper with the same cache, so an item shared by
                // several sections becomes a single detached object.
                standaloneListfeatures.add(e2.a((AppMenuItem) managedListfeatures.get(i), nextDepth, maxDepth, cache));
            }
        }
        return standaloneObject;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Exact class match is required, so another subclass of AppMenuSection is never equal.
        if (other == null || AppMenuSectionRealmProxy.class != other.getClass()) {
            return false;
        }
        AppMenuSectionRealmProxy otherProxy = (AppMenuSectionRealmProxy) other;
        String path = this.c.c().s();
        String otherPath = otherProxy.c.c().s();
        // Two proxies are equal when the realm s() value, the table name and the row index all
        // match. A null on both sides counts as a match.
        if (path != null ? !path.equals(otherPath) : otherPath != null) {
            return false;
        }
        String tableName = this.c.d().h().d();
        String otherTableName = otherProxy.c.d().h().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }
        // The row index is the last part compared. Two proxies on the same row of the same table
        // in the same realm are equal even if they are distinct Java objects.
        return this.c.d().i() == otherProxy.c.d().i();
    }

    @Override
    public int hashCode() {
        String path = this.c.c().s();
        String tableName = this.c.d().h().d();
        long rowIndex = this.c.d().i();
        // Hash uses the same three parts as equals, so equal proxies hash alike.
        int result = 17;
        result = 31 * result + (path != null ? path.hashCode() : 0);
        result = 31 * result + (tableName != null ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into 32 bits. Index 5 gives 5; index 2^32+1 has 1 in both
        // halves, which XOR to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    public String toString() {
        // Fields of an invalid object cannot be read, so a fixed text is returned.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder append = stringBuilder.append("AppMenuSection = proxy[");
        append.append("{id:");
        // Every append lands in one builder whichever variable name is used, so the result holds
        // all four parts. For example,
        // {id:a},{name:null},{order:2},{features:RealmList<AppMenuItem>[0]} appears inside the
        // proxy[ and ] brackets.
        stringBuilder = append.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        append = stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        append.append("}");
        append.append(",");
        append.append("{order:");
        append.append(realmGet$order());
        append.append("}");
        append.append(",");
        append.append("{features:");
        // Only the list size is printed, not the items.
        append.append("RealmList<AppMenuItem>[").append(realmGet$features().size()).append("]");
        append.append("}");
        append.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> b() {
        return this.c;
    }

    public RealmList<AppMenuItem> realmGet$features() {
        // Every accessor calls m() on the realm before it touches the row.
        this.c.c().m();
        if (this.d != null) {
            return this.d;
        }
        // The list wrapper is built once and reused on later calls.
        this.d = new RealmList(AppMenuItem.class, this.c.d().j(this.b.g), this.c.c());
        return this.d;
    }

    /**
     * In the branch where c.f() is true, the call first returns early if c.a() is false or if
     * features is in the excluded-name list. An unmanaged list is then rebuilt: null and managed
     * items are kept as they are and every other item is replaced by realm.a(item), in order. The
     * caller's list is not altered.
     */
    public void realmSet$features(RealmList<AppMenuItem> value) {
        if (this.c.f()) {
            if (!this.c.a()) {
                return;
            }
            // Nothing is written when "features" is in the name list the state returns, so a list
            // excluded at creation is not touched here.
            if (this.c.b().contains("features")) {
                return;
            }
            // unmanaged items are copied into the Realm first
            if (value != null && !value.isManaged()) {
                Realm realm = (Realm) this.c.c();
                RealmList<AppMenuItem> original = value;
                value = new RealmList<AppMenuItem>();
                for (AppMenuItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item));
                    }
                }
            }
        }
        this.c.c().m();
        OsList osList = this.c.d().j(this.b.g);
        // Equal sizes are overwritten slot by slot; otherwise the stored list is cleared and
        // refilled. A null value leaves it empty.
        if (value != null && value.size() == osList.f()) {
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                AppMenuItem linkedObject = value.get(i);
                // c.a is called on each item before its row index is read. The cast on the next
                // line requires every item to be a proxy by this point.
                this.c.a(linkedObject);
                osList.d((long) i, ((RealmObjectProxy) linkedObject).b().d().i());
            }
        } else {
            osList.e();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                AppMenuItem linkedObject = value.get(i);
                this.c.a(linkedObject);
                osList.b(((RealmObjectProxy) linkedObject).b().d().i());
            }
        }
    }

    public String realmGet$id() {
        this.c.c().m();
        // Reads column b.d of the current row as a string; null stays null.
        return this.c.d().i(this.b.d);
    }

    public void realmSet$id(String value) {
        // id cannot change once the proxy state reports the object as built. The other branch
        // accepts the call and stores nothing.
        if (!this.c.f()) {
            this.c.c().m();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    public String realmGet$name() {
        this.c.c().m();
        return this.c.d().i(this.b.e);
    }

    /**
     * When c.f() is false, the value is written on the row directly. Otherwise it is written only
     * if c.a() is true, through the row's table with the row index and a true flag. A null value
     * clears the column in both branches.
     */
    public void realmSet$name(String value) {
        if (!this.c.f()) {
            this.c.c().m();
            if (value == null) {
                this.c.d().b(this.b.e);
            } else {
                this.c.d().a(this.b.e, value);
            }
        } else if (this.c.a()) {
            Row row = this.c.d();
            if (value == null) {
                row.h().a(this.b.e, row.i(), true);
            } else {
                row.h().a(this.b.e, row.i(), value, true);
            }
        }
    }

    public int realmGet$order() {
        this.c.c().m();
        // The column holds a long, narrowed to int here. The setters only ever store int values,
        // so those round-trip unchanged.
        return (int) this.c.d().h(this.b.f);
    }

    /**
     * Same two-branch write as realmSet$name. order has no null case because it is a primitive
     * int, widened to long for the column.
     */
    public void realmSet$order(int value) {
        if (!this.c.f()) {
            this.c.c().m();
            this.c.d().b(this.b.f, (long) value);
        } else if (this.c.a()) {
            Row row = this.c.d();
            row.h().b(this.b.f, row.i(), (long) value, true);
        }
    }

    /**
     * Column indices for AppMenuSection: d is id, e is name, f is order, g is features.
     */
    static final class a_2 extends ColumnInfo {
        long d;
        long e;
        long f;
        long g;

        a_2(OsSchemaInfo schemaInfo) {
            // 4 matches the four column indices stored below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AppMenuSection");
            this.d = a("id", "id", objectSchemaInfo);
            this.e = a("name", "name", objectSchemaInfo);
            this.f = a("order", "order", objectSchemaInfo);
            this.g = a("features", "features", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo rawSource, ColumnInfo rawDestination) {
            a_2 source = (a_2) rawSource;
            a_2 destination = (a_2) rawDestination;
            destination.d = source.d;
            destination.e = source.e;
            destination.f = source.f;
            destination.g = source.g;
        }
    }
}
