/*
 * Maps Fonts objects onto rows of a "Fonts" table keyed by the string id, with string columns
 * bold, regular and light. A proxy is bound to one row by c(), which copies the column indices and
 * row state out of the context at io.realm.a_2.j; its accessors then work on that row. Static
 * methods build the schema, create objects from JSON, copy plain objects in through b(), make
 * detached copies, and insert rows straight through Table native calls that bypass every proxy
 * setter. The two insert methods differ in whether an existing key is reused and whether nulls are
 * written.
 */
package io.realm;

import com.dordezo.farol.codebase.models.theme.Fonts;

import io.realm.exceptions.RealmException;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.Table;

import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Proxy for "Fonts" rows. Accessors read and write the bound row through the indices in b and the
 * state in c; both are set once, by c().
 */
public class FontsRealmProxy extends Fonts
    implements
        io.realm.internal.o,
        FontsRealmProxyInterface {

    // Column indices of the "Fonts" table: d = id, e = bold, f = regular, g = light.
    static final class a_2 extends io.realm.internal.c_2 {
        long d;
        long e;
        long f;
        long g;

        a_2(OsSchemaInfo schemaInfo) {
            // The count of 4 matches the builder in k(). Both list id, bold, regular and light, so
            // a new column must be added in both places.
            super(4);
            // schemaInfo.a("Fonts") selects this table's schema, from which the four indices below
            // are read.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("Fonts");
            // Indices are looked up by column name. The names must match those in k() exactly.
            this.d = a("id", "id", objectSchemaInfo);
            this.e = a("bold", "bold", objectSchemaInfo);
            this.f = a("regular", "regular", objectSchemaInfo);
            this.g = a("light", "light", objectSchemaInfo);
        }

        /**
         * Overwrites all four indices of dst with those of src; both must be a_2 instances, or the
         * casts throw ClassCastException.
         */
        @Override
        protected final void a(io.realm.internal.c_2 src, io.realm.internal.c_2 dst) {
            final a_2 src2 = (a_2) src;
            final a_2 dst2 = (a_2) dst;
            dst2.d = src2.d;
            dst2.e = src2.e;
            dst2.f = src2.f;
            dst2.g = src2.g;
        }
    }

    // Schema this proxy expects for "Fonts"
    private static final OsObjectSchemaInfo d = k();
    // Column indices, set in c()
    private a_2 b;
    // Proxy state, set in c()
    private t<Fonts> c;

    /**
     * c must already be set when this body runs, because c.i() dereferences it. The field has no
     * initializer, so a value assigned to it while the Fonts constructor runs is kept.
     */
    FontsRealmProxy() {
        c.i();
    }

    // Takes the realm, row and column indices from the current object context.
    @Override
    public void c() {
        // The early return keeps the first context. Every accessor dereferences c, so none can be
        // used before this has run.
        if (c != null) {
            return;
        }
        // The factory methods fill this context just before new FontsRealmProxy() and clear it in a finally
        // block. The values must be read while it is filled.
        final io.realm.a_2.e_2 context = io.realm.a_2.j.get();
        // The context's column info must be an a_2, or this cast throws ClassCastException.
        b = (a_2) context.c();
        // The new state refers back to this proxy. Later, c.c() yields the realm and c.d() the
        // row, as b(), equals and the copy methods read them.
        c = new t<>(this);
        c.a(context.e());
        c.b(context.f());
        c.a(context.b());
        c.a(context.d());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // c.c() is the realm, and m() is called on it before every getter and every managed write
        // in this class.
        c.c().m();
        // c.d() is the bound row, and i(index) reads the string stored in the id column b.d.
        return (java.lang.String) c.d().i(b.d);
    }

    @Override
    public void realmSet$id(String value) {
        // Outside the c.f() branch, any attempt to set id throws. The key is fixed when the row is
        // created, so the factory methods pass it at creation.
        if (c.f()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Reached only when c.f() is false: the realm check runs, then the setter always throws,
        // even for a value equal to the current key.
        c.c().m();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$bold() {
        // Same as realmGet$id, reading the bold column b.e.
        c.c().m();
        return (java.lang.String) c.d().i(b.e);
    }

    @Override
    public void realmSet$bold(String value) {
        // In the c.f() branch the value goes through the row's table, with the row index and a
        // trailing true. When c.a() is false the value is dropped without error.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            // row.h() is the row's table and row.i() its index, as equals and hashCode also read
            // them; the write goes to that table at that index.
            io.realm.internal.q row = c.d();
            if (value == null) {
                row.h().a(b.e, row.i(), true);
            } else {
                // A non-null value uses the four-argument form carrying the value, while null uses
                // the three-argument form.
                row.h().a(b.e, row.i(), value, true);
            }
            return;
        }

        c.c().m();
        // Null and non-null values go through different row calls, b(index) and a(index, value).
        if (value == null) {
            c.d().b(b.e);
        } else {
            c.d().a(b.e, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$regular() {
        // Same as realmGet$id, reading the regular column b.f.
        c.c().m();
        return (java.lang.String) c.d().i(b.f);
    }

    @Override
    public void realmSet$regular(String value) {
        // Same structure as realmSet$bold, applied to column f.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            io.realm.internal.q row = c.d();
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
        } else {
            c.d().a(b.f, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$light() {
        // Same as realmGet$id, reading the light column b.g.
        c.c().m();
        return (java.lang.String) c.d().i(b.g);
    }

    @Override
    public void realmSet$light(String value) {
        // Same structure as realmSet$bold, applied to column g.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            io.realm.internal.q row = c.d();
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

    /**
     * Only id passes true, true to the builder; the three other columns pass false throughout.
     */
    private static OsObjectSchemaInfo k() {
        // Runs once, when the class is initialised, to fill d; every later request gets that same
        // instance.
        OsObjectSchemaInfo.b_2 builder = new OsObjectSchemaInfo.b_2("Fonts", 4, 0);
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("bold", RealmFieldType.STRING, false, false, false);
        builder.a("regular", RealmFieldType.STRING, false, false, false);
        builder.a("light", RealmFieldType.STRING, false, false, false);
        return builder.a();
    }

    public static OsObjectSchemaInfo l() {
        // No schema is built per call: all callers share the single instance in d.
        return d;
    }

    public static a_2 a(OsSchemaInfo schemaInfo) {
        // Builds a fresh a_2 on every call, resolving indices against the given schema info;
        // nothing is cached here.
        return new a_2(schemaInfo);
    }

    // Creates a managed object from JSON, or reuses the row with the same id when updating.
    public static Fonts a(v realm, JSONObject json, boolean update)
        throws JSONException {
        // Passed to realm.a when a new row is created, so no field is excluded at creation.
        final List<String> excludeFields = Collections.<String> emptyList();
        FontsRealmProxy obj = null;
        // An existing row is looked up only when update is set. A JSON null id searches for the
        // row whose key is null.
        if (update) {
            // realm.c gives the Fonts table and realm.t().a gives its column info, from which the
            // key column index d is read.
            Table table = realm.c(Fonts.class);
            long pkColumnIndex = ((a_2) realm.t().a(Fonts.class)).d;
            long rowIndex;
            // isNull is checked before getString, so a JSON null id is never read as a string.
            if (json.isNull("id")) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, json.getString("id"));
            }
            // -1 means no row matched, so obj stays null and a new object is created below.
            if (rowIndex != -1L) {
                final io.realm.a_2.e_2 objectContext = io.realm.a_2.j.get();
                // The finally block clears the context even if the proxy constructor throws.
                try {
                    // The context gets the realm, the matched row and the column info, plus false
                    // and an empty list; the new proxy's c() copies them from there.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(Fonts.class), false, Collections.<String> emptyList());
                    obj = new FontsRealmProxy();
                } finally {
                    objectContext.a();
                }
            }
        }
        if (obj == null) {
            // Creating a row needs the key. An absent "id" throws, while an explicit JSON null
            // creates a row with a null key.
            if (!json.has("id")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                // Both JSON creation calls pass the key and true, while the copy path in the
                // creation method passes false instead. The cast requires realm.a to return a
                // FontsRealmProxy.
                obj = (FontsRealmProxy) realm.a(Fonts.class, null, true, excludeFields);
            } else {
                obj = (FontsRealmProxy) realm.a(Fonts.class, json.getString("id"), true, excludeFields);
            }
        }
        // A field missing from the JSON is left as it is, so on update it keeps its stored value.
        // An explicit JSON null sets it to null.
        if (json.has("bold")) {
            if (json.isNull("bold")) {
                // These setters run on a managed proxy, so each value goes through the row writes
                // in realmSet$bold rather than into a plain field.
                obj.realmSet$bold(null);
            } else {
                obj.realmSet$bold((String) json.getString("bold"));
            }
        }
        if (json.has("regular")) {
            if (json.isNull("regular")) {
                obj.realmSet$regular(null);
            } else {
                obj.realmSet$regular((String) json.getString("regular"));
            }
        }
        if (json.has("light")) {
            if (json.isNull("light")) {
                obj.realmSet$light(null);
            } else {
                obj.realmSet$light((String) json.getString("light"));
            }
        }
        // For example, {"id":"x","bold":null} with update set and an existing row "x" clears bold
        // and keeps regular and light.
        return obj;
    }

    // Copies the object into the realm, updating the row with the same id if requested and present.
    @SuppressWarnings("cast")
    public static Fonts b(v realm, Fonts object, boolean update,
        Map<d0, io.realm.internal.o> cache) {
        // An object already stored in this Realm (equal s()) is returned unchanged. One whose
        // Realm has a different b throws instead.
        if (object instanceof io.realm.internal.o) {
            io.realm.internal.o cachedRealmObject = (io.realm.internal.o) object;
            // A proxy whose state has no realm falls through to the copy below, just like a plain
            // Fonts that is not a proxy.
            if (cachedRealmObject.b().c() != null) {
                io.realm.a_2 otherRealm = cachedRealmObject.b().c();
                if (otherRealm.b != realm.b) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // s() is the realm path. A proxy from a realm with the same b but another path is
                // copied, not returned.
                if (otherRealm.s().equals(realm.s())) {
                    return object;
                }
            }
        }
        // The context is taken here but is only filled if the key already has a row.
        final io.realm.a_2.e_2 objectContext = io.realm.a_2.j.get();
        // The cache maps each source object to its copy, so an object reached twice during one
        // copy yields a single row.
        io.realm.internal.o cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Fonts) cachedRealmObject;
        }
        Fonts realmObject = null;
        // With update set and an object whose id is "x", the table is searched for "x"; a null id
        // searches for the row with a null key.
        if (update) {
            Table table = realm.c(Fonts.class);
            long pkColumnIndex = ((a_2) realm.t().a(Fonts.class)).d;
            String value = object.realmGet$id();
            long rowIndex;
            if (value == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, value);
            }
            if (rowIndex != -1L) {
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(Fonts.class), false, Collections.<String> emptyList());
                    realmObject = new FontsRealmProxy();
                    // The source is cached inside the try, so a later copy of the same object
                    // during this call returns this proxy.
                    cache.put(object, (io.realm.internal.o) realmObject);
                } finally {
                    objectContext.a();
                }
            } else {
                // No row has this key, so a new row is created, as if update had been false.
                update = false;
            }
        }

        // When a row was found, its non-key fields are overwritten from object. Otherwise a new
        // row is made with object's key.
        if (update) {
            return a(realm, realmObject, object, cache);
        } else {
            // update is false here, whether it was passed in that way or reset above; the creation
            // method never reads it.
            return a(realm, object, update, cache);
        }
    }

    // Makes an unmanaged copy, reusing copies already made at the same or a lower depth.
    public static Fonts a(Fonts realmObject, int currentDepth, int maxDepth, Map<d0, io.realm.internal.o.a_2<d0>> cache) {
        // Beyond maxDepth the result is null. For example, currentDepth 3 with maxDepth 2 returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache is keyed by the source object, so two references to one object yield one copy.
        io.realm.internal.o.a_2<d0> cachedObject = cache.get(realmObject);
        Fonts unmanagedCopy;
        if (cachedObject == null) {
            // A plain Fonts, not a proxy, so its setters are Fonts's own and the id setter's throw
            // in this class does not apply.
            unmanagedCopy = new Fonts();
            // The entry records the depth at which the copy was first made, which later lookups
            // compare against.
            cache.put(realmObject, new io.realm.internal.o.a_2<d0>(currentDepth, unmanagedCopy));
        } else {
            // A copy first made at depth 2 and met again at depth 1 is refilled and its depth
            // lowered to 1. Met again at depth 3, it is returned as it is.
            if (currentDepth >= cachedObject.a) {
                return (Fonts) cachedObject.b;
            } else {
                unmanagedCopy = (Fonts) cachedObject.b;
                cachedObject.a = currentDepth;
            }
        }
        // All four fields are strings, so no linked objects are followed; currentDepth and
        // maxDepth matter only for the check at the top and the cached depth.
        unmanagedCopy.realmSet$id(realmObject.realmGet$id());
        unmanagedCopy.realmSet$bold(realmObject.realmGet$bold());
        unmanagedCopy.realmSet$regular(realmObject.realmGet$regular());
        unmanagedCopy.realmSet$light(realmObject.realmGet$light());
        return unmanagedCopy;
    }

    // Creates a new managed object with the same id and field values.
    public static Fonts a(v realm, Fonts newObject, boolean update,
        Map<d0, io.realm.internal.o> cache) {
        io.realm.internal.o realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (Fonts) realmObjectProxy;
        }

        // The key is passed at creation, because realmSet$id on a managed proxy never stores a
        // value.
        Fonts realmObject = realm.a(
            Fonts.class, newObject.realmGet$id(), false, Collections.<String> emptyList());
        // The object is cached before its fields are set, so a later lookup of newObject in the
        // same cache finds this row.
        cache.put(newObject, (io.realm.internal.o) realmObject);

        realmObject.realmSet$bold(newObject.realmGet$bold());
        realmObject.realmSet$regular(newObject.realmGet$regular());
        realmObject.realmSet$light(newObject.realmGet$light());
        // The returned proxy is the same one now stored in the cache for newObject.
        return realmObject;
    }

    // Inserts a new row; an existing row with the same id is reported through Table.a.
    public static long a(v realm, Fonts object, Map<d0, Long> cache) {
        // An object already stored in this Realm returns its own row index and nothing is written.
        if (object instanceof io.realm.internal.o && ((io.realm.internal.o) object).b().c() != null && ((io.realm.internal.o) object).b().c().s().equals(realm.s())) {
            return ((io.realm.internal.o) object).b().d().i();
        }
        Table table = realm.c(Fonts.class);
        // The raw table pointer is used by the static native calls below, which write cells
        // directly instead of through proxy setters.
        long tableNativePtr = table.getNativePtr();
        // Column info comes from this realm's schema, so the indices match this realm's table.
        a_2 columnInfo = (a_2) realm.t().a(Fonts.class);
        long pkColumnIndex = columnInfo.d;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            // A null key uses the null search and a string key the string search; either returns
            // -1 when no row matches.
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex != -1L) {
            // a row with this primary key already exists
            Table.a((Object) primaryKeyValue);
            throw null;
        }
        // createRowWithPrimaryKey returns the new row's index, which the writes below use and
        // which is returned at the end.
        rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        // Records the source object's new row index.
        cache.put(object, rowIndex);
        String realmGet$bold = object.realmGet$bold();
        // Null fields are skipped. The row was created just above, so nothing old needs clearing.
        if (realmGet$bold != null) {
            // For example, an object with id "x", bold "b" and regular and light null gets exactly
            // one string write, to bold.
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$bold, false);
        }
        String realmGet$regular = object.realmGet$regular();
        if (realmGet$regular != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$regular, false);
        }
        String realmGet$light = object.realmGet$light();
        if (realmGet$light != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$light, false);
        }
        return rowIndex;
    }

    // Inserts a row or overwrites the row with the same id, null fields included.
    public static long b(v realm, Fonts object, Map<d0, Long> cache) {
        // Same early return as in the insert-only a(): an object already in this realm keeps its
        // row and nothing is written.
        if (object instanceof io.realm.internal.o && ((io.realm.internal.o) object).b().c() != null && ((io.realm.internal.o) object).b().c().s().equals(realm.s())) {
            return ((io.realm.internal.o) object).b().d().i();
        }
        Table table = realm.c(Fonts.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.t().a(Fonts.class);
        long pkColumnIndex = columnInfo.d;
        String primaryKeyValue = object.realmGet$id();
        long rowIndex;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // Unlike the insert-only a(), an existing row with this key is reused rather than
        // reported.
        if (rowIndex == -1L) {
            // For example, with no row for "x" a new one is created; when one exists, its index is
            // reused and every column is overwritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        // Nulls are written explicitly, because the row may be an existing one that still holds
        // old values.
        String realmGet$bold = object.realmGet$bold();
        if (realmGet$bold != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$bold, false);
        } else {
            // For example, an existing row with bold "old" and an object whose bold is null ends
            // with bold set to null.
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$regular = object.realmGet$regular();
        if (realmGet$regular != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$regular, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$light = object.realmGet$light();
        if (realmGet$light != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.g, rowIndex, realmGet$light, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.g, rowIndex, false);
        }
        // The returned index is the same one stored in the cache for object.
        return rowIndex;
    }

    // Copies the non-key fields of newObject onto realmObject.
    static Fonts a(v realm, Fonts realmObject, Fonts newObject,
        Map<d0, io.realm.internal.o> cache) {
        // id is not copied. b() found realmObject by newObject's id, so the two already match.
        realmObject.realmSet$bold(newObject.realmGet$bold());
        // Each write goes through realmObject's own setter, so the managed checks in realmSet$bold
        // and the others still apply.
        realmObject.realmSet$regular(newObject.realmGet$regular());
        realmObject.realmSet$light(newObject.realmGet$light());
        return realmObject;
    }

    @Override
    public t<?> b() {
        // Hands out this proxy's state; b().c() is its realm and b().d() its row, as the copy and
        // insert methods read them.
        return c;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Proxies are equal when they share the Realm path, table name and row index. Field values
        // are not compared.
        if (o == null || FontsRealmProxy.class != o.getClass()) return false;

        FontsRealmProxy aFonts = (FontsRealmProxy) o;

        String path = c.c().s();
        String otherPath = aFonts.c.c().s();
        // Two null paths count as equal, while a null and a non-null path do not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = c.d().h().d();
        String otherTableName = aFonts.c.d().h().d();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) {
            return false;
        }

        // Once path and table match, the row index alone decides; two proxies on row 3 of the same
        // table are equal.
        return c.d().i() == aFonts.c.d().i();
    }

    @Override
    public int hashCode() {
        String realmName = c.c().s();
        String tableName = c.d().h().d();
        long rowIndex = c.d().i();

        // Hashes the same three values as equals, so equal proxies hash alike. The row index is
        // folded into 32 bits by xor of its halves; 0x100000001 gives 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // For example, row index 5 contributes 5, since its upper half is zero.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public String toString() {
        // An invalid object gets a fixed text before any getter runs. Otherwise the output looks
        // like Fonts = proxy[{id:x},{bold:null},{regular:r},{light:l}].
        if (!f0.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Fonts = proxy[");
        stringBuilder.append("{id:");
        // Each getter runs twice here, once for the null test and once to append, so every field
        // is read from the row twice.
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{bold:");
        stringBuilder.append(realmGet$bold() != null ? realmGet$bold() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{regular:");
        stringBuilder.append(realmGet$regular() != null ? realmGet$regular() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{light:");
        stringBuilder.append(realmGet$light() != null ? realmGet$light() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }
}
