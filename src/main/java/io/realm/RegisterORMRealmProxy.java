/*
 * Maps the RegisterORM model onto one row of a Realm table, so every property read or write goes
 * straight to a stored column instead of a Java field. Column positions are looked up once per
 * schema into RegisterORMColumnInfo, and the accessors then use them through proxyState, which
 * holds the row and its Realm. Each setter has two modes: while the object is being built it
 * applies defaults with table-level writes, skips excluded fields and copies unmanaged linked
 * objects in first; afterwards it checks validity and writes the row directly. The static helpers
 * build rows from JSON, copy or update object graphs, bulk-insert by row index and detach managed
 * objects, passing an identity cache so that each source object in a graph is handled only once.
 * realm$injectObjectContext must run before any accessor is used.
 */
package io.realm;

import com.dordezo.farol.codebase.models.ConsumerProfileORM;
import com.dordezo.farol.codebase.models.EntityORM;
import com.dordezo.farol.codebase.models.RegisterORM;
import com.dordezo.farol.codebase.models.StatusORM;
import com.dordezo.farol.codebase.models.UserDataORM;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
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

/**
 * Proxy subclass whose getters and setters read and write the bound row rather than inherited
 * fields; equals and hashCode identify an instance by Realm path, table name and row index, not by
 * field values.
 */
