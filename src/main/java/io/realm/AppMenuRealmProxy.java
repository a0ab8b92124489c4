/*
 * Backs AppMenu with one Realm row: a string primary key id and two link lists, side and home, all
 * read and written through a ProxyState that holds the realm and row, plus column indices from
 * AppMenuColumnInfo. copyOrUpdate, createOrUpdateUsingJsonObject, insert and insertOrUpdate bring
 * outside data in. Each looks up a row by id, then either rewrites the lists of the found row or
 * creates a new row, recursing into the linked element types. createDetachedCopy goes the other
 * way and builds an unmanaged AppMenu graph down to a depth limit. All recursive paths share a
 * cache keyed by the input object, so each input instance maps to one row or copy even when
 * references repeat or cycle. A proxy is usable only after realm$injectObjectContext has read the
 * thread's object context, which callers set just before construction and clear right after it.
 */
package io.realm;

import com.dordezo.farol.codebase.models.app.AppMenu;
import com.dordezo.farol.codebase.models.app.AppMenuItem;
import com.dordezo.farol.codebase.models.app.AppMenuSection;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Each instance views one row of the AppMenu table. The overridden accessors read and write that
 * row through proxyState and columnInfo instead of holding values themselves, and the two list
 * wrappers are built on first use and kept.
 */
