/*
 * Maps the AppFeatureAttribute model, with its string fields id, key and value, onto a
 * three-column table and converts between detached objects, table rows and JSON. The column-info
 * class resolves each field's column index from the schema, and the accessors and setters use
 * those indices on the proxy's row. The static methods createOrUpdateUsingJsonObject,
 * copyOrUpdate, copy, insert and insertOrUpdate find rows by the id value, create or reuse them,
 * and then write key and value. createDetachedCopy goes the other way, from a row-backed object to
 * a plain AppFeatureAttribute. equals and hashCode both depend on the same three values, so a
 * change to one must be matched in the other.
 */
package io.realm;

import com.dordezo.farol.codebase.models.app.AppFeatureAttribute;

import io.realm.exceptions.RealmException;
import io.realm.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AppFeatureAttributeProxy extends AppFeatureAttribute
    implements RealmObjectProxy, AppFeatureAttributeProxyInterface {

  /**
   * Holds the column index of each of the three fields, looked up by name in the
   * "AppFeatureAttribute" object schema. Every getter and setter reads these indices, so they must
   * stay in step with the table layout.
   */
  static final class AppFeatureAttributeColumnInfo extends ColumnInfo {
    long idIndex;
    long keyIndex;
    long valueIndex;

    AppFeatureAttributeColumnInfo(OsSchemaInfo schemaInfo) {
      // The 3 matches the number of addColumnDetails calls below; a field added to the model needs
      // both changed.
      super(3);
      OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("AppFeatureAttribute");
      this.idIndex = addColumnDetails("id", "id", objectSchemaInfo);
      this.keyIndex = addColumnDetails("key", "key", objectSchemaInfo);
      this.valueIndex = addColumnDetails("value", "value", objectSchemaInfo);
    }

    @Override
    protected final void a(final ColumnInfo rawSrc, final ColumnInfo rawDst) {
      final AppFeatureAttributeProxy.AppFeatureAttributeColumnInfo src =
          (AppFeatureAttributeProxy.AppFeatureAttributeColumnInfo) rawSrc;
      final AppFeatureAttributeProxy.AppFeatureAttributeColumnInfo dst =
          (AppFeatureAttributeProxy.AppFeatureAttributeColumnInfo) rawDst;
      dst.idIndex = src.idIndex;
      dst.keyIndex = src.keyIndex;
      dst.valueIndex = src.valueIndex;
    }
  }

  /**
   * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
   */
  private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchema();

  private AppFeatureAttributeColumnInfo columnInfo;
  private ProxyState<AppFeatureAttribute> proxyState;

  AppFeatureAttributeProxy() {
    proxyState.i();
  }

  @Override
  public void c() {
    if (proxyState != null) {
      return;
    }
    final BaseRealm.RealmObjectContext context = BaseRealm.j.get();
    columnInfo = (AppFeatureAttributeProxy.AppFeatureAttributeColumnInfo) context.c();
    proxyState = new ProxyState<AppFeatureAttribute>(this);
    proxyState.a(context.e());
    proxyState.b(context.f());
    proxyState.a(context.b());
    proxyState.a(context.d());
  }

  @SuppressWarnings("cast")
  public String realmGet$id() {
    proxyState.c().m();
    return (java.lang.String) proxyState.d().i(columnInfo.idIndex);
  }

  public void realmSet$id(String value) {
    // Returns without writing when proxyState.f() holds. Otherwise it always throws, because id is
    // the primary key and the stored value must not change after the row exists.
    if (proxyState.f()) {
      // Primary Key
      return;
    }
    proxyState.c().m();
    throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
  }

  @SuppressWarnings("cast")
  public String realmGet$key() {
    proxyState.c().m();
    return (java.lang.String) proxyState.d().i(columnInfo.keyIndex);
  }

  public void realmSet$key(String value) {
    // When proxyState.f() holds, the write goes through the row's h() with a trailing true, and it
    // is skipped entirely if proxyState.a() is false. Otherwise a null is written through b() and
    // a non-null string through a(), so null has its own path in both branches.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.h().a(columnInfo.keyIndex, row.i(), true);
        return;
      }
      row.h().a(columnInfo.keyIndex, row.i(), value, true);
      return;
    }
    proxyState.c().m();
    if (value == null) {
      proxyState.d().b(columnInfo.keyIndex);
      return;
    }
    proxyState.d().a(columnInfo.keyIndex, value);
  }

  @SuppressWarnings("cast")
  public String realmGet$value() {
    proxyState.c().m();
    return (java.lang.String) proxyState.d().i(columnInfo.valueIndex);
  }

  public void realmSet$value(String value) {
    // Same two-branch write as realmSet$key, applied to the value column at valueIndex.
    if (proxyState.f()) {
      if (!proxyState.a()) {
        return;
      }
      final Row row = proxyState.d();
      if (value == null) {
        row.h().a(columnInfo.valueIndex, row.i(), true);
        return;
      }
      row.h().a(columnInfo.valueIndex, row.i(), value, true);
      return;
    }
    proxyState.c().m();
    if (value == null) {
      proxyState.d().b(columnInfo.valueIndex);
      return;
    }
    proxyState.d().a(columnInfo.valueIndex, value);
  }

  private static OsObjectSchemaInfo createExpectedObjectSchema() {
    // Declares the table with three properties. Only the id property gets true for its first two
    // flags, which matches its use as the primary key elsewhere in this class.
    final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("AppFeatureAttribute", 3, 0);
    builder.a("id", RealmFieldType.STRING, true, true, false);
    builder.a("key", RealmFieldType.STRING, false, false, false);
    builder.a("value", RealmFieldType.STRING, false, false, false);
    return builder.a();
  }

  public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
    return expectedObjectSchemaInfo;
  }

  public static AppFeatureAttributeProxy.AppFeatureAttributeColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
    return new AppFeatureAttributeProxy.AppFeatureAttributeColumnInfo(schemaInfo);
  }

  public static AppFeatureAttribute createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
      throws JSONException {
    final List<String> excludeFields = Collections.emptyList();
    AppFeatureAttributeProxy obj;
    if (update) {
      Table table = realm.c(AppFeatureAttribute.class);
      long pkColumnIndex = ((AppFeatureAttributeColumnInfo) realm.t().a(AppFeatureAttribute.class)).idIndex;
      long rowIndex;
      if (json.isNull("id")) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, json.getString("id"));
      }
      if (rowIndex != -1L) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        // The finally block resets the object context even if building the proxy fails, so a later
        // construction does not pick up this row's context.
        try {
          objectContext.a(realm, table.f(rowIndex), realm.t().a(AppFeatureAttribute.class), false,
              Collections.emptyList());
          obj = new AppFeatureAttributeProxy();
        } finally {
          objectContext.a();
        }
      } else {
        obj = null;
      }
    } else {
      obj = null;
    }
    if (obj == null) {
      // A missing "id" is an error, but an explicit JSON null is allowed and creates the object
      // with a null primary key.
      if (!json.has("id")) {
        throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
      }
      if (json.isNull("id")) {
        obj = (AppFeatureAttributeProxy) realm.a(AppFeatureAttribute.class, null, true, excludeFields);
      } else {
        obj = (AppFeatureAttributeProxy) realm.a(AppFeatureAttribute.class, json.getString("id"), true,
            excludeFields);
      }
    }
    if (json.has("key")) {
      if (json.isNull("key")) {
        obj.realmSet$key(null);
      } else {
        obj.realmSet$key(json.getString("key"));
      }
    }
    if (json.has("value")) {
      if (json.isNull("value")) {
        obj.realmSet$value(null);
      } else {
        obj.realmSet$value(json.getString("value"));
      }
    }
    return obj;
  }

  public static AppFeatureAttribute copyOrUpdate(Realm realm, AppFeatureAttribute object, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().c() != null) {
        final BaseRealm otherRealm = proxy.b().c();
        if (otherRealm.b != realm.b) {
          throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (otherRealm.s().equals(realm.s())) {
          return object;
        }
      }
    }
    final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
    // The cache makes each source object map to a single result, even when it is reached more than
    // once in one copy.
    RealmObjectProxy cachedRealmObject = cache.get(object);
    if (cachedRealmObject != null) {
      return (AppFeatureAttribute) cachedRealmObject;
    }
    AppFeatureAttribute realmObject = null;
    boolean canUpdate;
    if (update) {
      Table table = realm.c(AppFeatureAttribute.class);
      long pkColumnIndex = ((AppFeatureAttributeColumnInfo) realm.t().a(AppFeatureAttribute.class)).idIndex;
      String primaryKeyValue = object.realmGet$id();
      long rowIndex;
      if (primaryKeyValue == null) {
        rowIndex = table.a(pkColumnIndex);
      } else {
        rowIndex = table.a(pkColumnIndex, primaryKeyValue);
      }
      // No row with this id means there is nothing to update, so the object is copied as new even
      // when update was requested.
      if (rowIndex == -1L) {
        canUpdate = false;
      } else {
        try {
          objectContext.a(realm, table.f(rowIndex), realm.t().a(AppFeatureAttribute.class), false,
              Collections.emptyList());
          realmObject = new AppFeatureAttributeProxy();
          // The found row is cached before update runs.
          cache.put(object, (RealmObjectProxy) realmObject);
        } finally {
          objectContext.a();
        }
        canUpdate = update;
      }
    } else {
      canUpdate = update;
    }
    if (canUpdate) {
      update(realm, realmObject, object, cache);
    } else {
      realmObject = copy(realm, object, update, cache);
    }
    return realmObject;
  }

  public static AppFeatureAttribute copy(Realm realm, AppFeatureAttribute newObject, boolean update,
      Map<RealmModel, RealmObjectProxy> cache) {
    RealmObjectProxy cachedRealmObject = cache.get(newObject);
    if (cachedRealmObject != null) {
      return (AppFeatureAttribute) cachedRealmObject;
    }
    AppFeatureAttribute realmObject = realm.a(AppFeatureAttribute.class, newObject.realmGet$id(), false,
        Collections.emptyList());
    cache.put(newObject, (RealmObjectProxy) realmObject);
    realmObject.realmSet$key(newObject.realmGet$key());
    realmObject.realmSet$value(newObject.realmGet$value());
    return realmObject;
  }

  public static long insert(Realm realm, AppFeatureAttribute object, Map<RealmModel, Long> cache) {
    // An object already stored in this realm is not inserted again; its current row index is
    // returned instead.
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().c() != null && proxy.b().c().s().equals(realm.s())) {
        return proxy.b().d().i();
      }
    }
    Table table = realm.c(AppFeatureAttribute.class);
    long tableNativePtr = table.getNativePtr();
    AppFeatureAttributeColumnInfo columnInfo =
        (AppFeatureAttributeColumnInfo) realm.t().a(AppFeatureAttribute.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    // Finding an existing row with the same id, including a null id, makes the code call Table.a
    // with that key and never reach row creation.
    if ((primaryKeyValue == null
        ? Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex)
        : Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue)) != -1L) {
      // A row with this primary key already exists.
      Table.a((Object) primaryKeyValue);
      throw null;
    }
    long rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    cache.put(object, rowIndex);
    String keyValue = object.realmGet$key();
    // Null key or value leaves the column untouched in the new row, unlike insertOrUpdate, which
    // writes the null explicitly.
    if (keyValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, keyValue, false);
    }
    String valueValue = object.realmGet$value();
    if (valueValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, valueValue, false);
    }
    return rowIndex;
  }

  public static long insertOrUpdate(Realm realm, AppFeatureAttribute object, Map<RealmModel, Long> cache) {
    if (object instanceof RealmObjectProxy) {
      RealmObjectProxy proxy = (RealmObjectProxy) object;
      if (proxy.b().c() != null && proxy.b().c().s().equals(realm.s())) {
        return proxy.b().d().i();
      }
    }
    Table table = realm.c(AppFeatureAttribute.class);
    long tableNativePtr = table.getNativePtr();
    AppFeatureAttributeColumnInfo columnInfo =
        (AppFeatureAttributeColumnInfo) realm.t().a(AppFeatureAttribute.class);
    long pkColumnIndex = columnInfo.idIndex;
    String primaryKeyValue = object.realmGet$id();
    long rowIndex;
    if (primaryKeyValue == null) {
      rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
    } else {
      rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
    }
    // Reuses the row with a matching id, or creates one if there is none, so repeated calls with
    // the same id touch a single row.
    if (rowIndex == -1L) {
      rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
    }
    cache.put(object, rowIndex);
    String keyValue = object.realmGet$key();
    if (keyValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.keyIndex, rowIndex, keyValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.keyIndex, rowIndex, false);
    }
    String valueValue = object.realmGet$value();
    if (valueValue != null) {
      Table.nativeSetString(tableNativePtr, columnInfo.valueIndex, rowIndex, valueValue, false);
    } else {
      Table.nativeSetNull(tableNativePtr, columnInfo.valueIndex, rowIndex, false);
    }
    return rowIndex;
  }

  public static AppFeatureAttribute createDetachedCopy(AppFeatureAttribute realmObject,
      int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
    if (currentDepth > maxDepth || realmObject == null) {
      return null;
    }
    RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
    AppFeatureAttribute unmanagedObject;
    if (cachedObject == null) {
      unmanagedObject = new AppFeatureAttribute();
      cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
    } else {
      if (currentDepth >= cachedObject.a) {
        return (AppFeatureAttribute) cachedObject.b;
      } else {
        unmanagedObject = (AppFeatureAttribute) cachedObject.b;
        cachedObject.a = currentDepth;
      }
    }
    // Fills the unmanaged copy field by field from the row-backed object, including the id, which
    // the plain model can set.
    unmanagedObject.realmSet$id(realmObject.realmGet$id());
    unmanagedObject.realmSet$key(realmObject.realmGet$key());
    unmanagedObject.realmSet$value(realmObject.realmGet$value());
    return unmanagedObject;
  }

  static AppFeatureAttribute update(Realm realm, AppFeatureAttribute realmObject, AppFeatureAttribute newObject,
      Map<RealmModel, RealmObjectProxy> cache) {
    realmObject.realmSet$key(newObject.realmGet$key());
    realmObject.realmSet$value(newObject.realmGet$value());
    return realmObject;
  }

  @Override
  public ProxyState<?> b() {
    return proxyState;
  }

  @Override
  public boolean equals(Object o) {
    // Proxies are equal when all three values match, each compared null-safely: the s() value of
    // proxyState.c(), the d() value of the row's h(), and the row's i().
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AppFeatureAttributeProxy aAppFeatureAttribute = (AppFeatureAttributeProxy) o;

    String path = proxyState.c().s();
    String otherPath = aAppFeatureAttribute.proxyState.c().s();
    if (path != null ? !path.equals(otherPath) : otherPath != null) {
      return false;
    }
    String tableName = proxyState.d().h().d();
    String otherTableName = aAppFeatureAttribute.proxyState.d().h().d();
    if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
      return false;
    }

    if (proxyState.d().i() != aAppFeatureAttribute.proxyState.d().i()) {
      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    String realmName = proxyState.c().s();
    String tableName = proxyState.d().h().d();
    long rowIndex = proxyState.d().i();

    int result = 17;
    result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
    result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
    result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
    return result;
  }

  @Override
  public String toString() {
    // An object that RealmObject.isValid rejects prints as "Invalid object" without reading any
    // field.
    if (!RealmObject.isValid(this)) {
      return "Invalid object";
    }
    // Produces text such as AppFeatureAttribute = proxy[{id:a},{key:null},{value:v}], with null
    // fields printed as the word null.
    StringBuilder stringBuilder = new StringBuilder("AppFeatureAttribute = proxy[");
    stringBuilder.append("{id:");
    stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{key:");
    stringBuilder.append(realmGet$key() != null ? realmGet$key() : "null");
    stringBuilder.append("}");
    stringBuilder.append(",");
    stringBuilder.append("{value:");
    stringBuilder.append(realmGet$value() != null ? realmGet$value() : "null");
    stringBuilder.append("}");
    stringBuilder.append("]");
    return stringBuilder.toString();
  }
}