public class RegisterORMRealmProxy extends RegisterORM
    implements RealmObjectProxy, RegisterORMRealmProxyInterface {

    /**
     * Holds the column index of each of the eight persisted properties, resolved by name from the
     * "RegisterORM" object schema, so the indices follow the actual table layout rather than
     * declaration order.
     */
    static final class RegisterORMColumnInfo extends ColumnInfo {
        long statusesIndex;
        long idIndex;
        long extIdIndex;
        long projectIdIndex;
        long entityIndex;
        long entityItemIndex;
        long userIndex;
        long consumerProfileIndex;

        RegisterORMColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity of 8 matches the eight addColumnDetails calls below; adding a persisted
            // field means raising it and adding a matching index field, lookup and copy line.
            super(8);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("RegisterORM");
            // addColumnDetails returns the index it stores, and both name arguments are equal
            // because each Java property name is also its stored column name.
            this.statusesIndex = addColumnDetails("statuses", "statuses", objectSchemaInfo);
            this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
            this.extIdIndex = addColumnDetails("extId", "extId", objectSchemaInfo);
            this.projectIdIndex = addColumnDetails("projectId", "projectId", objectSchemaInfo);
            this.entityIndex = addColumnDetails("entity", "entity", objectSchemaInfo);
            this.entityItemIndex = addColumnDetails("entityItem", "entityItem", objectSchemaInfo);
            this.userIndex = addColumnDetails("user", "user", objectSchemaInfo);
            this.consumerProfileIndex = addColumnDetails("consumerProfile", "consumerProfile", objectSchemaInfo);
        }

        @Override
        protected final void copy(ColumnInfo src, ColumnInfo dst) {
            final RegisterORMColumnInfo srcInfo = (RegisterORMColumnInfo) src;
            final RegisterORMColumnInfo dstInfo = (RegisterORMColumnInfo) dst;
            dstInfo.statusesIndex = srcInfo.statusesIndex;
            dstInfo.idIndex = srcInfo.idIndex;
            dstInfo.extIdIndex = srcInfo.extIdIndex;
            dstInfo.projectIdIndex = srcInfo.projectIdIndex;
            dstInfo.entityIndex = srcInfo.entityIndex;
            dstInfo.entityItemIndex = srcInfo.entityItemIndex;
            dstInfo.userIndex = srcInfo.userIndex;
            dstInfo.consumerProfileIndex = srcInfo.consumerProfileIndex;
        }
    }

    /**
     * Set only by realm$injectObjectContext; every accessor dereferences it, so it is null and
     * unusable until injection has happened.
     */
    private RegisterORMColumnInfo columnInfo;
    /**
     * Null until injected; realm$injectObjectContext also uses its null check to decide whether
     * injection already happened.
     */
    private ProxyState<RegisterORM> proxyState;
    /**
     * Lazily built wrapper over the stored list, so repeated realmGet$statuses calls hand back the
     * same RealmList instance instead of creating a new one each time.
     */
    private RealmList<StatusORM> statusesCache;
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    RegisterORMRealmProxy() {
        // From here on isUnderConstruction is false, so setter calls take the managed path with
        // validity checks instead of the default-value path.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row, column info, Realm, default-value flag and excluded fields that
     * a caller placed in BaseRealm.objectContext just before constructing it.
     */
    @Override
    public void realm$injectObjectContext() {
        // A second call returns here, so an already bound proxy is never re-pointed at whatever
        // the shared context currently holds.
        if (proxyState != null) {
            return;
        }

        // Callers such as createOrUpdateUsingJsonObject and copyOrUpdate fill this context with
        // objectContext.set immediately before construction and clear it in a finally block.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        columnInfo = (RegisterORMColumnInfo) context.getColumnInfo();
        proxyState = new ProxyState<RegisterORM>(this);
        proxyState.setRow$realm(context.getRow());
        // The default-value flag and the excluded-field names are read later by the setters while
        // isUnderConstruction is still true.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludedFields());
        proxyState.setRealm$realm(context.getRealm());
    }

    /**
     * Returns null for an empty link; otherwise asks the Realm for a ConsumerProfileORM at the
     * linked row index, with no excluded fields and the default-value flag off.
     */
    @Override
    @SuppressWarnings("cast")
    public ConsumerProfileORM realmGet$consumerProfile() {
        // Checked before touching the row, so a closed Realm or a call from the wrong thread fails
        // here instead of during the native read.
        proxyState.getRealm$realm().checkIfValid();
        // A null link is tested first because getLink has no valid row index to give for an empty
        // link.
        if (proxyState.getRow$realm().isNullLink(columnInfo.consumerProfileIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ConsumerProfileORM.class, proxyState.getRow$realm().getLink(columnInfo.consumerProfileIndex), false, Collections.<String>emptyList());
    }

    /**
     * Reads the entity column of the bound row directly; no value is cached in the object.
     */
    @Override
    public String realmGet$entity() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.entityIndex);
    }

    /**
     * Same null-link check and lookup as realmGet$consumerProfile, applied to the entityItem
     * column and EntityORM rows.
     */
    @Override
    @SuppressWarnings("cast")
    public EntityORM realmGet$entityItem() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.entityItemIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(EntityORM.class, proxyState.getRow$realm().getLink(columnInfo.entityItemIndex), false, Collections.<String>emptyList());
    }

    /**
     * Reads extId straight from the row, so another write to the same row is visible on the next
     * call.
     */
    @Override
    public String realmGet$extId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.extIdIndex);
    }

    /**
     * id is the primary key column; it is stored as a string and may hold null.
     */
    @Override
    public String realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.idIndex);
    }

    @Override
    public String realmGet$projectId() {
        proxyState.getRealm$realm().checkIfValid();
        return proxyState.getRow$realm().getString(columnInfo.projectIdIndex);
    }

    /**
     * Returns a live list backed by the stored link list; edits to the returned RealmList write
     * through to the row.
     */
    @Override
    public RealmList<StatusORM> realmGet$statuses() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (statusesCache != null) {
            return statusesCache;
        } else {
            // getModelList gives the native link list of this row, which is wrapped once and kept
            // in statusesCache for later calls.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.statusesIndex);
            statusesCache = new RealmList<StatusORM>(StatusORM.class, osList, proxyState.getRealm$realm());
            return statusesCache;
        }
    }

    /**
     * Same null-link check and lookup as the other object getters, applied to the user column and
     * UserDataORM rows.
     */
    @Override
    @SuppressWarnings("cast")
    public UserDataORM realmGet$user() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.userIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(UserDataORM.class, proxyState.getRow$realm().getLink(columnInfo.userIndex), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the consumerProfile link; during construction it may copy an unmanaged value
     * into this Realm first.
     */
    @Override
    public void realmSet$consumerProfile(ConsumerProfileORM value) {
        // Construction path: the write only happens when defaults are accepted and the field is
        // not excluded, so a caller that will set the link itself later (such as the JSON import)
        // is not overwritten.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("consumerProfile")) {
                return;
            }
            // A link can only point at an existing row, so an unmanaged value is first copied into
            // this Realm and the managed copy is linked instead.
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.consumerProfileIndex);
            } else {
                proxyState.checkValidObject(value);
                // The table-level setLink with a final true marks the write as a default value,
                // unlike the row-level setLink used after construction.
                row.getTable().setLink(columnInfo.consumerProfileIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        // Managed path: the Realm must be valid before the row is changed, and null clears the
        // link rather than pointing it at a row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.consumerProfileIndex);
            return;
        }
        // proxyState checks the value before its proxy state is read for the target row index; an
        // unmanaged or foreign object is not copied in on this path.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.consumerProfileIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Unlike the link setters, the construction path here checks only the default-value flag and
     * ignores the excluded-field list.
     */
    @Override
    public void realmSet$entity(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null is written as an explicit null with the default flag set, so the column
                // remains nullable as the schema declares.
                row.getTable().setNull(columnInfo.entityIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.entityIndex, row.getIndex(), value, true);
            }
            return;
        }

        // After construction the string is written through the row, replacing the previous value;
        // null becomes setNull.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.entityIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.entityIndex, value);
    }

    /**
     * Same two-mode logic as realmSet$consumerProfile, applied to the entityItem column.
     */
    @Override
    public void realmSet$entityItem(EntityORM value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("entityItem")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.entityItemIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.entityItemIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.entityItemIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.entityItemIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Same two-mode logic as realmSet$entity, applied to the extId column.
     */
    @Override
    public void realmSet$extId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.extIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.extIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.extIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.extIdIndex, value);
    }

    /**
     * The primary key can only be set when the row is created, which createObjectInternal and
     * createRowWithPrimaryKey do with the key value.
     */
    @Override
    public void realmSet$id(String value) {
        if (proxyState.isUnderConstruction()) {
            // the primary key is ignored while the object is under construction
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Throws for every value, even one equal to the current id; checkIfValid runs first, so an
        // invalid Realm reports that error instead.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Same two-mode logic as realmSet$entity, applied to the projectId column.
     */
    @Override
    public void realmSet$projectId(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.projectIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.projectIdIndex, row.getIndex(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.projectIdIndex);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.projectIdIndex, value);
    }

    /**
     * Replaces the contents of the stored statuses list with value; null leaves the stored list
     * empty.
     */
    @Override
    public void realmSet$statuses(RealmList<StatusORM> value) {
        if (proxyState.isUnderConstruction()) {
            // If defaults are not accepted, nothing is written during construction.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // An excluded statuses field returns without writing; otherwise an unmanaged list is
            // rebuilt so that every element can be linked by row index.
            if (!proxyState.getExcludeFields$realm().contains("statuses")) {
                // if the list contains unmanaged RealmObjects, convert them to managed.
                if (value != null && !value.isManaged()) {
                    final Realm realm = (Realm) proxyState.getRealm$realm();
                    final RealmList<StatusORM> managedList = new RealmList<StatusORM>();
                    Iterator<StatusORM> it = value.iterator();
                    while (it.hasNext()) {
                        StatusORM item = it.next();
                        // Null items and items already managed are kept as they are, and unmanaged
                        // items are copied into this Realm; element order is preserved.
                        if (item == null || RealmObject.isManaged(item)) {
                            managedList.add(item);
                        } else {
                            managedList.add(realm.copyToRealm(item));
                        }
                    }
                    value = managedList;
                }
            } else {
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.statusesIndex);
        // objects is 0 for a null value, so the loops below do nothing in that case.
        int objects = (value != null) ? value.size() : 0;

        boolean readyToInsert = true;

        // With equal lengths the slots are overwritten in place with setRow instead of clearing
        // first. For example, 3 stored links and a value of 3 items give three setRow calls and no
        // removeAll.
        if (value != null && value.size() == links.size()) {
            readyToInsert = false;
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Any other length clears all links first. For example, 3 stored links and a value of
            // 5 items give removeAll followed by five addRow calls, while a null value stops right
            // after the clear.
            links.removeAll();

            if (value == null) {
                return;
            }
        }

        // Only reached after the list was cleared; items are appended in the value's order, each
        // checked before its row index is read.
        if (readyToInsert) {
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Same two-mode logic as realmSet$consumerProfile, applied to the user column.
     */
    @Override
    public void realmSet$user(UserDataORM value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm() || proxyState.getExcludeFields$realm().contains("user")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                Realm realm = (Realm) proxyState.getRealm$realm();
                value = realm.copyToRealm(value);
            }

            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.userIndex);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.userIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.userIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.userIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Describes the schema this proxy expects: eight persisted properties and no computed ones, in
     * the same order as the column lookups in RegisterORMColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("RegisterORM", 8, 0);
        builder.addPersistedLinkProperty("statuses", RealmFieldType.LIST, "StatusORM");
        // id is a string primary key with an index; its required flag is false, which is why
        // lookups elsewhere use findFirstNull when the key is null.
        builder.addPersistedProperty("id", RealmFieldType.STRING, true, true, false);
        builder.addPersistedProperty("extId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("projectId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("entity", RealmFieldType.STRING, false, false, false);
        // The three single-object links and the statuses list refer to other classes by name, so
        // those classes must exist in the same schema.
        builder.addPersistedLinkProperty("entityItem", RealmFieldType.OBJECT, "EntityORM");
        builder.addPersistedLinkProperty("user", RealmFieldType.OBJECT, "UserDataORM");
        builder.addPersistedLinkProperty("consumerProfile", RealmFieldType.OBJECT, "ConsumerProfileORM");
        return builder.build();
    }

    /**
     * Returns the schema description built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column indices against the given schema; the result feeds the accessors through
     * the object context.
     */
    public static RegisterORMColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new RegisterORMColumnInfo(schemaInfo);
    }

    /**
     * Builds or updates a RegisterORM from JSON; only keys present in the JSON are written, so
     * absent keys keep the existing value or the construction default.
     */
    @SuppressWarnings("cast")
    public static RegisterORM createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // At most four names are added, one per link field, which sets the initial capacity.
        final List<String> excludeFields = new ArrayList<String>(4);
        RegisterORM obj = null;
        // With update on, an existing row is searched by id first; a JSON null id searches for the
        // row whose key is null.
        if (update) {
            Table table = realm.getTable(RegisterORM.class);
            RegisterORMColumnInfo columnInfo = (RegisterORMColumnInfo) realm.getSchema().getColumnInfo(RegisterORM.class);
            long pkColumnIndex = columnInfo.idIndex;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The shared context is filled for the constructor and cleared in finally, so a
                // failed construction leaves no stale row behind for the next proxy built on this
                // thread.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RegisterORM.class), false, Collections.<String> emptyList());
                    obj = new io.realm.RegisterORMRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No matching row, or update off: a new row is created with the JSON id, and the link
        // fields present in the JSON are excluded so the constructor skips default values for
        // them.
        if (obj == null) {
            if (json.has("statuses")) {
                excludeFields.add("statuses");
            }
            if (json.has("entityItem")) {
                excludeFields.add("entityItem");
            }
            if (json.has("user")) {
                excludeFields.add("user");
            }
            if (json.has("consumerProfile")) {
                excludeFields.add("consumerProfile");
            }
            // The id key is mandatory: a missing key throws IllegalArgumentException, while an
            // explicit null creates the row with a null key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.RegisterORMRealmProxy) realm.createObjectInternal(RegisterORM.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.RegisterORMRealmProxy) realm.createObjectInternal(RegisterORM.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // A JSON null clears the stored list; an array clears it and then appends one created or
        // updated StatusORM per element, in array order.
        if (json.has("statuses")) {
            if (json.isNull("statuses")) {
                ((RegisterORMRealmProxyInterface) obj).realmSet$statuses(null);
            } else {
                ((RegisterORMRealmProxyInterface) obj).realmGet$statuses().clear();
                // Each element must itself be a JSON object, or getJSONObject throws
                // JSONException.
                JSONArray array = json.getJSONArray("statuses");
                for (int i = 0; i < array.length(); i++) {
                    StatusORM item = StatusORMRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((RegisterORMRealmProxyInterface) obj).realmGet$statuses().add(item);
                }
            }
        }
        // Each string key is written only when present; a JSON null writes null, otherwise the
        // value is read with getString.
        if (json.has("extId")) {
            if (json.isNull("extId")) {
                ((RegisterORMRealmProxyInterface) obj).realmSet$extId(null);
            } else {
                ((RegisterORMRealmProxyInterface) obj).realmSet$extId((String) json.getString("extId"));
            }
        }
        if (json.has("projectId")) {
            if (json.isNull("projectId")) {
                ((RegisterORMRealmProxyInterface) obj).realmSet$projectId(null);
            } else {
                ((RegisterORMRealmProxyInterface) obj).realmSet$projectId((String) json.getString("projectId"));
            }
        }
        if (json.has("entity")) {
            if (json.isNull("entity")) {
                ((RegisterORMRealmProxyInterface) obj).realmSet$entity(null);
            } else {
                ((RegisterORMRealmProxyInterface) obj).realmSet$entity((String) json.getString("entity"));
            }
        }
        if (json.has("entityItem")) {
            if (json.isNull("entityItem")) {
                ((RegisterORMRealmProxyInterface) obj).realmSet$entityItem(null);
            } else {
                // The nested object is created or updated with the same update flag before it is
                // linked, so its own id lookup follows the same rules.
                EntityORM entityItemObj = EntityRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("entityItem"), update);
                ((RegisterORMRealmProxyInterface) obj).realmSet$entityItem(entityItemObj);
            }
        }
        if (json.has("user")) {
            if (json.isNull("user")) {
                ((RegisterORMRealmProxyInterface) obj).realmSet$user(null);
            } else {
                // Same nested create-or-update as entityItem, using UserDataRealmProxy.
                UserDataORM userObj = UserDataRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("user"), update);
                ((RegisterORMRealmProxyInterface) obj).realmSet$user(userObj);
            }
        }
        if (json.has("consumerProfile")) {
            if (json.isNull("consumerProfile")) {
                ((RegisterORMRealmProxyInterface) obj).realmSet$consumerProfile(null);
            } else {
                // Same nested create-or-update as entityItem, using ConsumerProfileRealmProxy.
                ConsumerProfileORM consumerProfileObj = io.realm.ConsumerProfileRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("consumerProfile"), update);
                ((RegisterORMRealmProxyInterface) obj).realmSet$consumerProfile(consumerProfileObj);
            }
        }
        // The returned object is managed by realm and bound to the new or updated row.
        return obj;
    }

    /**
     * Turns object into a managed object in realm, either by updating the row with the same id
     * (update true and row found) or by creating a new row through copy.
     */
    public static RegisterORM copyOrUpdate(Realm realm, RegisterORM object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object already managed by a Realm instance on another thread is rejected; one already
        // in a Realm with the same path is returned unchanged.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object handled in this call to its managed result, so shared
        // references and cycles in a graph resolve to one row.
        RealmModel cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (RegisterORM) cachedRealmObject;
        }

        RegisterORM realmObject = null;
        boolean canUpdate = update;
        // With update on, the row is found by id; a null id finds the row whose key is null.
        if (canUpdate) {
            Table table = realm.getTable(RegisterORM.class);
            long pkColumnIndex = ((RegisterORMColumnInfo) realm.getSchema().getColumnInfo(RegisterORM.class)).idIndex;
            String value = ((RegisterORMRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnIndex);
            } else {
                rowIndex = table.findFirstString(pkColumnIndex, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(RegisterORM.class), false, Collections.<String> emptyList());
                    // The wrapper is cached before update runs, so a nested object that refers
                    // back to this one finds it instead of recursing.
                    realmObject = new io.realm.RegisterORMRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No existing row means nothing to update, so the object is copied as new even
                // though update was requested.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row with the source id and copies every property into it, recursing into
     * linked objects through their own proxies.
     */
    public static RegisterORM copy(Realm realm, RegisterORM newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        RealmModel cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (RegisterORM) cachedRealmObject;
        }

        // rejecting default values to avoid creating unexpected objects from RealmModel/RealmList fields.
        RegisterORM realmObject = realm.createObjectInternal(RegisterORM.class, ((RegisterORMRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // Caching before the links are copied lets a child that points back to newObject resolve
        // to this row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        RealmList<StatusORM> statusesList = ((RegisterORMRealmProxyInterface) newObject).realmGet$statuses();
        // A null source list leaves the new stored list as created; otherwise it is cleared and
        // each item is added from the cache or through copyOrUpdate.
        if (statusesList != null) {
            RealmList<StatusORM> statusesRealmList = ((RegisterORMRealmProxyInterface) realmObject).realmGet$statuses();
            statusesRealmList.clear();
            for (int i = 0; i < statusesList.size(); i++) {
                StatusORM statusesItem = statusesList.get(i);
                StatusORM cacheitem = (StatusORM) cache.get(statusesItem);
                if (cacheitem != null) {
                    statusesRealmList.add(cacheitem);
                } else {
                    statusesRealmList.add(StatusORMRealmProxy.copyOrUpdate(realm, (StatusORM) statusesItem, update, cache));
                }
            }
        }
        RegisterORMRealmProxyInterface realmObjectCopy = (RegisterORMRealmProxyInterface) realmObject;
        RegisterORMRealmProxyInterface realmObjectSource = (RegisterORMRealmProxyInterface) newObject;
        // Plain strings are copied as they are, null included, through the managed setters.
        realmObjectCopy.realmSet$extId(realmObjectSource.realmGet$extId());
        realmObjectCopy.realmSet$projectId(realmObjectSource.realmGet$projectId());
        realmObjectCopy.realmSet$entity(realmObjectSource.realmGet$entity());

        EntityORM entityItemObj = realmObjectSource.realmGet$entityItem();
        // A null link is cleared, a cached target is reused, and anything else is copied or
        // updated recursively with the same update flag.
        if (entityItemObj == null) {
            realmObjectCopy.realmSet$entityItem(null);
        } else {
            EntityORM cacheentityItem = (EntityORM) cache.get(entityItemObj);
            if (cacheentityItem != null) {
                realmObjectCopy.realmSet$entityItem(cacheentityItem);
            } else {
                realmObjectCopy.realmSet$entityItem(EntityRealmProxy.copyOrUpdate(realm, (EntityORM) entityItemObj, update, cache));
            }
        }

        // Same null, cached or recursive handling as entityItem, for the user link.
        UserDataORM userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            realmObjectCopy.realmSet$user(null);
        } else {
            UserDataORM cacheuser = (UserDataORM) cache.get(userObj);
            if (cacheuser != null) {
                realmObjectCopy.realmSet$user(cacheuser);
            } else {
                realmObjectCopy.realmSet$user(UserDataRealmProxy.copyOrUpdate(realm, (UserDataORM) userObj, update, cache));
            }
        }

        // Same null, cached or recursive handling as entityItem, for the consumerProfile link.
        ConsumerProfileORM consumerProfileObj = realmObjectSource.realmGet$consumerProfile();
        if (consumerProfileObj == null) {
            realmObjectCopy.realmSet$consumerProfile(null);
        } else {
            ConsumerProfileORM cacheconsumerProfile = (ConsumerProfileORM) cache.get(consumerProfileObj);
            if (cacheconsumerProfile != null) {
                realmObjectCopy.realmSet$consumerProfile(cacheconsumerProfile);
            } else {
                realmObjectCopy.realmSet$consumerProfile(ConsumerProfileRealmProxy.copyOrUpdate(realm, (ConsumerProfileORM) consumerProfileObj, update, cache));
            }
        }
        return realmObject;
    }

    /**
     * Writes object as a new row through native table calls, without creating proxies, and returns
     * the row index; cache maps each source object to its row index.
     */
    public static long insert(Realm realm, RegisterORM object, Map<RealmModel, Long> cache) {
        // An object already managed by a Realm with the same path is not written again; its row
        // index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RegisterORM.class);
        long tableNativePtr = table.getNativePtr();
        RegisterORMColumnInfo columnInfo = (RegisterORMColumnInfo) realm.getSchema().getColumnInfo(RegisterORM.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        // The key decides whether a row exists: a new key creates the row, an existing one throws.
        // For example, two distinct objects both with id "a" make the second insert throw.
        Object primaryKeyValue = ((RegisterORMRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before children are inserted, so a child that refers back to this object reuses
        // this row index.
        cache.put(object, rowIndex);

        RealmList<StatusORM> statusesList = ((RegisterORMRealmProxyInterface) object).realmGet$statuses();
        if (statusesList != null) {
            // The row is new, so statuses are appended without clearing; each item is inserted
            // first unless the cache already has its row.
            OsList statusesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.statusesIndex);
            for (StatusORM statusesItem : statusesList) {
                Long cacheItemIndexstatuses = cache.get(statusesItem);
                if (cacheItemIndexstatuses == null) {
                    cacheItemIndexstatuses = StatusORMRealmProxy.insert(realm, statusesItem, cache);
                }
                statusesOsList.addRow(cacheItemIndexstatuses);
            }
        }

        String realmGet$extId = ((RegisterORMRealmProxyInterface) object).realmGet$extId();
        // Null strings are skipped, leaving the column as the row was created.
        if (realmGet$extId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extIdIndex, rowIndex, realmGet$extId, false);
        }
        String realmGet$projectId = ((RegisterORMRealmProxyInterface) object).realmGet$projectId();
        if (realmGet$projectId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.projectIdIndex, rowIndex, realmGet$projectId, false);
        }
        String realmGet$entity = ((RegisterORMRealmProxyInterface) object).realmGet$entity();
        if (realmGet$entity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIndex, rowIndex, realmGet$entity, false);
        }

        EntityORM entityItemObj = ((RegisterORMRealmProxyInterface) object).realmGet$entityItem();
        if (entityItemObj != null) {
            Long cacheentityItem = cache.get(entityItemObj);
            if (cacheentityItem == null) {
                cacheentityItem = EntityRealmProxy.insert(realm, entityItemObj, cache);
            }
            // The linked object is inserted first when not yet cached, then the link is set by row
            // index without the default flag.
            Table.nativeSetLink(tableNativePtr, columnInfo.entityItemIndex, rowIndex, cacheentityItem, false);
        }

        UserDataORM userObj = ((RegisterORMRealmProxyInterface) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = UserDataRealmProxy.insert(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        }

        ConsumerProfileORM consumerProfileObj = ((RegisterORMRealmProxyInterface) object).realmGet$consumerProfile();
        if (consumerProfileObj != null) {
            Long cacheconsumerProfile = cache.get(consumerProfileObj);
            if (cacheconsumerProfile == null) {
                cacheconsumerProfile = ConsumerProfileRealmProxy.insert(realm, consumerProfileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.consumerProfileIndex, rowIndex, cacheconsumerProfile, false);
        }
        return rowIndex;
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * raising a duplicate-key error.
     */
    public static long insertOrUpdate(Realm realm, RegisterORM object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(RegisterORM.class);
        long tableNativePtr = table.getNativePtr();
        RegisterORMColumnInfo columnInfo = (RegisterORMColumnInfo) realm.getSchema().getColumnInfo(RegisterORM.class);
        long pkColumnIndex = columnInfo.idIndex;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((RegisterORMRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String)primaryKeyValue);
        } else {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        }
        // A row is created only when no row has the key; otherwise the found row is reused.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        // The list is rewritten in place when the lengths match and rebuilt from empty otherwise,
        // mirroring realmSet$statuses.
        OsList statusesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.statusesIndex);
        RealmList<StatusORM> statusesList = ((RegisterORMRealmProxyInterface) object).realmGet$statuses();
        if (statusesList != null && statusesList.size() == statusesOsList.size()) {
            int objects = statusesList.size();
            for (int i = 0; i < objects; i++) {
                StatusORM statusesItem = statusesList.get(i);
                Long cacheItemIndexstatuses = cache.get(statusesItem);
                if (cacheItemIndexstatuses == null) {
                    cacheItemIndexstatuses = StatusORMRealmProxy.insertOrUpdate(realm, statusesItem, cache);
                }
                statusesOsList.setRow(i, cacheItemIndexstatuses);
            }
        } else {
            // A null source list leaves the stored list empty after this clear.
            statusesOsList.removeAll();
            if (statusesList != null) {
                for (StatusORM statusesItem : statusesList) {
                    Long cacheItemIndexstatuses = cache.get(statusesItem);
                    if (cacheItemIndexstatuses == null) {
                        cacheItemIndexstatuses = StatusORMRealmProxy.insertOrUpdate(realm, statusesItem, cache);
                    }
                    statusesOsList.addRow(cacheItemIndexstatuses);
                }
            }
        }

        // Unlike insert, null values are written explicitly, so an update clears columns that the
        // source leaves null.
        String realmGet$extId = ((RegisterORMRealmProxyInterface) object).realmGet$extId();
        if (realmGet$extId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.extIdIndex, rowIndex, realmGet$extId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.extIdIndex, rowIndex, false);
        }
        String realmGet$projectId = ((RegisterORMRealmProxyInterface) object).realmGet$projectId();
        if (realmGet$projectId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.projectIdIndex, rowIndex, realmGet$projectId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.projectIdIndex, rowIndex, false);
        }
        String realmGet$entity = ((RegisterORMRealmProxyInterface) object).realmGet$entity();
        if (realmGet$entity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.entityIndex, rowIndex, realmGet$entity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.entityIndex, rowIndex, false);
        }

        EntityORM entityItemObj = ((RegisterORMRealmProxyInterface) object).realmGet$entityItem();
        if (entityItemObj != null) {
            Long cacheentityItem = cache.get(entityItemObj);
            if (cacheentityItem == null) {
                cacheentityItem = EntityRealmProxy.insertOrUpdate(realm, entityItemObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.entityItemIndex, rowIndex, cacheentityItem, false);
        } else {
            // A null source link clears any link the existing row had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.entityItemIndex, rowIndex);
        }

        UserDataORM userObj = ((RegisterORMRealmProxyInterface) object).realmGet$user();
        if (userObj != null) {
            Long cacheuser = cache.get(userObj);
            if (cacheuser == null) {
                cacheuser = UserDataRealmProxy.insertOrUpdate(realm, userObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.userIndex, rowIndex, cacheuser, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.userIndex, rowIndex);
        }

        ConsumerProfileORM consumerProfileObj = ((RegisterORMRealmProxyInterface) object).realmGet$consumerProfile();
        if (consumerProfileObj != null) {
            Long cacheconsumerProfile = cache.get(consumerProfileObj);
            if (cacheconsumerProfile == null) {
                cacheconsumerProfile = ConsumerProfileRealmProxy.insertOrUpdate(realm, consumerProfileObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.consumerProfileIndex, rowIndex, cacheconsumerProfile, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.consumerProfileIndex, rowIndex);
        }
        return rowIndex;
    }

    /**
     * Builds an unmanaged copy of realmObject down to maxDepth; anything deeper, or a null input,
     * comes back as null.
     */
    public static RegisterORM createDetachedCopy(RegisterORM realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // Each cache entry records the smallest depth at which its object was copied, which
        // decides whether that copy can be reused.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        RegisterORM unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new RegisterORM();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // A copy made at the same or a smaller depth is already at least as deep, so it is
                // reused. For example, first seen at depth 1 and met again at depth 2, it is
                // returned as is.
                return (RegisterORM) cachedObject.object;
            }
            // A copy first made deeper is refilled from this smaller depth. For example, with
            // maxDepth 2, an object first copied at depth 2 has null statuses; met again at depth
            // 1, it gets them filled in.
            unmanagedObject = (RegisterORM) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // At maxDepth the list is set to null instead of copied, and the linked objects below
        // become null because their depth would exceed maxDepth.
        if (currentDepth == maxDepth) {
            ((RegisterORMRealmProxyInterface) unmanagedObject).realmSet$statuses(null);
        } else {
            RealmList<StatusORM> managedstatusesList = ((RegisterORMRealmProxyInterface) realmObject).realmGet$statuses();
            RealmList<StatusORM> unmanagedstatusesList = new RealmList<StatusORM>();
            ((RegisterORMRealmProxyInterface) unmanagedObject).realmSet$statuses(unmanagedstatusesList);
            // List items are copied one level deeper, in stored order, and may reuse cached
            // copies.
            int nextDepth = currentDepth + 1;
            int size = managedstatusesList.size();
            for (int i = 0; i < size; i++) {
                StatusORM item = StatusORMRealmProxy.createDetachedCopy(managedstatusesList.get(i), nextDepth, maxDepth, cache);
                unmanagedstatusesList.add(item);
            }
        }
        ((RegisterORMRealmProxyInterface) unmanagedObject).realmSet$id(((RegisterORMRealmProxyInterface) realmObject).realmGet$id());
        ((RegisterORMRealmProxyInterface) unmanagedObject).realmSet$extId(((RegisterORMRealmProxyInterface) realmObject).realmGet$extId());
        ((RegisterORMRealmProxyInterface) unmanagedObject).realmSet$projectId(((RegisterORMRealmProxyInterface) realmObject).realmGet$projectId());
        ((RegisterORMRealmProxyInterface) unmanagedObject).realmSet$entity(((RegisterORMRealmProxyInterface) realmObject).realmGet$entity());

        ((RegisterORMRealmProxyInterface) unmanagedObject).realmSet$entityItem(EntityRealmProxy.createDetachedCopy(((RegisterORMRealmProxyInterface) realmObject).realmGet$entityItem(), currentDepth + 1, maxDepth, cache));
        ((RegisterORMRealmProxyInterface) unmanagedObject).realmSet$user(UserDataRealmProxy.createDetachedCopy(((RegisterORMRealmProxyInterface) realmObject).realmGet$user(), currentDepth + 1, maxDepth, cache));
        ((RegisterORMRealmProxyInterface) unmanagedObject).realmSet$consumerProfile(ConsumerProfileRealmProxy.createDetachedCopy(((RegisterORMRealmProxyInterface) realmObject).realmGet$consumerProfile(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Overwrites the managed realmObject with the values of newObject; nested objects are always
     * copied or updated with update true.
     */
    static RegisterORM update(Realm realm, RegisterORM realmObject, RegisterORM newObject, Map<RealmModel, RealmObjectProxy> cache) {
        RealmList<StatusORM> statusesList = ((RegisterORMRealmProxyInterface) newObject).realmGet$statuses();
        RealmList<StatusORM> statusesRealmList = ((RegisterORMRealmProxyInterface) realmObject).realmGet$statuses();
        if (statusesList != null && statusesList.size() == statusesRealmList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can result in deleting newly created objects in the process.
            int objects = statusesList.size();
            for (int i = 0; i < objects; i++) {
                StatusORM statusesItem = statusesList.get(i);
                StatusORM cachestatuses = (StatusORM) cache.get(statusesItem);
                if (cachestatuses != null) {
                    statusesRealmList.set(i, cachestatuses);
                } else {
                    statusesRealmList.set(i, StatusORMRealmProxy.copyOrUpdate(realm, (StatusORM) statusesItem, true, cache));
                }
            }
        } else {
            // Unequal lengths clear the stored list first; a null source list leaves it empty,
            // whereas copy leaves it as created.
            statusesRealmList.clear();
            if (statusesList != null) {
                for (int i = 0; i < statusesList.size(); i++) {
                    StatusORM statusesItem = statusesList.get(i);
                    StatusORM cachestatuses = (StatusORM) cache.get(statusesItem);
                    if (cachestatuses != null) {
                        statusesRealmList.add(cachestatuses);
                    } else {
                        statusesRealmList.add(StatusORMRealmProxy.copyOrUpdate(realm, (StatusORM) statusesItem, true, cache));
                    }
                }
            }
        }
        RegisterORMRealmProxyInterface realmObjectCopy = (RegisterORMRealmProxyInterface) realmObject;
        RegisterORMRealmProxyInterface realmObjectSource = (RegisterORMRealmProxyInterface) newObject;
        // Strings are overwritten, null included, so fields that are null in the source become
        // null in storage.
        realmObjectCopy.realmSet$extId(realmObjectSource.realmGet$extId());
        realmObjectCopy.realmSet$projectId(realmObjectSource.realmGet$projectId());
        realmObjectCopy.realmSet$entity(realmObjectSource.realmGet$entity());
        // A null source link clears the stored link; otherwise the cached target or a recursive
        // copyOrUpdate result is linked.
        EntityORM entityItemObj = realmObjectSource.realmGet$entityItem();
        if (entityItemObj == null) {
            realmObjectCopy.realmSet$entityItem(null);
        } else {
            EntityORM cacheentityItem = (EntityORM) cache.get(entityItemObj);
            if (cacheentityItem != null) {
                realmObjectCopy.realmSet$entityItem(cacheentityItem);
            } else {
                realmObjectCopy.realmSet$entityItem(EntityRealmProxy.copyOrUpdate(realm, (EntityORM) entityItemObj, true, cache));
            }
        }
        // Same handling as entityItem, for the user link.
        UserDataORM userObj = realmObjectSource.realmGet$user();
        if (userObj == null) {
            realmObjectCopy.realmSet$user(null);
        } else {
            UserDataORM cacheuser = (UserDataORM) cache.get(userObj);
            if (cacheuser != null) {
                realmObjectCopy.realmSet$user(cacheuser);
            } else {
                realmObjectCopy.realmSet$user(UserDataRealmProxy.copyOrUpdate(realm, (UserDataORM) userObj, true, cache));
            }
        }
        // Same handling as entityItem, for the consumerProfile link.
        ConsumerProfileORM consumerProfileObj = realmObjectSource.realmGet$consumerProfile();
        if (consumerProfileObj == null) {
            realmObjectCopy.realmSet$consumerProfile(null);
        } else {
            ConsumerProfileORM cacheconsumerProfile = (ConsumerProfileORM) cache.get(consumerProfileObj);
            if (cacheconsumerProfile != null) {
                realmObjectCopy.realmSet$consumerProfile(cacheconsumerProfile);
            } else {
                realmObjectCopy.realmSet$consumerProfile(ConsumerProfileRealmProxy.copyOrUpdate(realm, (ConsumerProfileORM) consumerProfileObj, true, cache));
            }
        }
        return realmObject;
    }

    /**
     * Lists each field in declaration order; statuses shows only its size and the links only their
     * class name or "null". For example: RegisterORM =
     * proxy[{statuses:RealmList<StatusORM>[2]},{id:a},...].
     */
    @Override
    public String toString() {
        // An invalid object returns a fixed text instead of reading the row, which would fail.
        if (!RealmObject.isValid(this)) {
                return "Invalid object";
            }
        StringBuilder stringBuilder = new StringBuilder("RegisterORM = proxy[");
                stringBuilder.append("{statuses:");
        // Calling realmGet$statuses here also fills statusesCache if it was still empty.
        stringBuilder.append("RealmList<StatusORM>[").append(realmGet$statuses().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{extId:");
        stringBuilder.append(realmGet$extId() != null ? realmGet$extId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{projectId:");
        stringBuilder.append(realmGet$projectId() != null ? realmGet$projectId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entity:");
        stringBuilder.append(realmGet$entity() != null ? realmGet$entity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityItem:");
        stringBuilder.append(realmGet$entityItem() != null ? "EntityORM" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{user:");
        stringBuilder.append(realmGet$user() != null ? "UserDataORM" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{consumerProfile:");
        stringBuilder.append(realmGet$consumerProfile() != null ? "ConsumerProfileORM" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding, which the static helpers read to get a managed object's Realm and
     * row index.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and row index in the usual 31-multiplier form, so proxies of
     * the same row hash alike, matching equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // The long row index is folded into an int by XOR with its upper 32 bits. For example, row
        // 5 contributes 5, since its upper bits are zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class must match exactly, so a plain RegisterORM or another subclass is never equal
        // to a proxy.
        if (o == null || RegisterORMRealmProxy.class != o.getClass()) return false;

        RegisterORMRealmProxy aRegisterORM = (RegisterORMRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aRegisterORM.proxyState.getRealm$realm().getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aRegisterORM.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is compared last, after path and table name match.
        if (proxyState.getRow$realm().getIndex() != aRegisterORM.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
