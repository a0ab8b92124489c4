/*
 * Maps OrderORM objects onto rows of an "OrderORM" table keyed by a nullable String id. A proxy
 * takes its column indices and row lazily in c() from a thread-local context. The static copy and
 * JSON methods fill that context just before constructing the proxy, and its accessors then use
 * that row through c. The static side copies or updates objects into a realm, builds them from
 * JSON, writes them to the table by native calls, or detaches unmanaged copies down to a depth.
 * Each graph walk caches an object before following its links, so an object met twice is handled
 * once.
 */
package io.realm;

import com.dordezo.farol.codebase.models.OrderItemORM;
import com.dordezo.farol.codebase.models.OrderORM;
import com.dordezo.farol.codebase.models.StatusORM;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Property;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.RealmObjectProxy.CacheData;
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
 * Proxy for OrderORM rows. The fields b and c are filled by c(), and d holds the cached status
 * list.
 */
public class OrderORMRealmProxy extends OrderORM
        implements RealmObjectProxy, OrderORMRealmProxyInterface {

    // Column indices of the OrderORM table
    static final class a_2 extends ColumnInfo {
        /**
         * d through i hold, in order, the column indices of id, entityId, entityItem, transaction,
         * value and orderStatus. Every getter, setter and native write in the outer class picks
         * its column through these, so a mix-up here sends reads and writes to the wrong column.
         */
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;

        a_2(OsSchemaInfo schemaInfo) {
            // The 6 must match the number of columns resolved below. A new property also needs a
            // line here, one in the copy method and one in k().
            super(6);
            // Each index is looked up by property name in the "OrderORM" entry of the schema info,
            // so the names here must be the same strings that k() gives the builder.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("OrderORM");
            this.d = a("id", "id", objectSchemaInfo);
            this.e = a("entityId", "entityId", objectSchemaInfo);
            this.f = a("entityItem", "entityItem", objectSchemaInfo);
            this.g = a("transaction", "transaction", objectSchemaInfo);
            this.h = a("value", "value", objectSchemaInfo);
            this.i = a("orderStatus", "orderStatus", objectSchemaInfo);
        }

        /**
         * Both arguments must be a_2 instances, because the casts throw ClassCastException
         * otherwise. A newly added index field must be copied here as well, or dst keeps its old
         * value for it.
         */
        @Override
        protected final void a(ColumnInfo src, ColumnInfo dst) {
            final OrderORMRealmProxy.a_2 srcInfo = (OrderORMRealmProxy.a_2) src;
            final OrderORMRealmProxy.a_2 dstInfo = (OrderORMRealmProxy.a_2) dst;
            dstInfo.d = srcInfo.d;
            dstInfo.e = srcInfo.e;
            dstInfo.f = srcInfo.f;
            dstInfo.g = srcInfo.g;
            dstInfo.h = srcInfo.h;
            dstInfo.i = srcInfo.i;
        }
    }

    /**
     * Built once when the class is initialised, so every caller of l() gets the same schema
     * object.
     */
    private static final OsObjectSchemaInfo e = k();
    /**
     * b and c are assigned only in c(). The accessors dereference both without a null check, so
     * c() has to have run first.
     */
    private a_2 b;
    private ProxyState<OrderORM> c;
    /**
     * d caches the RealmList wrapper handed out by realmGet$orderStatus and is never reset in this
     * class.
     */
    private RealmList<StatusORM> d;

    OrderORMRealmProxy() {
        c.i();
    }

    /**
     * Resolves all six column indices afresh against the given schema info on every call.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    // Copies the object into the realm, or updates the stored row with the same primary key
    public static OrderORM b(Realm realm, OrderORM object, boolean update,
                             Map<RealmModel, RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            // A source that already belongs to a realm with the same path s() is returned as is,
            // with no copy. A realm whose b value differs from this one's is rejected with
            // IllegalArgumentException.
            if (objProxy.b().c() != null) {
                BaseRealm realm1 = objProxy.b().c();
                if (realm1.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other" +
                            " threads cannot be copied into this Realm instance.");
                }
                if (realm1.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        // The context is fetched up front but is only filled and used when a stored row matches
        // the key.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        // Looking up the cache stops an object that appears several times in one graph from being
        // copied more than once.
        Object cachedObject = cache.get(object);
        if (cachedObject != null) {
            return (OrderORM) cachedObject;
        } else {
            OrderORM realmObject = null;
            // canUpdate starts as the caller's flag and is cleared below when no row matches. It
            // then decides between overwriting the found row and creating a new one.
            boolean canUpdate = update;
            if (canUpdate) {
                Table table = realm.c(OrderORM.class);
                // The key column index comes from the realm's column info for OrderORM, cast to
                // this class's a_2.
                long pkColumnIndex = ((OrderORMRealmProxy.a_2) realm.t()
                        .a(OrderORM.class))
                        .d;
                long rowIndex = Table.NO_MATCH;
                String primaryKeyValue = object.realmGet$id();
                // id is nullable, so null is a real key value and is looked up with the
                // single-argument find.
                if (primaryKeyValue == null) {
                    rowIndex = table.a(pkColumnIndex);
                } else {
                    rowIndex = table.a(pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex != Table.NO_MATCH) {
                    // The thread-local context is filled just before the proxy is constructed,
                    // because c() reads the column info and row from it. It is reset in finally so
                    // that this happens even if construction throws.
                    try {
                        objectContext.a(realm, table.f(rowIndex), realm.t()
                                .a(OrderORM.class), false, Collections.<String>emptyList());
                        realmObject = new OrderORMRealmProxy();
                        // The proxy is cached before the fields are copied, so any reference back
                        // to the source object inside its graph resolves to this same proxy.
                        cache.put(object, (RealmObjectProxy) realmObject);
                    } finally {
                        objectContext.a();
                    }
                } else {
                    // No stored row has this key, so the object goes through the create path. The
                    // caller's update flag is still passed on to linked objects.
                    canUpdate = false;
                }
            }

            // Example: with update true and a stored row keyed "A1", the proxy for that row
            // receives the source's other fields. With update false, or with no row keyed "A1",
            // the source goes to the create path with the original flag.
            return (canUpdate) ? a(realm, realmObject, object, cache) :
                    a(realm, object, update, cache);
        }
    }

    private static OsObjectSchemaInfo k() {
        // The 6 matches the number of properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("OrderORM",
                6, 0);
        // The primary key is indexed but not required, which is why every key lookup in this class
        // treats null separately.
        builder.a("id", RealmFieldType.STRING, Property.PRIMARY_KEY,
                Property.INDEXED, !Property.REQUIRED);
        builder.a("entityId", RealmFieldType.STRING, !Property.INDEXED, !Property.PRIMARY_KEY,
                !Property.REQUIRED);
        // entityItem links to a single OrderItemORM and orderStatus to a list of StatusORM. Link
        // properties take their target class name in place of the index, key and required flags.
        builder.a("entityItem", RealmFieldType.OBJECT, "OrderItemORM");
        builder.a("transaction", RealmFieldType.STRING, !Property.INDEXED, !Property.PRIMARY_KEY,
                !Property.REQUIRED);
        // value is a DOUBLE that is not required, which is why the getter and setters deal in a
        // nullable Double.
        builder.a("value", RealmFieldType.DOUBLE, !Property.INDEXED, !Property.PRIMARY_KEY,
                !Property.REQUIRED);
        builder.a("orderStatus", RealmFieldType.LIST, "StatusORM");
        return builder.a();
    }

    /**
     * Returns the schema built by k() when the class was initialised, not a new one.
     */
    public static OsObjectSchemaInfo l() {
        return e;
    }

    /**
     * This runs lazily and only once. It returns early when c is already set. Otherwise it takes
     * the column info, realm and row from the thread-local context set up before construction.
     */
    @Override
    public void c() {
        if (c != null) {
            return;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        // The cast expects the context to hold an a_2. Every caller in this class fills it with
        // realm.t().a(OrderORM.class).
        b = (OrderORMRealmProxy.a_2) objectContext.c();
        c = new ProxyState<OrderORM>(this);
        c.a(objectContext.e());
        c.b(objectContext.f());
        c.a(objectContext.b());
        c.a(objectContext.d());
    }

    /**
     * Two proxies are equal when they share the realm path, the table name and the row index.
     * Proxies for the same stored row are therefore equal even as separate Java objects. hashCode
     * uses the same three values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is compared instead of using instanceof, so a plain OrderORM is never equal to
        // a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        OrderORMRealmProxy aOrderORM = (OrderORMRealmProxy) o;
        String path = c.c().s();
        String otherPath = aOrderORM.c.c().s();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // The table name comes from the row's own table, so proxies of different classes at the
        // same realm and index differ here.
        String tableName = c.d().h().d();
        String otherTableName = aOrderORM.c.d().h().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;
        // Row indices are compared as primitive longs, so two proxies on the same realm and table
        // are equal only at the same index.
        if (c.d().i() != aOrderORM.c.d().i()) return false;
        return true;
    }

    @Override
    public int hashCode() {
        String realmName = c.c().s();
        String tableName = c.d().h().d();
        long rowIndex = c.d().i();
        // A null path or table name adds 0, matching the null handling in equals, so equal proxies
        // always get equal hash codes.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // This folds the 64-bit row index into an int by xor-ing its high and low halves. For
        // example, row 0x100000002 gives 1 ^ 2 = 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$entityId() {
        // Every getter calls c.c().m() before touching the row c.d(), so no column is read ahead
        // of that call.
        c.c().m();
        return c.d().i(b.e);
    }

    @Override
    @SuppressWarnings("cast")
    public OrderItemORM realmGet$entityItem() {
        c.c().m();
        // When c.d().a(b.f) is true the getter returns null and skips the lookup below. Otherwise
        // the value of c.d().f(b.f) is passed to c.c().a with OrderItemORM.class and no excluded
        // fields.
        if (c.d().a(b.f)) {
            return null;
        }
        return c.c().a(OrderItemORM.class, c.d()
                .f(b.f), false, Collections.<String>emptyList());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        c.c().m();
        return c.d().i(b.d);
    }

    @Override
    public RealmList<StatusORM> realmGet$orderStatus() {
        c.c().m();
        // The list wrapper is created on first access and reused afterwards, so every call returns
        // the same RealmList instance.
        if (d != null) {
            return d;
        }
        final Class<StatusORM> itemType = StatusORM.class;
        // The wrapper is built over the OsList for column b.i, with StatusORM as item type and
        // this proxy's realm.
        final OsList ref = c.d().j(b.i);
        d = new RealmList<StatusORM>(itemType, ref, c.c());
        return d;
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$transaction() {
        c.c().m();
        return c.d().i(b.g);
    }

    @Override
    @SuppressWarnings("cast")
    public Double realmGet$value() {
        c.c().m();
        // The value column is nullable, so null is checked before reading the double.
        if (c.d().l(b.h)) {
            return null;
        }
        return c.d().d(b.h);
    }

    @Override
    public void realmSet$entityId(String value) {
        // When c.f() is true and c.a() is false, the write is dropped silently. When c.f() is
        // true, writes go to the table with the final flag set to true.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                // The trailing true is passed on every table write in this branch, while the
                // static native writes further down pass false.
                row.h().a(b.e, row.i(), true);
            } else {
                row.h().a(b.e, row.i(), value, true);
            }
            return;
        }
        // On the ordinary path c.c().m() runs before the write, just as it runs before every read.
        c.c().m();
        if (value == null) {
            c.d().b(b.e);
        } else {
            c.d().a(b.e, value);
        }
    }

    @Override
    public void realmSet$entityItem(OrderItemORM value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            // Fields named in c.b() are left untouched on this path.
            if (c.b().contains("entityItem")) {
                return;
            }
            // An unmanaged value goes through realm.a first, so that the line below has a row
            // index to link to.
            if (value != null && !(RealmObject.isManaged(value))) {
                Realm realm = (Realm) c.c();
                value = realm.a(value);
            }

            final Row row = c.d();
            if (value == null) {
                row.o(b.f);
            } else {
                // c.a(value) runs before the link is written. The cast that follows needs value to
                // be a RealmObjectProxy.
                c.a(value);
                row.h().a(b.f, row.i(), ((RealmObjectProxy) value).b().d().i(), true);
            }
            return;
        }
        // This path has no conversion step, so value must already be a RealmObjectProxy or the
        // cast at the end throws ClassCastException.
        c.c().m();
        if (value == null) {
            c.d().o(b.f);
            return;
        }
        c.a(value);
        c.d().a(b.f, ((RealmObjectProxy) value).b().d().i());
    }

    @Override
    public void realmSet$id(String value) {
        // The key can never change through this setter: it is ignored when c.f() is true and
        // throws otherwise.
        if (c.f()) {
            return;
        }
        c.c().m();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public void realmSet$orderStatus(RealmList<StatusORM> value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            // Fields named in c.b() are skipped here, as in realmSet$entityItem.
            if (c.b().contains("orderStatus")) {
                return;
            }
            // An unmanaged list is rebuilt in order. Null and managed items are added as they are,
            // and each unmanaged item is replaced by what realm.a returns for it.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) this.c.c();
                final RealmList<StatusORM> original = value;
                // A new list is made instead of editing original, so the caller's list keeps its
                // own items.
                value = new RealmList<StatusORM>();
                for (StatusORM statusORMItem : original) {
                    if (statusORMItem == null || RealmObject.isManaged(statusORMItem)) {
                        value.add(statusORMItem);
                    } else {
                        value.add(realm.a(statusORMItem));
                    }
                }
            }
        }

        // Unlike the other setters, the branch above has no return, so both paths reach this list
        // write.
        c.c().m();
        OsList ref = c.d().j(b.i);
        // If the new list has as many items as the stored one, each slot is overwritten in place.
        // Otherwise the stored list is emptied and refilled. For example, a stored list of 3 with
        // a new list of 3 gives three in-place sets, and a new list of 2 gives a clear followed by
        // two appends. A null value leaves the stored list empty.
        if (value != null && value.size() == ref.f()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // c.a runs for every item before its row index is read and stored, in both the
                // overwrite loop and the append loop.
                c.a(linkedObject);
                // Each item must be a RealmObjectProxy at this point, because its row index is
                // what gets stored.
                ref.d(i, ((RealmObjectProxy) linkedObject).b().d().i());
            }
        } else {
            // e() runs before the null check, which is how a null value ends with an empty stored
            // list.
            ref.e();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                c.a(linkedObject);
                ref.b(((RealmObjectProxy) linkedObject).b().d().i());
            }
        }
    }

    @Override
    public void realmSet$transaction(String value) {
        // Same two paths as realmSet$entityId, applied to column b.g.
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
        } else {
            c.d().a(b.g, value);
        }
    }

    @Override
    public void realmSet$value(Double value) {
        // A non-null Double is unboxed with doubleValue() before writing. Null goes to the
        // separate null-writing call on both paths.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            final Row row = c.d();
            if (value == null) {
                row.h().a(b.h, row.i(), true);
            } else {
                row.h().a(b.h, row.i(), value.doubleValue(), true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.h);
        } else {
            c.d().a(b.h, value.doubleValue());
        }
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text without reading any column.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output looks like OrderORM =
        // proxy[{id:A1},{entityId:null},{entityItem:OrderItemORM},{transaction:T9},{value:12.5},{orderStatus:RealmList<StatusORM>[2]}].
        // Each String and Double field is read twice, once for the null test and once for the
        // value.
        StringBuilder stringBuilder = new StringBuilder("OrderORM = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityId:");
        stringBuilder.append(realmGet$entityId() != null ? realmGet$entityId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entityItem:");
        // The linked item is shown only by its type name, and the list only by its size, to keep
        // the output short.
        stringBuilder.append(realmGet$entityItem() != null ? "OrderItemORM" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{transaction:");
        stringBuilder.append(realmGet$transaction() != null ? realmGet$transaction() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{value:");
        stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderStatus:");
        // realmGet$orderStatus never returns null, since it either reuses d or builds it, so
        // size() always has a list to call on.
        stringBuilder.append("RealmList<StatusORM>[").append(realmGet$orderStatus().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    // Creates or updates a managed object from a JSON object
    public static OrderORM a(Realm realm, JSONObject json,
                             boolean update)
            throws JSONException {
        // excludeFields collects at most the two link names. They are passed to realm.a on the
        // create path and then set further down from their JSON members.
        List<String> excludeFields = new ArrayList<String>(2);
        OrderORM obj = null;
        // The update path looks the key up the same way as b() does, then builds the proxy through
        // the thread-local context.
        if (update) {
            Table table = realm.c(OrderORM.class);
            long pkColumnIndex = ((OrderORMRealmProxy.a_2) realm.t()
                    .a(OrderORM.class))
                    .d;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull also returns true when "id" is missing, so an update with no id
            // looks up the row whose key is null.
            if (json.isNull("id")) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, json.getString("id"));
            }
            // When no row matches, obj stays null and the create path below runs, just as when
            // update is false.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(OrderORM.class), false, Collections.<String>emptyList());
                    obj = new OrderORMRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        // Creating a row needs the key, so JSON without an "id" member fails here with
        // IllegalArgumentException.
        if (obj == null) {
            if (json.has("entityItem")) {
                excludeFields.add("entityItem");
            }
            if (json.has("orderStatus")) {
                excludeFields.add("orderStatus");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit "id": null passes a null key, which k() allows because id is not
                    // required.
                    obj = (OrderORMRealmProxy) realm.a(OrderORM.class, null, true, excludeFields);
                } else {
                    obj = (OrderORMRealmProxy) realm.a(OrderORM.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // Members absent from the JSON keep their stored values. An explicit JSON null clears the
        // field.
        if (json.has("entityId")) {
            if (json.isNull("entityId")) {
                obj.realmSet$entityId(null);
            } else {
                obj.realmSet$entityId(json.getString("entityId"));
            }
        }
        if (json.has("entityItem")) {
            if (json.isNull("entityItem")) {
                obj.realmSet$entityItem(null);
            } else {
                // The nested object is handed to g1.a with the same update flag, and its result is
                // linked.
                OrderItemORM entityItemObj = g1.a(realm, json.getJSONObject("entityItem"), update);
                obj.realmSet$entityItem(entityItemObj);
            }
        }
        if (json.has("transaction")) {
            if (json.isNull("transaction")) {
                obj.realmSet$transaction(null);
            } else {
                obj.realmSet$transaction(json.getString("transaction"));
            }
        }
        if (json.has("value")) {
            if (json.isNull("value")) {
                obj.realmSet$value(null);
            } else {
                // org.json's getDouble also accepts a numeric string and throws JSONException for
                // anything else.
                obj.realmSet$value(json.getDouble("value"));
            }
        }
        if (json.has("orderStatus")) {
            if (json.isNull("orderStatus")) {
                obj.realmSet$orderStatus(null);
            } else {
                // The stored list is cleared first, so the JSON array replaces the statuses rather
                // than being merged into them. Each item is built with the same update flag.
                obj.realmGet$orderStatus().clear();
                JSONArray array = json.getJSONArray("orderStatus");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException for an element that is not an object.
                    // Items added before it stay in the cleared list.
                    StatusORM item = s1.a(realm, array.getJSONObject(i), update);
                    obj.realmGet$orderStatus().add(item);
                }
            }
        }
        // obj is never null here. It is either the proxy found for the key or the object from the
        // create path, because the only other outcome is the exception.
        return obj;
    }

    // Writes the object straight to the table, overwriting a row with the same primary key
    public static long b(Realm realm, OrderORM object,
                         Map<RealmModel, Long> cache) {
        // An object already managed by a realm with this path is not rewritten; only its row index
        // is returned.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).b().c() != null
                && ((RealmObjectProxy) object).b().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).b().d().i();
        }
        // From here on the fields are written with native calls on the table pointer, not through
        // a proxy's setters.
        Table table = realm.c(OrderORM.class);
        long tableNativePtr = table.getNativePtr();
        OrderORMRealmProxy.a_2 columnInfo = (OrderORMRealmProxy.a_2) realm.t().a(OrderORM.class);
        long pkColumnIndex = columnInfo.d;
        long rowIndex = Table.NO_MATCH;
        // The key is kept as an Object so the same value can go to createRowWithPrimaryKey. A
        // non-null key is cast to String for the search.
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        // Example: key "A1" with no stored row gets a new row keyed "A1". If "A1" is already
        // stored, that row is reused and every other column below is then overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // The row index is cached before links are written, so cycles through this object reuse
        // the row instead of recursing.
        cache.put(object, rowIndex);
        // Every column is written on this path, nulls included, so a reused row ends with the
        // source's values and nothing left over.
        String realmGet$entityId = object.realmGet$entityId();
        if (realmGet$entityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$entityId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }

        OrderItemORM realmGet$entityItem = object.realmGet$entityItem();
        if (realmGet$entityItem != null) {
            // A linked item already in the cache reuses its row index. Otherwise it goes through
            // g1.b with the same cache.
            Long cacheitemIndexentityItem = cache.get(realmGet$entityItem);
            if (cacheitemIndexentityItem == null) {
                cacheitemIndexentityItem = g1.b(realm, realmGet$entityItem, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheitemIndexentityItem, false);
        } else {
            // A null link is nullified, so a reused row loses any link it had.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.f, rowIndex);
        }
        String realmGet$transaction = object.realmGet$transaction();
        if (realmGet$transaction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$transaction, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        Double realmGet$value = object.realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.h, rowIndex, realmGet$value, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }

        // The list is opened over this row's orderStatus column, which can already hold items when
        // the row was reused.
        OsList orderStatusOsList = new OsList(table.f(rowIndex), columnInfo.i);
        RealmList<StatusORM> orderStatusList = object.realmGet$orderStatus();
        // This uses the same in-place-versus-rebuild rule as realmSet$orderStatus: equal sizes
        // overwrite each slot, and any other size clears the list and appends.
        if (orderStatusList != null && orderStatusList.size() == orderStatusOsList.f()) {
            int objectCount = orderStatusList.size();
            for (int i = 0; i < objectCount; i++) {
                StatusORM orderStatusORMItem = orderStatusList.get(i);
                Long cacheItemIndexorderStatus = cache.get(orderStatusORMItem);
                if (cacheItemIndexorderStatus == null) {
                    // A status not yet in the cache is written through s1.b with the same cache,
                    // and the index it returns is stored.
                    cacheItemIndexorderStatus = s1.b(realm, orderStatusORMItem, cache);
                }
                orderStatusOsList.d(i, cacheItemIndexorderStatus);
            }
        } else {
            orderStatusOsList.e();
            if (orderStatusList != null) {
                for (StatusORM orderStatusORMItem : orderStatusList) {
                    Long cacheItemIndexorderStatus = cache.get(orderStatusORMItem);
                    if (cacheItemIndexorderStatus == null) {
                        cacheItemIndexorderStatus = s1.b(realm, orderStatusORMItem, cache);
                    }
                    orderStatusOsList.b(cacheItemIndexorderStatus);
                }
            }
        }
        // Returns the row index, found or new, that the cache now holds for object.
        return rowIndex;
    }

    // Creates a new managed object holding a copy of the given one
    public static OrderORM a(Realm realm, OrderORM newObject, boolean update,
                             Map<RealmModel, RealmObjectProxy> cache) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (OrderORM) cachedRealmObject;
        } else {
            // The row is created with the source's key before any other field is set. The copy is
            // then cached at once so links back to newObject resolve to it.
            OrderORM realmObject = realm.a(OrderORM.class, newObject.realmGet$id(), false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            final OrderORM realmObjectSource = newObject;
            final OrderORM realmObjectCopy = realmObject;
            // Plain fields are copied through the new object's setters, so a null in the source is
            // written as null.
            realmObjectCopy.realmSet$entityId(realmObjectSource.realmGet$entityId());
            OrderItemORM entityItemObj = realmObjectSource.realmGet$entityItem();
            if (entityItemObj == null) {
                realmObjectCopy.realmSet$entityItem(null);
            } else {
                // A linked item already copied in this graph is reused from the cache. Otherwise
                // it goes to g1.b with the caller's update flag.
                OrderItemORM cachedentityItem = (OrderItemORM) cache.get(entityItemObj);
                if (cachedentityItem != null) {
                    realmObjectCopy.realmSet$entityItem(cachedentityItem);
                } else {
                    realmObjectCopy.realmSet$entityItem(g1.b(realm, entityItemObj, update, cache));
                }
            }
            realmObjectCopy.realmSet$transaction(realmObjectSource.realmGet$transaction());
            realmObjectCopy.realmSet$value(realmObjectSource.realmGet$value());
            RealmList<StatusORM> orderStatusList = realmObjectSource.realmGet$orderStatus();
            // A null source list leaves the new object's list as it is. It is not cleared.
            if (orderStatusList != null) {
                RealmList<StatusORM> orderStatusRealmList = realmObjectCopy.realmGet$orderStatus();
                // Clearing first makes the copy hold only the source's items, in the source's
                // order.
                orderStatusRealmList.clear();
                for (int i = 0; i < orderStatusList.size(); i++) {
                    StatusORM statusORMItem = orderStatusList.get(i);
                    StatusORM cacheorderStatus = (StatusORM) cache.get(statusORMItem);
                    if (cacheorderStatus != null) {
                        orderStatusRealmList.add(cacheorderStatus);
                    } else {
                        // Items not yet in the cache go through s1.b with the caller's update
                        // flag.
                        orderStatusRealmList.add(s1.b(realm, statusORMItem, update, cache));
                    }
                }
            }
            return realmObject;
        }
    }

    /**
     * Returns the state set up in c(). The static methods call b() on other proxies to reach their
     * realm and row.
     */
    @Override
    public ProxyState<?> b() {
        return c;
    }

    // Writes the object straight to the table as a new row
    public static long a(Realm realm, OrderORM object,
                         Map<RealmModel, Long> cache) {
        // Same early return as in b(realm, object, cache): an object from a realm with this path
        // yields its own row index.
        if (object instanceof RealmObjectProxy
                && ((RealmObjectProxy) object).b().c() != null
                && ((RealmObjectProxy) object).b().c().s().equals(realm.s())) {
            return ((RealmObjectProxy) object).b().d().i();
        }
        Table table = realm.c(OrderORM.class);
        long tableNativePtr = table.getNativePtr();
        OrderORMRealmProxy.a_2 columnInfo = (OrderORMRealmProxy.a_2) realm.t().a(OrderORM.class);
        long pkColumnIndex = columnInfo.d;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, (String) primaryKeyValue);
        }
        // A key that already exists is an error on this path. Rows are only ever created, never
        // overwritten.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            // throws for the duplicate primary key
            Table.a(primaryKeyValue);
        }
        // The cache entry is added after the duplicate check, so a rejected key leaves no entry
        // for object.
        cache.put(object, rowIndex);
        // Null values are skipped here, whereas b writes them as null.
        String realmGet$entityId = object.realmGet$entityId();
        if (realmGet$entityId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$entityId, false);
        }

        OrderItemORM realmGet$entityItem = object.realmGet$entityItem();
        if (realmGet$entityItem != null) {
            // Linked items not yet in the cache go through g1.a here, whereas the overwrite path
            // uses g1.b.
            Long cacheitemIndexentityItem = cache.get(realmGet$entityItem);
            if (cacheitemIndexentityItem == null) {
                cacheitemIndexentityItem = g1.a(realm, realmGet$entityItem, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.f, rowIndex, cacheitemIndexentityItem, false);
        }
        String realmGet$transaction = object.realmGet$transaction();
        if (realmGet$transaction != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$transaction, false);
        }
        Double realmGet$value = object.realmGet$value();
        if (realmGet$value != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.h, rowIndex, realmGet$value, false);
        }

        RealmList<StatusORM> orderStatusList = object.realmGet$orderStatus();
        // The list is opened only for a non-null source and items are only appended, since the row
        // was just made and holds none.
        if (orderStatusList != null) {
            OsList orderStatusOsList = new OsList(table.f(rowIndex), columnInfo.i);
            for (StatusORM orderStatusORMItem : orderStatusList) {
                // Status items not yet cached go through s1.a, whereas the overwrite path uses
                // s1.b.
                Long cacheItemIndexorderStatus = cache.get(orderStatusORMItem);
                if (cacheItemIndexorderStatus == null) {
                    cacheItemIndexorderStatus = s1.a(realm, orderStatusORMItem, cache);
                }
                orderStatusOsList.b(cacheItemIndexorderStatus);
            }
        }
        return rowIndex;
    }

    // Builds an unmanaged copy of the object down to maxDepth
    public static OrderORM a(OrderORM realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // A depth above maxDepth or a null source gives null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        OrderORM unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new OrderORM();
            // The entry is cached before any links are followed, so a cycle back to this object
            // returns the same unmanaged instance instead of recursing without end.
            cache.put(realmObject, new CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an order first reached at depth 2 and later at depth 1 is refilled from
            // depth 1, so its deeper links are copied too. An order reached first at depth 1 and
            // later at depth 2 is returned unchanged from the cache.
            if (currentDepth >= cachedObject.a) { // cached object is not outdated, we can return it.
                return (OrderORM) cachedObject.b;
            } else { // cached object is outdated, we need to update it. Reset minDepth.
                unmanagedObject = (OrderORM) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // Plain fields are copied at every depth. Only the link and the list depend on it.
        unmanagedObject.realmSet$id(realmObject.realmGet$id());
        unmanagedObject.realmSet$entityId(realmObject.realmGet$entityId());
        // The linked item is passed one level deeper with the same cache.
        unmanagedObject.realmSet$entityItem(g1.a(realmObject.realmGet$entityItem(), currentDepth + 1, maxDepth, cache));
        unmanagedObject.realmSet$transaction(realmObject.realmGet$transaction());
        unmanagedObject.realmSet$value(realmObject.realmGet$value());

        // At the depth limit the status list is set to null rather than to an empty list. This
        // keeps "not loaded" distinguishable from "no statuses".
        if (currentDepth == maxDepth) {
            unmanagedObject.realmSet$orderStatus(null);
        } else {
            RealmList<StatusORM> managedorderStatusList = realmObject.realmGet$orderStatus();
            // A fresh list is always built, so the unmanaged copy never shares the managed
            // RealmList.
            RealmList<StatusORM> unmanagedorderStatusList = new RealmList<StatusORM>();
            unmanagedObject.realmSet$orderStatus(unmanagedorderStatusList);
            int nextDepth = currentDepth + 1;
            int size = managedorderStatusList.size();
            for (int i = 0; i < size; i++) {
                // Each status is passed one level deeper with the same cache and added in order.
                StatusORM item = s1.a(managedorderStatusList.get(i), nextDepth, maxDepth, cache);
                unmanagedorderStatusList.add(item);
            }
        }

        // Returns the copy, which is also the object now cached for realmObject.
        return unmanagedObject;
    }

    // Overwrites the fields of a managed object with those of newObject
    static OrderORM a(Realm realm, OrderORM realmObject, OrderORM newObject, Map<RealmModel, RealmObjectProxy> cache) {
        // The key is not copied, because the target was found by it and realmSet$id would not
        // change it.
        final OrderORM realmObjectTarget = realmObject;
        final OrderORM realmObjectSource = newObject;
        realmObjectTarget.realmSet$entityId(realmObjectSource.realmGet$entityId());
        OrderItemORM entityItemObj = realmObjectSource.realmGet$entityItem();
        if (entityItemObj == null) {
            realmObjectTarget.realmSet$entityItem(null);
        } else {
            OrderItemORM cacheentityItem = (OrderItemORM) cache.get(entityItemObj);
            if (cacheentityItem != null) {
                realmObjectTarget.realmSet$entityItem(cacheentityItem);
            } else {
                // Links and list items go to g1.b and s1.b with true here, whatever flag the
                // caller of b passed.
                realmObjectTarget.realmSet$entityItem(g1.b(realm, entityItemObj, true, cache));
            }
        }
        realmObjectTarget.realmSet$transaction(realmObjectSource.realmGet$transaction());
        realmObjectTarget.realmSet$value(realmObjectSource.realmGet$value());
        RealmList<StatusORM> orderStatusList = realmObjectSource.realmGet$orderStatus();
        RealmList<StatusORM> orderStatusRealmList = realmObjectTarget.realmGet$orderStatus();
        // Equal sizes overwrite each slot. Otherwise the list is cleared, so a null source list
        // ends with an empty stored list, unlike the create path, which leaves it unchanged.
        if (orderStatusList != null && orderStatusList.size() == orderStatusRealmList.size()) {
            int objectCount = orderStatusList.size();
            for (int i = 0; i < objectCount; i++) {
                StatusORM statusORMItem = orderStatusList.get(i);
                StatusORM cacheorderStatus = (StatusORM) cache.get(statusORMItem);
                if (cacheorderStatus != null) {
                    orderStatusRealmList.set(i, cacheorderStatus);
                } else {
                    orderStatusRealmList.set(i, s1.b(realm, statusORMItem, true, cache));
                }
            }
        } else {
            orderStatusRealmList.clear();
            if (orderStatusList != null) {
                for (int i = 0; i < orderStatusList.size(); i++) {
                    StatusORM statusORMItem = orderStatusList.get(i);
                    StatusORM cacheorderStatus = (StatusORM) cache.get(statusORMItem);
                    if (cacheorderStatus != null) {
                        orderStatusRealmList.add(cacheorderStatus);
                    } else {
                        orderStatusRealmList.add(s1.b(realm, statusORMItem, true, cache));
                    }
                }
            }
        }
        // Returns the target itself, which b(realm, object, update, cache) hands back to its
        // caller.
        return realmObject;
    }
}