public class AppMenuRealmProxy extends AppMenu
    implements RealmObjectProxy, h2 {

    /**
     * Maps the three AppMenu fields to their column indices in the schema the Realm is opened
     * with.
     */
    static final class AppMenuColumnInfo extends ColumnInfo {
        /**
         * Column of the primary key. copyOrUpdate, createOrUpdateUsingJsonObject, insert and
         * insertOrUpdate all search this column to find an existing row.
         */
        long idIndex;
        /**
         * Column of the side link list, read by realmGet$side and rewritten by realmSet$side,
         * insert, insertOrUpdate and update.
         */
        long sideIndex;
        /**
         * Column of the home link list, used the same way as sideIndex.
         */
        long homeIndex;

        /**
         * Looks up the AppMenu object schema in schemaInfo and records where each column sits in
         * it. The two names passed for each column are the same string.
         */
        AppMenuColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 3 matches the three columns added below.
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("AppMenu");
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.sideIndex = addColumnDetails("side", "side", objectSchemaInfo);
            this.homeIndex = addColumnDetails("home", "home", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            // Both arguments must be AppMenuColumnInfo instances, or the casts throw
            // ClassCastException.
            final AppMenuColumnInfo srcInfo = (AppMenuColumnInfo) src;
            final AppMenuColumnInfo dstInfo = (AppMenuColumnInfo) dst;
            // Only the three indices are copied, so afterwards dst points at exactly the columns
            // src does.
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.sideIndex = srcInfo.sideIndex;
            dstInfo.homeIndex = srcInfo.homeIndex;
        }
    }

    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Assigned from the thread's object context in realm$injectObjectContext and null before that,
     * so no accessor may run before injection.
     */
    private AppMenuColumnInfo columnInfo;
    /**
     * Holds the realm, the row, the default-value flag and the excluded field names for this
     * proxy. Every accessor goes through it.
     */
    private ProxyState<AppMenu> proxyState;
    /**
     * Wrapper around the side link list, created on the first realmGet$side call and returned
     * unchanged afterwards, so all callers share one RealmList instance.
     */
    private RealmList<AppMenuSection> sideList;
    /**
     * Wrapper around the home link list, cached the same way as sideList.
     */
    private RealmList<AppMenuItem> homeList;

    AppMenuRealmProxy() {
        // Ends construction. From here on, setters write straight to the row and realmSet$id
        // always throws.
        proxyState.setConstructionFinished();
    }

    /**
     * Resolves the column indices against the schema the Realm was actually opened with.
     */
    public static AppMenuColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new AppMenuColumnInfo(schemaInfo);
    }

    /**
     * Returns a managed AppMenu for newObject. That is newObject itself if it already lives in
     * this Realm file, or the managed object already made from it during this call. With update
     * true and a row that has the same id, it is that row with its lists rewritten. Otherwise it
     * is a newly created row. For example, update true with an id that no row has leads to copy
     * with update false.
     */
    public static AppMenu copyOrUpdate(Realm realm, AppMenu newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (newObject instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy)newObject;
            BaseRealm baseRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (baseRealm != null) {
                // A managed object from a Realm opened on another thread is rejected before
                // anything is read from it.
                if (baseRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The object is already managed by this same Realm file, so it is returned as is
                // and nothing is copied.
                if (baseRealm.getPath().equals(realm.getPath())) {
                    return newObject;
                }
            }
        }
        // Fetched before the lookup so that the found row can be handed to the new proxy through
        // this per-thread context.
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache lives for the whole copy operation and is passed into nested copyOrUpdate and
        // copy calls, so every level sees the same input-to-managed mapping.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        AppMenu realmObject = null;
        // A hit means this input instance was already copied during this call, so the same managed
        // object is reused. This is also how cyclic references end.
        if (cachedRealmObject != null) return (AppMenu)cachedRealmObject;

        if (update) {
            Table table = realm.getTable(AppMenu.class);
            AppMenuColumnInfo columnInfo = (AppMenuColumnInfo) realm.getSchema().getColumnInfo(AppMenu.class);
            long pkColumnIndex = columnInfo.idIndex;
            String value = newObject.realmGet$id();
            // A null id is a valid key, so it is searched with findFirstNull rather than passed to
            // findFirstString. -1 means no row matched.
            long rowIndex;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            // When no row has this id, update is turned off, so the object and all of its nested
            // lists are copied as new rows with update passed as false.
            if (rowIndex != -1L) {
                try {
                    // The context must be set before the proxy is built so that
                    // realm$injectObjectContext picks up this row. Passing false for default
                    // values keeps the constructor from writing defaults into the row's existing
                    // lists.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AppMenu.class), false, Collections.<String> emptyList());
                    realmObject = new AppMenuRealmProxy();
                    // Cached before update runs, so a nested item that refers back to newObject
                    // resolves to this row instead of causing a second lookup.
                    cache.put(newObject, (RealmObjectProxy) realmObject);
                } finally {
                    // Cleared even if construction throws, so a later proxy built on this thread
                    // cannot pick up this row.
                    objectContext.clear();
                }
            } else {
                update = false;
            }
        }

        // At this point update is true only if a row with the id was found and realmObject holds
        // its proxy.
        if (update) {
            return update(realm, realmObject, newObject, cache);
        } else {
            return copy(realm, newObject, update, cache);
        }
    }

    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Three persisted properties and no computed ones, matching the column count in
        // AppMenuColumnInfo.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppMenu",
            3, 0);
        // The id is the indexed primary key and is not required, so null is a valid id. That is
        // why the lookups below search for null separately.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        // side links to rows of AppMenuSection and home to rows of AppMenuItem, each as an ordered
        // list.
        builder.addPersistedLinkProperty("side",
            RealmFieldType.LIST, "AppMenuSection");
        builder.addPersistedLinkProperty("home",
            RealmFieldType.LIST, "AppMenuItem");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Fills a new ProxyState from the thread's object context. Because of the early return, only
     * the first call has any effect, so a proxy stays bound to the row it was built for.
     */
    @Override
    public void realm$injectObjectContext() {
        // Injection runs only once. Later calls keep the first realm, row and column info.
        if (proxyState != null) {
            return;
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        columnInfo = (AppMenuColumnInfo) objectContext.getColumnInfo();
        proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(objectContext.getRealm());
        proxyState.setRow$realm(objectContext.getRow());
        proxyState.setAcceptDefaultValue$realm(objectContext.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(objectContext.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Fails before the row is read if the Realm is closed or otherwise no longer valid.
        proxyState.getRealm$realm().checkIfValid();
        // The value is read from the row on every call and nothing is cached, so a later write to
        // the row is seen by the next read.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public void realmSet$id(String value) {
        // createObjectInternal already stores the key in the new row, so the value passed in
        // during construction is dropped.
        if (proxyState.isUnderConstruction()) {
            // The primary key is assigned when the object is created, so it is ignored here.
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Once construction has finished, the id is fixed. Every call throws, even one that passes
        // the current value.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public RealmList<AppMenuSection> realmGet$side() {
        // The Realm is checked for validity on every call, even when the cached list is returned.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sideList != null) {
            return sideList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sideIndex);
            // The RealmList wraps the row's OsList, so adding, removing or setting through it
            // changes the stored links directly.
            sideList = new RealmList<AppMenuSection>(AppMenuSection.class, osList, proxyState.getRealm$realm());
            return sideList;
        }
    }

    @Override
    public void realmSet$side(RealmList<AppMenuSection> value) {
        if (proxyState.isUnderConstruction()) {
            // While under construction, only accepted and not excluded default values are written.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("side")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AppMenuSection> original = value;
                // A fresh unmanaged list collects the items. Managed items and nulls go in
                // unchanged, and unmanaged items are first copied into the realm with copyToRealm,
                // so each item has a row before its index is linked below.
                value = new RealmList<AppMenuSection>();
                for (AppMenuSection item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Reached both after construction and for an accepted, not excluded default during
        // construction.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sideIndex);
        // With equal sizes each slot is overwritten, for example 3 new items into 3 existing
        // slots. Otherwise the list is emptied and refilled. A null value leaves the list empty.
        if (value != null && value.size() == osList.size()) {
            // Same size: replace the rows in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AppMenuSection item = value.get(i);
                // Each item must be a valid managed object of this Realm, because its row index is
                // read on the next line.
                proxyState.checkValidObject(item);
                osList.setRow(i, ((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Used whenever the sizes differ. For example, 2 new items against 5 stored links
            // clears the list, which then gets 2 rows appended in order.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AppMenuSection item = value.get(i);
                proxyState.checkValidObject(item);
                osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    @Override
    public RealmList<AppMenuItem> realmGet$home() {
        // Same validity check and lazy caching as realmGet$side, on the home column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (homeList != null) {
            return homeList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.homeIndex);
            homeList = new RealmList<AppMenuItem>(AppMenuItem.class, osList, proxyState.getRealm$realm());
            return homeList;
        }
    }

    @Override
    public void realmSet$home(RealmList<AppMenuItem> value) {
        // Follows realmSet$side step for step on the home column: the same construction checks,
        // the same copying of unmanaged items and the same choice between overwriting in place and
        // rebuilding.
        if (proxyState.isUnderConstruction()) {
            // While under construction, only accepted and not excluded default values are written.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("home")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<AppMenuItem> original = value;
                // Managed items and nulls are kept unchanged. Unmanaged items are copied into the
                // realm so that they get rows.
                value = new RealmList<AppMenuItem>();
                for (AppMenuItem item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.homeIndex);
        // With equal sizes each slot is overwritten. Otherwise the list is emptied and refilled,
        // and a null value leaves it empty.
        if (value != null && value.size() == osList.size()) {
            // Same size: replace the rows in place.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AppMenuItem item = value.get(i);
                // Each item must be a valid managed object of this Realm, because its row index is
                // linked on the next line.
                proxyState.checkValidObject(item);
                osList.setRow(i, ((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Clearing drops only the links. The linked AppMenuItem rows stay in their own table.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                AppMenuItem item = value.get(i);
                proxyState.checkValidObject(item);
                osList.addRow(((RealmObjectProxy) item).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Finds or creates the AppMenu row for json and then fills side and home from it. With update
     * true an existing row found by id is reused. Otherwise a new row is created with the id taken
     * from the JSON. The list elements are built by the element types' own JSON methods with the
     * same update flag, and the managed proxy is returned.
     */
    public static AppMenu createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // The capacity of 2 covers the two list fields that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        AppMenuRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(AppMenu.class);
            AppMenuColumnInfo columnInfo = (AppMenuColumnInfo) realm.getSchema().getColumnInfo(AppMenu.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex;
            // With org.json, isNull is also true when the key is absent, so a JSON without id
            // looks up the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            // When no row matches, obj stays null and a new row is created below.
            if (rowIndex != -1L) {
                BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // realm$injectObjectContext reads this context during the constructor. false
                    // for default values keeps the constructor from writing defaults over the
                    // lists the found row already has.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(AppMenu.class), false, Collections.<String> emptyList());
                    obj = new AppMenuRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Lists present in the JSON are excluded from default values, since they are filled
            // from the JSON right after creation.
            if (json.has("side")) {
                excludeFields.add("side");
            }
            if (json.has("home")) {
                excludeFields.add("home");
            }
            // A new row cannot be created without the key. An explicit JSON null is accepted as
            // the null id.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // true lets createObjectInternal apply default values to fields other than those
                // in excludeFields.
                obj = (AppMenuRealmProxy) realm.createObjectInternal(AppMenu.class, null, true, excludeFields);
            } else {
                obj = (AppMenuRealmProxy) realm.createObjectInternal(AppMenu.class, json.getString("id"), true, excludeFields);
            }
        }

        if (json.has("side")) {
            // A JSON null empties the list. A key that is absent leaves the list unchanged.
            if (json.isNull("side")) {
                obj.realmSet$side(null);
            } else {
                // A JSON array replaces the whole list. Each element is created or updated with
                // the same update flag.
                obj.realmGet$side().clear();
                JSONArray array = json.getJSONArray("side");
                for (int i = 0; i < array.length(); i++) {
                    AppMenuSection item = AppMenuSectionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$side().add(item);
                }
            }
        }
        if (json.has("home")) {
            if (json.isNull("home")) {
                obj.realmSet$home(null);
            } else {
                // Same handling as side: the list is cleared and then refilled in JSON array
                // order.
                obj.realmGet$home().clear();
                JSONArray array = json.getJSONArray("home");
                for (int i = 0; i < array.length(); i++) {
                    AppMenuItem item = e2.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    obj.realmGet$home().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Creates a new row with newObject's id and copies both lists into it. For each item it reuses
     * the managed object already made from that item during this call, or copies or updates the
     * item with the caller's update flag. Returns the new managed object.
     */
    public static AppMenu copy(Realm realm, AppMenu newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (AppMenu) cachedRealmObject;
        }

        // Defaults are not accepted here, because both lists are set from newObject below.
        AppMenu realmObject = realm.createObjectInternal(AppMenu.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
        // Cached before the lists are copied, so a nested reference back to newObject resolves to
        // this object instead of copying it again.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        RealmList<AppMenuSection> sideNewList = newObject.realmGet$side();
        // A null list on the input leaves the new object's list empty.
        if (sideNewList != null) {
            RealmList<AppMenuSection> sideRealmList = realmObject.realmGet$side();
            // Items are added in input order, so the managed list keeps the same order and any
            // repeated entries.
            sideRealmList.clear();
            for (int i = 0; i < sideNewList.size(); i++) {
                AppMenuSection sideItem = sideNewList.get(i);
                // An item already handled, for instance the same section listed twice, maps to the
                // same managed object instead of a second row.
                AppMenuSection cachedSide = (AppMenuSection) cache.get(sideItem);
                if (cachedSide != null) {
                    sideRealmList.add(cachedSide);
                } else {
                    sideRealmList.add(AppMenuSectionRealmProxy.copyOrUpdate(realm, sideItem, update, cache));
                }
            }
        }

        RealmList<AppMenuItem> homeNewList = newObject.realmGet$home();
        if (homeNewList != null) {
            // Handled the same way as side, including cache reuse for repeated items.
            RealmList<AppMenuItem> homeRealmList = realmObject.realmGet$home();
            homeRealmList.clear();
            for (int i = 0; i < homeNewList.size(); i++) {
                AppMenuItem homeItem = homeNewList.get(i);
                AppMenuItem cachedHome = (AppMenuItem) cache.get(homeItem);
                if (cachedHome != null) {
                    homeRealmList.add(cachedHome);
                } else {
                    homeRealmList.add(e2.copyOrUpdate(realm, homeItem, update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes object as a new row without building a proxy for it and returns the row index. Nested
     * items are inserted the same way and linked by their row index. The cache maps each input
     * object to its row, so repeated or cyclic references link to a single row.
     */
    public static long insert(Realm realm, AppMenu object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by this Realm is not written again. Its existing row index
            // is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(AppMenu.class);
        // The native pointer is passed to the static native search methods for the primary key
        // lookup.
        long tableNativePtr = table.getNativePtr();
        AppMenuColumnInfo columnInfo = (AppMenuColumnInfo) realm.getSchema().getColumnInfo(AppMenu.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long existingRowIndex;
        if (primaryKeyValue == null) {
            existingRowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            existingRowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Plain insert never overwrites. An id that already exists, including a second null id,
        // throws.
        if (existingRowIndex != -1L) {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row is created with its key already set, and its lists are filled afterwards.
        long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // Cached before the lists are filled so that cycles resolve to this row.
        cache.put(object, rowIndex);

        RealmList<AppMenuSection> sideNewList = object.realmGet$side();
        if (sideNewList != null) {
            OsList sideOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sideIndex);
            for (AppMenuSection sideItem : sideNewList) {
                // An item seen earlier in this call reuses its row index. For example, the same
                // section listed twice links one row twice.
                Long cacheItemIndex = cache.get(sideItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = AppMenuSectionRealmProxy.insert(realm, sideItem, cache);
                }
                // The row is new, so its lists start empty and items are only appended.
                sideOsList.addRow(cacheItemIndex);
            }
        }

        RealmList<AppMenuItem> homeNewList = object.realmGet$home();
        if (homeNewList != null) {
            OsList homeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.homeIndex);
            // Same as side: cached rows are reused, and other items are inserted and then
            // appended.
            for (AppMenuItem homeItem : homeNewList) {
                Long cacheItemIndex = cache.get(homeItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = e2.insert(realm, homeItem, cache);
                }
                homeOsList.addRow(cacheItemIndex);
            }
        }
        return rowIndex;
    }

    /**
     * Works like insert, but a row with the same id is reused rather than treated as a duplicate,
     * its lists are rewritten, and nested items also go through insertOrUpdate. Returns the index
     * of the new or existing row.
     */
    public static long insertOrUpdate(Realm realm, AppMenu object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getIndex();
            }
        }
        Table table = realm.getTable(AppMenu.class);
        long tableNativePtr = table.getNativePtr();
        AppMenuColumnInfo columnInfo = (AppMenuColumnInfo) realm.getSchema().getColumnInfo(AppMenu.class);
        long pkColumnIndex = columnInfo.idIndex;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike insert, an existing row with the same id is reused and its lists are rewritten.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before the lists are written, so references that lead back to object resolve to
        // this row.
        cache.put(object, rowIndex);

        // The list is read from the row, so its stored size decides between overwriting and
        // rebuilding. On a new row the size is 0, so an empty input takes the in-place branch and
        // runs no iterations.
        OsList sideOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sideIndex);
        RealmList<AppMenuSection> sideNewList = object.realmGet$side();
        // With equal sizes each slot is overwritten in place. Otherwise the list is emptied and
        // rebuilt, and a null input list leaves it empty.
        if (sideNewList != null && sideNewList.size() == sideOsList.size()) {
            // Same size: replace the rows in place.
            int objects = sideNewList.size();
            for (int i = 0; i < objects; i++) {
                AppMenuSection sideItem = sideNewList.get(i);
                Long cacheItemIndex = cache.get(sideItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = AppMenuSectionRealmProxy.insertOrUpdate(realm, sideItem, cache);
                }
                sideOsList.setRow(i, cacheItemIndex);
            }
        } else {
            // On a new row any non-empty input ends up here, because the stored list starts empty.
            sideOsList.removeAll();
            if (sideNewList != null) {
                for (AppMenuSection sideItem : sideNewList) {
                    Long cacheItemIndex = cache.get(sideItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = AppMenuSectionRealmProxy.insertOrUpdate(realm, sideItem, cache);
                    }
                    sideOsList.addRow(cacheItemIndex);
                }
            }
        }

        // Same steps as side on the home column, with nested items also going through
        // insertOrUpdate.
        OsList homeOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.homeIndex);
        RealmList<AppMenuItem> homeNewList = object.realmGet$home();
        // With equal sizes each slot is overwritten in place. Otherwise the list is emptied and
        // rebuilt, and a null input list leaves it empty.
        if (homeNewList != null && homeNewList.size() == homeOsList.size()) {
            // Same size: replace the rows in place.
            int objects = homeNewList.size();
            for (int i = 0; i < objects; i++) {
                AppMenuItem homeItem = homeNewList.get(i);
                Long cacheItemIndex = cache.get(homeItem);
                if (cacheItemIndex == null) {
                    cacheItemIndex = e2.insertOrUpdate(realm, homeItem, cache);
                }
                homeOsList.setRow(i, cacheItemIndex);
            }
        } else {
            homeOsList.removeAll();
            if (homeNewList != null) {
                for (AppMenuItem homeItem : homeNewList) {
                    Long cacheItemIndex = cache.get(homeItem);
                    if (cacheItemIndex == null) {
                        cacheItemIndex = e2.insertOrUpdate(realm, homeItem, cache);
                    }
                    homeOsList.addRow(cacheItemIndex);
                }
            }
        }
        return rowIndex;
    }

    /**
     * Builds an unmanaged AppMenu from a managed one by copying the id and recursing into both
     * lists one level deeper. The cache holds one unmanaged copy per managed object, together with
     * the smallest depth at which it was reached, so shared or cyclic references become shared
     * Java references.
     */
    public static AppMenu createDetachedCopy(AppMenu realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Objects deeper than maxDepth are not copied and come back as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        AppMenu unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new AppMenu();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (AppMenu) cachedObject.object;
            }
            // An object reached again at a smaller depth is refilled in place. For example, with
            // maxDepth 2 a menu first met at depth 2 gets null lists, and if it is met later at
            // depth 1 the same instance gets its lists copied.
            unmanagedObject = (AppMenu) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // The id is copied at every depth, including maxDepth.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());

        // At maxDepth the lists are set to null instead of empty, because their elements would lie
        // past the limit. The same holds for home below.
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$side(null);
        } else {
            RealmList<AppMenuSection> managedSideList = realmObject.realmGet$side();
            RealmList<AppMenuSection> unmanagedSideList = new RealmList<AppMenuSection>();
            // The list is attached before its elements are copied, so a cycle that reaches this
            // object again through the cache finds it already in place.
            unmanagedObject.realmSet$side(unmanagedSideList);
            // For example, with maxDepth 1 the menu at depth 0 copies its sections at depth 1, and
            // those sections get null lists.
            int nextDepth = currentDepth + 1;
            int size = managedSideList.size();
            for (int i = 0; i < size; i++) {
                // Elements are copied in order with the shared cache, so a section linked twice
                // becomes one unmanaged instance appearing twice.
                unmanagedSideList.add(AppMenuSectionRealmProxy.createDetachedCopy(managedSideList.get(i), nextDepth, maxDepth, cache));
            }
        }

        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$home(null);
        } else {
            // Built the same way as the side list, one level deeper and sharing the same cache.
            RealmList<AppMenuItem> managedHomeList = realmObject.realmGet$home();
            RealmList<AppMenuItem> unmanagedHomeList = new RealmList<AppMenuItem>();
            unmanagedObject.realmSet$home(unmanagedHomeList);
            int nextDepth = currentDepth + 1;
            int size = managedHomeList.size();
            for (int i = 0; i < size; i++) {
                unmanagedHomeList.add(e2.createDetachedCopy(managedHomeList.get(i), nextDepth, maxDepth, cache));
            }
        }
        return unmanagedObject;
    }

    /**
     * Rewrites the lists of an existing managed row from newObject and returns realmObject.
     * realmObject must be the proxy that copyOrUpdate found by the id.
     */
    static AppMenu update(Realm realm, AppMenu realmObject, AppMenu newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // Only the lists are updated. The id already matches because the row was found by it.
        RealmList<AppMenuSection> sideNewList = newObject.realmGet$side();
        RealmList<AppMenuSection> sideRealmList = realmObject.realmGet$side();
        // With equal sizes each element is replaced in place. Otherwise the list is cleared and
        // refilled, and a null input list leaves it empty. Nested objects are always copied with
        // update set to true.
        if (sideNewList != null && sideNewList.size() == sideRealmList.size()) {
            // Same size: replace the elements in place.
            int objects = sideNewList.size();
            for (int i = 0; i < objects; i++) {
                AppMenuSection sideItem = sideNewList.get(i);
                // Items already handled in this call are taken from the cache rather than copied
                // again.
                AppMenuSection cachedSide = (AppMenuSection) cache.get(sideItem);
                if (cachedSide != null) {
                    sideRealmList.set(i, cachedSide);
                } else {
                    sideRealmList.set(i, AppMenuSectionRealmProxy.copyOrUpdate(realm, sideItem, true, cache));
                }
            }
        } else {
            // Clearing removes only the links. The previously linked section rows remain in their
            // table.
            sideRealmList.clear();
            if (sideNewList != null) {
                for (int i = 0; i < sideNewList.size(); i++) {
                    AppMenuSection sideItem = sideNewList.get(i);
                    AppMenuSection cachedSide = (AppMenuSection) cache.get(sideItem);
                    if (cachedSide != null) {
                        sideRealmList.add(cachedSide);
                    } else {
                        sideRealmList.add(AppMenuSectionRealmProxy.copyOrUpdate(realm, sideItem, true, cache));
                    }
                }
            }
        }

        RealmList<AppMenuItem> homeNewList = newObject.realmGet$home();
        RealmList<AppMenuItem> homeRealmList = realmObject.realmGet$home();
        // With equal sizes each element is replaced in place. Otherwise the list is cleared and
        // refilled, and a null input list leaves it empty. Nested objects are always copied with
        // update set to true.
        if (homeNewList != null && homeNewList.size() == homeRealmList.size()) {
            // Same size: replace the elements in place.
            int objects = homeNewList.size();
            for (int i = 0; i < objects; i++) {
                AppMenuItem homeItem = homeNewList.get(i);
                // Reuses the managed object already made from this item during the call, if there
                // is one.
                AppMenuItem cachedHome = (AppMenuItem) cache.get(homeItem);
                if (cachedHome != null) {
                    homeRealmList.set(i, cachedHome);
                } else {
                    homeRealmList.set(i, e2.copyOrUpdate(realm, homeItem, true, cache));
                }
            }
        } else {
            // Clearing removes only the links. The linked item rows themselves stay.
            homeRealmList.clear();
            if (homeNewList != null) {
                for (int i = 0; i < homeNewList.size(); i++) {
                    AppMenuItem homeItem = homeNewList.get(i);
                    AppMenuItem cachedHome = (AppMenuItem) cache.get(homeItem);
                    if (cachedHome != null) {
                        homeRealmList.add(cachedHome);
                    } else {
                        homeRealmList.add(e2.copyOrUpdate(realm, homeItem, true, cache));
                    }
                }
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // Fields of a deleted or closed object cannot be read, so a fixed text is returned
        // instead.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // For example, a menu with id m, 2 sections and no home items gives AppMenu =
        // proxy[{id:m},{side:RealmList<AppMenuSection>[2]},{home:RealmList<AppMenuItem>[0]}].
        StringBuilder stringBuilder = new StringBuilder("AppMenu = proxy[");
        stringBuilder.append("{id:");
        // A null id is printed as the text null.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{side:");
        // Lists are shown only by their size, not by their contents.
        stringBuilder.append("RealmList<AppMenuSection>[").append(realmGet$side().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{home:");
        stringBuilder.append("RealmList<AppMenuItem>[").append(realmGet$home().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        // The hash is built from the Realm path, table name and row index, so proxies for the same
        // row hash alike.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        // Starts at 17 and folds in each of the three parts with multiplier 31. These are the same
        // three parts that equals compares, so equal proxies get equal hashes.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into an int. For example, 0x1_0000_0002 becomes 2 ^ 1 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance is equal at once, without reading any row data.
        if (this == o) return true;
        // Only another AppMenuRealmProxy can be equal, so a plain unmanaged AppMenu never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        AppMenuRealmProxy aAppMenu = (AppMenuRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aAppMenu.proxyState.getRealm$realm().getPath();
        // The paths are compared null-safely, so two proxies whose paths are both null pass this
        // step.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aAppMenu.proxyState.getRow$realm().getTable().getName();
        // The table name is compared in the same null-safe way as the path.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Equal means the same Realm file, the same table and the same row, regardless of field
        // values.
        if (proxyState.getRow$realm().getIndex() != aAppMenu.proxyState.getRow$realm().getIndex()) return false;
        return true;
    }
}
