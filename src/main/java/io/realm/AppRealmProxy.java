/*
 * Backs App objects with a stored row: each realmGet$ and realmSet$ method reads or writes one
 * column through the ProxyState in c, using the column keys held in b. Static methods describe the
 * "App" schema and build those keys. They move data four ways: from JSON, by copying an App into a
 * realm (reusing the row with the same id or creating one), by writing rows through Table calls,
 * and by copying a stored App out into a new App down to a depth limit. The features list and menu
 * link go to AppFeatureRealmProxy and AppMenuRealmProxy with the same cache map.
 */
package io.realm;

import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.app.AppMenu;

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
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppRealmProxy extends App
    implements RealmObjectProxy, AppRealmProxyInterface {

    /**
     * Holds the column keys of the "App" schema, one per field, each looked up by name. When a
     * field is added or removed, the fields, super(16) and the copy method must change together.
     */
    static final class a_2 extends ColumnInfo {
        /**
         * Fields d through s follow the order of the calls in the constructor: d is eventId, e
         * androidAppPackage, f iosAppId, g id, h code, i entity, j name, k version, l build, m
         * type, n token, o subtitle, p lang, q region, r features and s menu. The static methods
         * below read g as the primary key column, r for the list and s for the link.
         */
        long d;
        long e;
        long f;
        long g;
        long h;
        long i;
        long j;
        long k;
        long l;
        long m;
        long n;
        long o;
        long p;
        long q;
        long r;
        long s;

        a_2(OsSchemaInfo schemaInfo) {
            super(16);
            // The schema is found by the name "App", the same name k() uses when building it.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.a("App");
            this.d = a("eventId", "eventId", objectSchemaInfo);
            this.e = a("androidAppPackage", "androidAppPackage", objectSchemaInfo);
            this.f = a("iosAppId", "iosAppId", objectSchemaInfo);
            this.g = a("id", "id", objectSchemaInfo);
            this.h = a("code", "code", objectSchemaInfo);
            this.i = a("entity", "entity", objectSchemaInfo);
            this.j = a("name", "name", objectSchemaInfo);
            this.k = a("version", "version", objectSchemaInfo);
            this.l = a("build", "build", objectSchemaInfo);
            this.m = a("type", "type", objectSchemaInfo);
            this.n = a("token", "token", objectSchemaInfo);
            this.o = a("subtitle", "subtitle", objectSchemaInfo);
            this.p = a("lang", "lang", objectSchemaInfo);
            this.q = a("region", "region", objectSchemaInfo);
            this.r = a("features", "features", objectSchemaInfo);
            this.s = a("menu", "menu", objectSchemaInfo);
        }

        @Override
        protected final void a(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final a_2 src = (a_2) rawSrc;
            final a_2 dst = (a_2) rawDst;
            dst.d = src.d;
            dst.e = src.e;
            dst.f = src.f;
            dst.g = src.g;
            dst.h = src.h;
            dst.i = src.i;
            dst.j = src.j;
            dst.k = src.k;
            dst.l = src.l;
            dst.m = src.m;
            dst.n = src.n;
            dst.o = src.o;
            dst.p = src.p;
            dst.q = src.q;
            dst.r = src.r;
            dst.s = src.s;
        }
    }

    /**
     * Built once when the class loads and shared by every proxy. l() returns this same instance.
     */
    private static final OsObjectSchemaInfo e = k();
    /**
     * Column keys for this proxy, set once by c(). Every getter and setter picks its column
     * through one field of this object, so a wrong key here reads or writes another column.
     */
    private a_2 b;
    /**
     * Proxy state, set once by c() and null until then. c() uses this null test to skip every call
     * after the first, and b() returns this field as it stands.
     */
    private ProxyState<App> c;
    /**
     * Cached features wrapper, null until realmGet$features first runs. realmSet$features and the
     * static writers build their own OsList from the row instead of going through this cache.
     */
    private RealmList<AppFeature> d;

    AppRealmProxy() {
        c.i();
    }

    @Override
    public void c() {
        // Only the first call sets b and c from the current object context. Later calls keep them.
        if (c != null) {
            return;
        }
        // The values are not passed in but read from the object returned by BaseRealm.j.get(). The
        // static methods below fill that object with objectContext.a(...) just before constructing
        // a proxy and release it in finally, so the values taken here are those of the row being
        // wrapped at that moment.
        final BaseRealm.RealmObjectContext context = BaseRealm.j.get();
        // The cast needs the context to hold an a_2; any other ColumnInfo type there makes it
        // throw ClassCastException.
        this.b = (a_2) context.c();
        this.c = new ProxyState<App>(this);
        // c is created on the line above because these four calls are made on it; all four values
        // come from the same context object read at the start.
        c.a(context.e());
        c.b(context.f());
        c.a(context.b());
        c.a(context.d());
    }

    @Override
    public String realmGet$eventId() {
        // The call on c.c() comes first in every getter and in the second branch of every setter,
        // so a change to it applies across the class. The value is then read from the row c.d()
        // with key b.d, the eventId column.
        c.c().m();
        return c.d().i(b.d);
    }

    @Override
    public void realmSet$eventId(String value) {
        // There are two write paths. While c.f() is true, the write goes through the row's table
        // and is skipped when c.a() is false. Otherwise the value is written directly on the row.
        // Null always takes its own call. The other string setters follow this same pattern, each
        // with its own column key.
        if (c.f()) {
            // Returning here leaves the column unchanged and raises no error, so a caller cannot
            // tell that the write was skipped.
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.d, row.i(), true);
            } else {
                row.h().a(b.d, row.i(), value, true);
            }
            return;
        }
        // Outside the c.f() branch the write goes to the row itself, with no table call and no
        // trailing flag.
        c.c().m();
        if (value == null) {
            c.d().b(b.d);
        } else {
            c.d().a(b.d, value);
        }
    }

    @Override
    public String realmGet$androidAppPackage() {
        // Reads with b.e, the key a_2 bound to "androidAppPackage"; only the key differs from the
        // eventId getter.
        c.c().m();
        return c.d().i(b.e);
    }

    @Override
    public void realmSet$androidAppPackage(String value) {
        // Same two-path pattern as realmSet$eventId, using b.e for every write.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.e, row.i(), true);
            } else {
                row.h().a(b.e, row.i(), value, true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.e);
        } else {
            c.d().a(b.e, value);
        }
    }

    @Override
    public String realmGet$iosAppId() {
        // Reads with b.f, the key a_2 bound to "iosAppId".
        c.c().m();
        return c.d().i(b.f);
    }

    @Override
    public void realmSet$iosAppId(String value) {
        // Same two-path pattern as realmSet$eventId, using b.f.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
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
    public String realmGet$id() {
        // b.g is also the key column that the static lookup methods search when they look for an
        // existing row by id.
        c.c().m();
        return c.d().i(b.g);
    }

    @Override
    public void realmSet$id(String value) {
        // No method in this class calls realmSet$id on a proxy: the create paths hand the id to
        // realm.a, and the update path skips id, so none of them reaches the throw below.
        if (c.f()) {
            // Ignored while the object is under construction.
            return;
        }

        c.c().m();
        // Past the branch above, setting "id" always throws, even when the new value equals the
        // current one.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$code() {
        c.c().m();
        return c.d().i(b.h);
    }

    @Override
    public void realmSet$code(String value) {
        // Same two-path pattern as realmSet$eventId, using b.h.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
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
        } else {
            c.d().a(b.h, value);
        }
    }

    @Override
    public String realmGet$entity() {
        c.c().m();
        return c.d().i(b.i);
    }

    @Override
    public void realmSet$entity(String value) {
        // Same two-path pattern as realmSet$eventId, using b.i.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.i, row.i(), true);
            } else {
                row.h().a(b.i, row.i(), value, true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.i);
        } else {
            c.d().a(b.i, value);
        }
    }

    @Override
    public String realmGet$name() {
        c.c().m();
        return c.d().i(b.j);
    }

    @Override
    public void realmSet$name(String value) {
        // Same two-path pattern as realmSet$eventId, using b.j.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.j, row.i(), true);
            } else {
                row.h().a(b.j, row.i(), value, true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.j);
        } else {
            c.d().a(b.j, value);
        }
    }

    @Override
    public String realmGet$version() {
        c.c().m();
        return c.d().i(b.k);
    }

    @Override
    public void realmSet$version(String value) {
        // Same two-path pattern as realmSet$eventId, using b.k.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.k, row.i(), true);
            } else {
                row.h().a(b.k, row.i(), value, true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.k);
        } else {
            c.d().a(b.k, value);
        }
    }

    @Override
    public String realmGet$build() {
        c.c().m();
        return c.d().i(b.l);
    }

    @Override
    public void realmSet$build(String value) {
        // Same two-path pattern as realmSet$eventId, using b.l.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.l, row.i(), true);
            } else {
                row.h().a(b.l, row.i(), value, true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.l);
        } else {
            c.d().a(b.l, value);
        }
    }

    @Override
    public String realmGet$type() {
        c.c().m();
        return c.d().i(b.m);
    }

    @Override
    public void realmSet$type(String value) {
        // Same two-path pattern as realmSet$eventId, using b.m.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.m, row.i(), true);
            } else {
                row.h().a(b.m, row.i(), value, true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.m);
        } else {
            c.d().a(b.m, value);
        }
    }

    @Override
    public String realmGet$token() {
        c.c().m();
        return c.d().i(b.n);
    }

    @Override
    public void realmSet$token(String value) {
        // Same two-path pattern as realmSet$eventId, using b.n.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.n, row.i(), true);
            } else {
                row.h().a(b.n, row.i(), value, true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.n);
        } else {
            c.d().a(b.n, value);
        }
    }

    @Override
    public String realmGet$subtitle() {
        c.c().m();
        return c.d().i(b.o);
    }

    @Override
    public void realmSet$subtitle(String value) {
        // Same two-path pattern as realmSet$eventId, using b.o.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.o, row.i(), true);
            } else {
                row.h().a(b.o, row.i(), value, true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.o);
        } else {
            c.d().a(b.o, value);
        }
    }

    @Override
    public String realmGet$lang() {
        c.c().m();
        return c.d().i(b.p);
    }

    @Override
    public void realmSet$lang(String value) {
        // Same two-path pattern as realmSet$eventId, using b.p.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.p, row.i(), true);
            } else {
                row.h().a(b.p, row.i(), value, true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.p);
        } else {
            c.d().a(b.p, value);
        }
    }

    @Override
    public String realmGet$region() {
        c.c().m();
        return c.d().i(b.q);
    }

    @Override
    public void realmSet$region(String value) {
        // Same two-path pattern as realmSet$eventId, using b.q.
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            Row row = c.d();
            if (value == null) {
                row.h().a(b.q, row.i(), true);
            } else {
                row.h().a(b.q, row.i(), value, true);
            }
            return;
        }
        c.c().m();
        if (value == null) {
            c.d().b(b.q);
        } else {
            c.d().a(b.q, value);
        }
    }

    @Override
    public RealmList<AppFeature> realmGet$features() {
        c.c().m();
        // use the cached value if available
        if (d != null) {
            return d;
        } else {
            // The wrapper over the list column is built once per proxy and kept in d. Later calls
            // return that same instance.
            OsList osList = c.d().j(b.r);
            // The wrapper is tied to AppFeature.class and to c.c(), the same object every getter
            // calls first.
            d = new RealmList<AppFeature>(AppFeature.class, osList, c.c());
            return d;
        }
    }

    @Override
    public void realmSet$features(RealmList<AppFeature> value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            // A field named in c.b() is left unchanged by this branch.
            if (c.b().contains("features")) {
                return;
            }
            // Unmanaged elements are copied through realm.a into a new list before linking. Null
            // and managed elements are kept as they are. The caller's list object is not modified.
            if (value != null && !value.isManaged()) {
                // The cast requires c.c() to be a Realm, since realm.a is called on it for each
                // unmanaged element.
                final Realm realm = (Realm) c.c();
                final RealmList<AppFeature> original = value;
                value = new RealmList<AppFeature>();
                // Iteration keeps the source order, so each element keeps its index in the new
                // list whether it was copied or kept.
                for (AppFeature item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.a(item));
                    }
                }
            }
        }

        // Unlike the string setters, the c.f() branch does not return after its checks; it falls
        // through to here and uses the same list writes as a plain set, now with the copied list.
        c.c().m();
        OsList osList = c.d().j(b.r);
        // A null value counts as zero elements but always takes the clearing branch, so setting
        // null empties the list. Equal lengths reuse positions. Example: a stored list of 3 set to
        // 3 items has positions 0 to 2 replaced. Set to 2 items, it is cleared and 2 are appended.
        int objects = (value == null) ? 0 : value.size();
        // The value != null test matters when the stored list is empty: null gives objects 0,
        // which would match a stored size of 0 and send null into the in-place branch, where
        // value.size() would throw.
        if (value != null && objects == osList.f()) {
            // Same length: overwrite the elements in place.
            int size = value.size();
            for (int i = 0; i < size; i++) {
                AppFeature linkedObject = value.get(i);
                c.a(linkedObject);
                // Outside the c.f() branch no copying takes place, so each element is cast to
                // RealmObjectProxy as given, and the row index written is read from that element's
                // own proxy state.
                osList.d(i, ((RealmObjectProxy) linkedObject).b().d().i());
            }
        } else {
            // For a different length or a null value, the list is emptied and then refilled in
            // order. For null it stays empty.
            osList.e();
            if (value == null) {
                return;
            }
            int size = value.size();
            for (int i = 0; i < size; i++) {
                AppFeature linkedObject = value.get(i);
                c.a(linkedObject);
                // Appends go in source order, so after the loop the stored list has exactly size
                // entries in the order of value.
                osList.b(((RealmObjectProxy) linkedObject).b().d().i());
            }
        }
    }

    @Override
    public AppMenu realmGet$menu() {
        c.c().m();
        // A null link reads as null. Otherwise the linked AppMenu is looked up anew on every call,
        // unlike features, which is cached.
        if (c.d().a(b.s)) {
            return null;
        }
        // The row index read from column b.s is passed to c.c().a with AppMenu.class, false and an
        // empty exclude list; nothing is stored on the proxy between calls.
        return c.c().a(AppMenu.class, c.d().f(b.s), false, Collections.<String>emptyList());
    }

    @Override
    public void realmSet$menu(AppMenu value) {
        if (c.f()) {
            if (!c.a()) {
                return;
            }
            if (c.b().contains("menu")) {
                return;
            }
            // An unmanaged menu is first copied into the realm through realm.a, because only its
            // managed row can be linked.
            if (value != null && !RealmObject.isManaged(value)) {
                final Realm realm = (Realm) c.c();
                value = realm.a(value);
            }

            // In this branch the link is written through the row's table with the row index and a
            // trailing true, the same shape as the string setters' first branch.
            final Row row = c.d();
            if (value == null) {
                // A null menu here goes through row.o on the menu column and returns, the same
                // call the second branch makes for null.
                row.o(b.s);
                return;
            }
            c.a(value);
            row.h().a(b.s, row.i(), ((RealmObjectProxy) value).b().d().i(), true);
            return;
        }

        c.c().m();
        if (value == null) {
            c.d().o(b.s);
            return;
        }
        // Outside the c.f() branch an unmanaged menu is not copied first, so the cast to
        // RealmObjectProxy on the next line is applied to value as given.
        c.a(value);
        c.d().a(b.s, ((RealmObjectProxy) value).b().d().i());
    }

    private static OsObjectSchemaInfo k() {
        // The count 16 must match the number of properties added below and the 16 keys read in
        // a_2.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("App",
            16, 0);
        // Properties are added in the same order in which a_2 reads their keys, eventId first and
        // menu last. For every string column other than "id", all three flags are false.
        builder.a("eventId", RealmFieldType.STRING, false, false, false);
        builder.a("androidAppPackage", RealmFieldType.STRING, false, false, false);
        builder.a("iosAppId", RealmFieldType.STRING, false, false, false);
        // "id" is the only field with the first two flags set. Its column key, a_2.g, serves as
        // the primary key column throughout this class.
        builder.a("id", RealmFieldType.STRING, true, true, false);
        builder.a("code", RealmFieldType.STRING, false, false, false);
        builder.a("entity", RealmFieldType.STRING, false, false, false);
        builder.a("name", RealmFieldType.STRING, false, false, false);
        builder.a("version", RealmFieldType.STRING, false, false, false);
        builder.a("build", RealmFieldType.STRING, false, false, false);
        builder.a("type", RealmFieldType.STRING, false, false, false);
        builder.a("token", RealmFieldType.STRING, false, false, false);
        builder.a("subtitle", RealmFieldType.STRING, false, false, false);
        builder.a("lang", RealmFieldType.STRING, false, false, false);
        builder.a("region", RealmFieldType.STRING, false, false, false);
        // features is a list of AppFeature rows and menu a single AppMenu row. Both refer to their
        // target type by schema name.
        builder.a("features", RealmFieldType.LIST, "AppFeature");
        builder.a("menu", RealmFieldType.OBJECT, "AppMenu");
        // The result is what the static field e holds, since e is initialised by this call.
        return builder.a();
    }

    public static OsObjectSchemaInfo l() {
        return e;
    }

    /**
     * Builds fresh column keys from the given schema info on each call.
     */
    public static a_2 a(OsSchemaInfo schemaInfo) {
        return new a_2(schemaInfo);
    }

    /**
     * Creates or updates an App from JSON. With update set and a matching row, that row is reused.
     * Only keys present in the JSON are written. A key given as null clears its field, and a
     * missing key leaves it unchanged.
     */
    public static App a(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 2 fits the most names that can be added below, "features" and "menu"; the list
        // stays empty when the update path finds a row.
        final List<String> excludeFields = new ArrayList<String>(2);
        // obj stays null unless update finds a matching row, and null is what selects the creation
        // path further down.
        App obj = null;
        if (update) {
            Table table = realm.c(App.class);
            // The key column is taken from the realm's column info for App, not from a proxy's b,
            // because no proxy exists yet at this point.
            long pkColumnIndex = ((a_2) realm.t().a(App.class)).g;
            long rowIndex;
            // isNull is also true when "id" is missing, so in update mode a JSON without "id"
            // looks for the row whose key is null. If no such row exists, the creation path below
            // throws.
            if (json.isNull("id")) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, json.getString("id"));
            }
            // -1 is the not-found result of both lookups. With update set and no match, obj stays
            // null and creation runs, so the JSON then still needs an "id" key.
            if (rowIndex != -1L) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
                try {
                    // The context is filled just before the proxy is constructed. It is released
                    // in finally, so it is cleared even when construction throws.
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(App.class), false, Collections.<String> emptyList());
                    obj = new AppRealmProxy();
                } finally {
                    // This release runs whether or not the constructor threw, so the shared
                    // context never keeps this row for a later, unrelated construction.
                    objectContext.a();
                }
            }
        }
        // Reached for update set to false, and for update set to true when no row matched.
        if (obj == null) {
            // When present, features and menu are named in excludeFields for the creation call.
            // Both are set from the JSON further down.
            if (json.has("features")) {
                excludeFields.add("features");
            }
            if (json.has("menu")) {
                excludeFields.add("menu");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (AppRealmProxy) realm.a(App.class, null, true, excludeFields);
                } else {
                    obj = (AppRealmProxy) realm.a(App.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // A new object requires the "id" key even when its value is null. A null value is
                // passed on as the key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here on the same obj is filled whether it was found or created. isNull is tested
        // before getString for each key, so only non-null JSON values reach getString.
        if (json.has("eventId")) {
            if (json.isNull("eventId")) {
                ((AppRealmProxyInterface) obj).realmSet$eventId(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$eventId((String) json.getString("eventId"));
            }
        }
        if (json.has("androidAppPackage")) {
            if (json.isNull("androidAppPackage")) {
                ((AppRealmProxyInterface) obj).realmSet$androidAppPackage(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$androidAppPackage((String) json.getString("androidAppPackage"));
            }
        }
        if (json.has("iosAppId")) {
            if (json.isNull("iosAppId")) {
                ((AppRealmProxyInterface) obj).realmSet$iosAppId(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$iosAppId((String) json.getString("iosAppId"));
            }
        }
        // "id" has no step here: it was only used to find or create the row above, and realmSet$id
        // on a proxy throws outside the c.f() branch.
        if (json.has("code")) {
            if (json.isNull("code")) {
                ((AppRealmProxyInterface) obj).realmSet$code(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$code((String) json.getString("code"));
            }
        }
        if (json.has("entity")) {
            if (json.isNull("entity")) {
                ((AppRealmProxyInterface) obj).realmSet$entity(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$entity((String) json.getString("entity"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                ((AppRealmProxyInterface) obj).realmSet$name(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("version")) {
            if (json.isNull("version")) {
                ((AppRealmProxyInterface) obj).realmSet$version(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$version((String) json.getString("version"));
            }
        }
        if (json.has("build")) {
            if (json.isNull("build")) {
                ((AppRealmProxyInterface) obj).realmSet$build(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$build((String) json.getString("build"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                ((AppRealmProxyInterface) obj).realmSet$type(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("token")) {
            if (json.isNull("token")) {
                ((AppRealmProxyInterface) obj).realmSet$token(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$token((String) json.getString("token"));
            }
        }
        if (json.has("subtitle")) {
            if (json.isNull("subtitle")) {
                ((AppRealmProxyInterface) obj).realmSet$subtitle(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$subtitle((String) json.getString("subtitle"));
            }
        }
        if (json.has("lang")) {
            if (json.isNull("lang")) {
                ((AppRealmProxyInterface) obj).realmSet$lang(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$lang((String) json.getString("lang"));
            }
        }
        if (json.has("region")) {
            if (json.isNull("region")) {
                ((AppRealmProxyInterface) obj).realmSet$region(null);
            } else {
                ((AppRealmProxyInterface) obj).realmSet$region((String) json.getString("region"));
            }
        }
        // For a new object, "features" was in excludeFields during creation, so this block is the
        // step that fills it; a JSON null is handed to realmSet$features(null).
        if (json.has("features")) {
            if (json.isNull("features")) {
                ((AppRealmProxyInterface) obj).realmSet$features(null);
            } else {
                ((AppRealmProxyInterface) obj).realmGet$features().clear();
                // The list was cleared first, so the stored features are exactly the JSON array in
                // its order, and an empty array leaves it empty. Each element is parsed with the
                // same update flag.
                JSONArray array = json.getJSONArray("features");
                // Each pass calls realmGet$features() again, but after the first call it returns
                // the cached list d, so every add goes to the same list that was cleared above.
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException when an entry is not a JSON object, and
                    // that exception leaves this method, which declares it.
                    AppFeature item = AppFeatureRealmProxy.a(realm, array.getJSONObject(i), update);
                    ((AppRealmProxyInterface) obj).realmGet$features().add(item);
                }
            }
        }
        // As with features, "menu" was in excludeFields for a new object, so the link is only set
        // by this block.
        if (json.has("menu")) {
            if (json.isNull("menu")) {
                ((AppRealmProxyInterface) obj).realmSet$menu(null);
            } else {
                // The nested menu is parsed with the same update flag before it is linked.
                AppMenu menuObj = AppMenuRealmProxy.a(realm, json.getJSONObject("menu"), update);
                ((AppRealmProxyInterface) obj).realmSet$menu(menuObj);
            }
        }
        // The result is the same proxy whether it was found by id or created, so callers can use
        // it without knowing which path ran.
        return obj;
    }

    /**
     * Decides how an App enters realm: it returns the object itself when it already belongs here,
     * returns an earlier result from cache, updates the row that has the same id, or creates a new
     * one. The last two cases go to the a overloads below with the same cache.
     */
    public static App b(Realm realm, App object, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // An object already bound to a realm is checked first. One whose realm has a different b
        // is refused. One whose realm has the same s() value is returned without copying.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().c() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).b().c();
            if (otherRealm.b != realm.b) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            if (otherRealm.s().equals(realm.s())) {
                return object;
            }
        }
        // The context is fetched before the cache lookup, but it is only used when a matching row
        // is found.
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.j.get();
        // Source objects already copied during this call come back from the cache, so an object
        // shared by several parents becomes one managed object.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (App) cachedRealmObject;
        }

        App realmObject = null;
        // canUpdate starts as update and is turned off when no row holds the id; update itself is
        // still passed unchanged to the create path, which forwards it to the nested copies.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.c(App.class);
            long pkColumnIndex = ((a_2) realm.t().a(App.class)).g;
            long rowIndex;
            String primaryKeyValue = ((AppRealmProxyInterface) object).realmGet$id();
            // A null id searches for the row with a null key, the same split the JSON and insert
            // paths make.
            if (primaryKeyValue == null) {
                rowIndex = table.a(pkColumnIndex);
            } else {
                rowIndex = table.a(pkColumnIndex, primaryKeyValue);
            }
            // -1 means no row holds this id, and the copy falls back to creating a new object.
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    objectContext.a(realm, table.f(rowIndex), realm.t().a(App.class), false, Collections.<String> emptyList());
                    realmObject = new AppRealmProxy();
                    // The found row is cached under the source object before its fields are
                    // copied.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    // Released in finally, as in the JSON path, so a failing constructor still
                    // clears the context.
                    objectContext.a();
                }
            }
        }

        // With update set and a row already holding this id, that row is overwritten in place.
        // Otherwise a new object is created, including when update was asked for but no row
        // matched.
        return (canUpdate) ? a(realm, realmObject, object, cache) : a(realm, object, update, cache);
    }

    /**
     * Creates a new row for newObject and copies each field across, calling the nested proxies for
     * features and menu with the same cache map.
     */
    public static App a(Realm realm, App newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache) {
        // b already checks the cache; this second check covers callers that reach this method
        // directly without going through b.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (App) cachedRealmObject;
        }

        // The new row is created with newObject's id and an empty exclude list. The update flag is
        // only passed on to the nested copies below.
        App realmObject = (App) realm.a(App.class, ((AppRealmProxyInterface) newObject).realmGet$id(), false, Collections.<String>emptyList());
        // The new object is cached before its links are copied, so an element or menu that points
        // back to newObject resolves to this same managed object.
        cache.put(newObject, (RealmObjectProxy) realmObject);

        ((AppRealmProxyInterface) realmObject).realmSet$eventId(((AppRealmProxyInterface) newObject).realmGet$eventId());
        ((AppRealmProxyInterface) realmObject).realmSet$androidAppPackage(((AppRealmProxyInterface) newObject).realmGet$androidAppPackage());
        ((AppRealmProxyInterface) realmObject).realmSet$iosAppId(((AppRealmProxyInterface) newObject).realmGet$iosAppId());
        ((AppRealmProxyInterface) realmObject).realmSet$code(((AppRealmProxyInterface) newObject).realmGet$code());
        ((AppRealmProxyInterface) realmObject).realmSet$entity(((AppRealmProxyInterface) newObject).realmGet$entity());
        ((AppRealmProxyInterface) realmObject).realmSet$name(((AppRealmProxyInterface) newObject).realmGet$name());
        ((AppRealmProxyInterface) realmObject).realmSet$version(((AppRealmProxyInterface) newObject).realmGet$version());
        ((AppRealmProxyInterface) realmObject).realmSet$build(((AppRealmProxyInterface) newObject).realmGet$build());
        ((AppRealmProxyInterface) realmObject).realmSet$type(((AppRealmProxyInterface) newObject).realmGet$type());
        ((AppRealmProxyInterface) realmObject).realmSet$token(((AppRealmProxyInterface) newObject).realmGet$token());
        ((AppRealmProxyInterface) realmObject).realmSet$subtitle(((AppRealmProxyInterface) newObject).realmGet$subtitle());
        ((AppRealmProxyInterface) realmObject).realmSet$lang(((AppRealmProxyInterface) newObject).realmGet$lang());
        ((AppRealmProxyInterface) realmObject).realmSet$region(((AppRealmProxyInterface) newObject).realmGet$region());

        // A null source list leaves the new object's list as it was created. Otherwise the list is
        // cleared and filled in order.
        RealmList<AppFeature> featuresList = ((AppRealmProxyInterface) newObject).realmGet$features();
        if (featuresList != null) {
            // realmGet$features on the new proxy returns its cached list, so the clear and every
            // add below act on that one list.
            RealmList<AppFeature> featuresRealmList = ((AppRealmProxyInterface) realmObject).realmGet$features();
            featuresRealmList.clear();
            for (int i = 0; i < featuresList.size(); i++) {
                AppFeature featuresItem = featuresList.get(i);
                // A feature already copied during this call is reused from cache without calling b
                // again; otherwise AppFeatureRealmProxy.b is given the same update flag and cache.
                AppFeature cachefeatures = (AppFeature) cache.get(featuresItem);
                if (cachefeatures != null) {
                    featuresRealmList.add(cachefeatures);
                } else {
                    featuresRealmList.add(AppFeatureRealmProxy.b(realm, featuresItem, update, cache));
                }
            }
        }

        // Unlike features, a null menu is written out explicitly as null rather than skipped.
        AppMenu menuObj = ((AppRealmProxyInterface) newObject).realmGet$menu();
        if (menuObj == null) {
            ((AppRealmProxyInterface) realmObject).realmSet$menu(null);
        } else {
            // A menu already copied during this call is linked from cache; otherwise it is copied
            // through AppMenuRealmProxy.b first and the result is linked.
            AppMenu cachemenu = (AppMenu) cache.get(menuObj);
            if (cachemenu != null) {
                ((AppRealmProxyInterface) realmObject).realmSet$menu(cachemenu);
            } else {
                ((AppRealmProxyInterface) realmObject).realmSet$menu(AppMenuRealmProxy.b(realm, menuObj, update, cache));
            }
        }

        return realmObject;
    }

    /**
     * Writes the object as a row and returns its row index. An object already in this realm, with
     * the same s() value, is not written again; its own row index is returned instead.
     */
    public static long a(Realm realm, App object, Map<RealmModel, Long> cache) {
        // The early return needs all three: a proxy, a realm on its state, and that realm's s()
        // equal to this realm's. Any other object, an unmanaged App included, is written below.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().c() != null && ((RealmObjectProxy)object).b().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).b().d().i();
        }
        Table table = realm.c(App.class);
        // The native pointer is taken once and reused by every direct Table call in the method.
        long tableNativePtr = table.getNativePtr();
        // Column keys come from the realm's column info, since object itself may not be a proxy of
        // this realm and may have no b to read.
        a_2 columnInfo = (a_2) realm.t().a(App.class);
        long pkColumnIndex = columnInfo.g;
        long rowIndex;
        String primaryKeyValue = ((AppRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // -1 from either search means no row holds the id, so a row is created with that id as its
        // key; a found row takes the else branch and no row is created.
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        } else {
            Table.a((Object) primaryKeyValue);
        }
        // The row index is cached before nested objects are written, so a cycle back to this
        // object reuses this row.
        cache.put(object, rowIndex);
        // Null fields are not written here, so each such column keeps what it already holds.
        String realmGet$eventId = ((AppRealmProxyInterface) object).realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$eventId, false);
        }
        String realmGet$androidAppPackage = ((AppRealmProxyInterface) object).realmGet$androidAppPackage();
        if (realmGet$androidAppPackage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$androidAppPackage, false);
        }
        String realmGet$iosAppId = ((AppRealmProxyInterface) object).realmGet$iosAppId();
        if (realmGet$iosAppId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$iosAppId, false);
        }
        String realmGet$code = ((AppRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$code, false);
        }
        String realmGet$entity = ((AppRealmProxyInterface) object).realmGet$entity();
        if (realmGet$entity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$entity, false);
        }
        String realmGet$name = ((AppRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$name, false);
        }
        String realmGet$version = ((AppRealmProxyInterface) object).realmGet$version();
        if (realmGet$version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$version, false);
        }
        String realmGet$build = ((AppRealmProxyInterface) object).realmGet$build();
        if (realmGet$build != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$build, false);
        }
        String realmGet$type = ((AppRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$type, false);
        }
        String realmGet$token = ((AppRealmProxyInterface) object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$token, false);
        }
        String realmGet$subtitle = ((AppRealmProxyInterface) object).realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$subtitle, false);
        }
        String realmGet$lang = ((AppRealmProxyInterface) object).realmGet$lang();
        if (realmGet$lang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$lang, false);
        }
        String realmGet$region = ((AppRealmProxyInterface) object).realmGet$region();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$region, false);
        }

        // features is handled after all string columns have been written, and each element is
        // looked up in cache first, so an AppFeature already written in this call adds its known
        // row index again instead of being written twice.
        RealmList<AppFeature> featuresList = ((AppRealmProxyInterface) object).realmGet$features();
        if (featuresList != null) {
            // Elements are appended without clearing the list first. A null source list leaves the
            // list untouched.
            OsList featuresOsList = new OsList(table.f(rowIndex), columnInfo.r);
            for (AppFeature featuresItem : featuresList) {
                Long cacheItemIndexfeatures = cache.get(featuresItem);
                if (cacheItemIndexfeatures == null) {
                    cacheItemIndexfeatures = AppFeatureRealmProxy.a(realm, featuresItem, cache);
                }
                // The index appended is either the cached one or the one returned by writing the
                // feature just above.
                featuresOsList.b(cacheItemIndexfeatures);
            }
        }

        AppMenu menuObj = ((AppRealmProxyInterface) object).realmGet$menu();
        // A null menu leaves the link as it is.
        if (menuObj != null) {
            // The menu row index comes from cache or, on a miss, from writing the menu through
            // AppMenuRealmProxy.a with the same cache.
            Long cachemenu = cache.get(menuObj);
            if (cachemenu == null) {
                cachemenu = AppMenuRealmProxy.a(realm, menuObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.s, rowIndex, cachemenu, false);
        }
        // The index returned is the App's own row, found or created above, not the index of any
        // nested row.
        return rowIndex;
    }

    /**
     * Works like the method above, except that every field is written. Nulls clear their column, a
     * null menu removes the link, and features are replaced rather than appended. A row found by
     * id is reused directly.
     */
    public static long b(Realm realm, App object, Map<RealmModel, Long> cache) {
        // Same early return as the method above: an object already in this realm is not written
        // and its own row index is returned.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).b().c() != null && ((RealmObjectProxy)object).b().c().s().equals(realm.s())) {
            return ((RealmObjectProxy)object).b().d().i();
        }
        Table table = realm.c(App.class);
        long tableNativePtr = table.getNativePtr();
        a_2 columnInfo = (a_2) realm.t().a(App.class);
        long pkColumnIndex = columnInfo.g;
        long rowIndex;
        String primaryKeyValue = ((AppRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnIndex);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnIndex, primaryKeyValue);
        }
        // Cached before any field or nested object is written, as in the method above, so a cycle
        // through features or menu finds this row.
        cache.put(object, rowIndex);
        // Each string column below is set or explicitly nulled. Example: a stored name of "x" with
        // object's name null becomes null here, while the method above would keep "x".
        String realmGet$eventId = ((AppRealmProxyInterface) object).realmGet$eventId();
        if (realmGet$eventId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.d, rowIndex, realmGet$eventId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.d, rowIndex, false);
        }
        String realmGet$androidAppPackage = ((AppRealmProxyInterface) object).realmGet$androidAppPackage();
        if (realmGet$androidAppPackage != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.e, rowIndex, realmGet$androidAppPackage, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.e, rowIndex, false);
        }
        String realmGet$iosAppId = ((AppRealmProxyInterface) object).realmGet$iosAppId();
        if (realmGet$iosAppId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.f, rowIndex, realmGet$iosAppId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.f, rowIndex, false);
        }
        String realmGet$code = ((AppRealmProxyInterface) object).realmGet$code();
        if (realmGet$code != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.h, rowIndex, realmGet$code, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.h, rowIndex, false);
        }
        String realmGet$entity = ((AppRealmProxyInterface) object).realmGet$entity();
        if (realmGet$entity != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.i, rowIndex, realmGet$entity, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.i, rowIndex, false);
        }
        String realmGet$name = ((AppRealmProxyInterface) object).realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.j, rowIndex, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.j, rowIndex, false);
        }
        String realmGet$version = ((AppRealmProxyInterface) object).realmGet$version();
        if (realmGet$version != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.k, rowIndex, realmGet$version, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.k, rowIndex, false);
        }
        String realmGet$build = ((AppRealmProxyInterface) object).realmGet$build();
        if (realmGet$build != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.l, rowIndex, realmGet$build, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.l, rowIndex, false);
        }
        String realmGet$type = ((AppRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.m, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.m, rowIndex, false);
        }
        String realmGet$token = ((AppRealmProxyInterface) object).realmGet$token();
        if (realmGet$token != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.n, rowIndex, realmGet$token, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.n, rowIndex, false);
        }
        String realmGet$subtitle = ((AppRealmProxyInterface) object).realmGet$subtitle();
        if (realmGet$subtitle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.o, rowIndex, realmGet$subtitle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.o, rowIndex, false);
        }
        String realmGet$lang = ((AppRealmProxyInterface) object).realmGet$lang();
        if (realmGet$lang != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.p, rowIndex, realmGet$lang, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.p, rowIndex, false);
        }
        String realmGet$region = ((AppRealmProxyInterface) object).realmGet$region();
        if (realmGet$region != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.q, rowIndex, realmGet$region, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.q, rowIndex, false);
        }

        // The list wrapper is built from the row before the source list is read, so its current
        // size can be compared with the source size.
        OsList featuresOsList = new OsList(table.f(rowIndex), columnInfo.r);
        RealmList<AppFeature> featuresList = ((AppRealmProxyInterface) object).realmGet$features();
        // Equal lengths overwrite positions in place. Otherwise the list is cleared and refilled,
        // and a null source leaves it empty.
        if (featuresList != null && featuresList.size() == featuresOsList.f()) {
            int objectCount = featuresList.size();
            for (int i = 0; i < objectCount; i++) {
                AppFeature featuresItem = featuresList.get(i);
                Long cacheItemIndexfeatures = cache.get(featuresItem);
                if (cacheItemIndexfeatures == null) {
                    // Nested features go through AppFeatureRealmProxy.b, matching this method,
                    // rather than the a used by the method above; the same cache map is passed.
                    cacheItemIndexfeatures = AppFeatureRealmProxy.b(realm, featuresItem, cache);
                }
                featuresOsList.d(i, cacheItemIndexfeatures);
            }
        } else {
            featuresOsList.e();
            if (featuresList != null) {
                for (AppFeature featuresItem : featuresList) {
                    Long cacheItemIndexfeatures = cache.get(featuresItem);
                    if (cacheItemIndexfeatures == null) {
                        cacheItemIndexfeatures = AppFeatureRealmProxy.b(realm, featuresItem, cache);
                    }
                    featuresOsList.b(cacheItemIndexfeatures);
                }
            }
        }

        AppMenu menuObj = ((AppRealmProxyInterface) object).realmGet$menu();
        if (menuObj != null) {
            Long cachemenu = cache.get(menuObj);
            if (cachemenu == null) {
                // The menu is written through AppMenuRealmProxy.b, the counterpart of this method,
                // on a cache miss.
                cachemenu = AppMenuRealmProxy.b(realm, menuObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.s, rowIndex, cachemenu, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.s, rowIndex);
        }
        // Returns the App's own row index, whether the row was found or created.
        return rowIndex;
    }

    /**
     * Copies a stored App into a new App, following features and menu one level deeper per step
     * until maxDepth. cache maps each source object to its copy and to the depth at which that
     * copy was last filled.
     */
    public static App a(App realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past maxDepth, or for a null input, copying stops and the caller gets null in place of
        // the object.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        App unmanagedObject;
        if (cachedObject == null) {
            // A new App is made only on the first visit to realmObject; later visits reuse the
            // cached instance.
            unmanagedObject = new App();
            // The entry is stored before any nested copy, so a cycle leading back to this object
            // finds it in the cache instead of recursing without end.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy already made at this depth or shallower is reused as it is. When the same
            // object is reached again at a shallower depth, the existing instance is kept and
            // refilled below with the new depth, so it gains levels that were cut off before.
            // Example with maxDepth 2: an object first reached at depth 2 gets null features;
            // reached later at depth 1, the same instance is refilled and its features are copied.
            if (currentDepth >= cachedObject.a) {
                return (App) cachedObject.b;
            }
            unmanagedObject = (App) cachedObject.b;
            // The cached depth is lowered before refilling, so a third visit at the same or a
            // deeper level returns early.
            cachedObject.a = currentDepth;
        }
        ((AppRealmProxyInterface) unmanagedObject).realmSet$eventId(((AppRealmProxyInterface) realmObject).realmGet$eventId());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$androidAppPackage(((AppRealmProxyInterface) realmObject).realmGet$androidAppPackage());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$iosAppId(((AppRealmProxyInterface) realmObject).realmGet$iosAppId());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$id(((AppRealmProxyInterface) realmObject).realmGet$id());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$code(((AppRealmProxyInterface) realmObject).realmGet$code());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$entity(((AppRealmProxyInterface) realmObject).realmGet$entity());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$name(((AppRealmProxyInterface) realmObject).realmGet$name());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$version(((AppRealmProxyInterface) realmObject).realmGet$version());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$build(((AppRealmProxyInterface) realmObject).realmGet$build());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$type(((AppRealmProxyInterface) realmObject).realmGet$type());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$token(((AppRealmProxyInterface) realmObject).realmGet$token());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$subtitle(((AppRealmProxyInterface) realmObject).realmGet$subtitle());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$lang(((AppRealmProxyInterface) realmObject).realmGet$lang());
        ((AppRealmProxyInterface) unmanagedObject).realmSet$region(((AppRealmProxyInterface) realmObject).realmGet$region());

        // Deep copy of features
        if (currentDepth == maxDepth) {
            ((AppRealmProxyInterface) unmanagedObject).realmSet$features(null);
        } else {
            // Below the depth limit, a fresh list is attached first and then filled in source
            // order, each element one level deeper. At the limit the field was set to null, not to
            // an empty list.
            RealmList<AppFeature> managedfeaturesList = ((AppRealmProxyInterface) realmObject).realmGet$features();
            RealmList<AppFeature> unmanagedfeaturesList = new RealmList<AppFeature>();
            ((AppRealmProxyInterface) unmanagedObject).realmSet$features(unmanagedfeaturesList);
            // Children are copied at currentDepth + 1. Example: with currentDepth 0 and maxDepth
            // 1, each feature is copied at depth 1, which equals maxDepth.
            int nextDepth = currentDepth + 1;
            int size = managedfeaturesList.size();
            for (int i = 0; i < size; i++) {
                // A null result from a nested copy is still added, so the new list keeps the
                // length and order of the stored one.
                AppFeature item = AppFeatureRealmProxy.a(managedfeaturesList.get(i), nextDepth, maxDepth, cache);
                unmanagedfeaturesList.add(item);
            }
        }

        // Deep copy of menu
        ((AppRealmProxyInterface) unmanagedObject).realmSet$menu(AppMenuRealmProxy.a(((AppRealmProxyInterface) realmObject).realmGet$menu(), currentDepth + 1, maxDepth, cache));

        return unmanagedObject;
    }

    /**
     * Copies newObject's values onto the existing realmObject. Unlike the create path, null
     * strings are written too, and "id" is never touched. Nested copies always pass update as
     * true.
     */
    static App a(Realm realm, App realmObject, App newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((AppRealmProxyInterface) realmObject).realmSet$eventId(((AppRealmProxyInterface) newObject).realmGet$eventId());
        ((AppRealmProxyInterface) realmObject).realmSet$androidAppPackage(((AppRealmProxyInterface) newObject).realmGet$androidAppPackage());
        ((AppRealmProxyInterface) realmObject).realmSet$iosAppId(((AppRealmProxyInterface) newObject).realmGet$iosAppId());
        ((AppRealmProxyInterface) realmObject).realmSet$code(((AppRealmProxyInterface) newObject).realmGet$code());
        ((AppRealmProxyInterface) realmObject).realmSet$entity(((AppRealmProxyInterface) newObject).realmGet$entity());
        ((AppRealmProxyInterface) realmObject).realmSet$name(((AppRealmProxyInterface) newObject).realmGet$name());
        ((AppRealmProxyInterface) realmObject).realmSet$version(((AppRealmProxyInterface) newObject).realmGet$version());
        ((AppRealmProxyInterface) realmObject).realmSet$build(((AppRealmProxyInterface) newObject).realmGet$build());
        ((AppRealmProxyInterface) realmObject).realmSet$type(((AppRealmProxyInterface) newObject).realmGet$type());
        ((AppRealmProxyInterface) realmObject).realmSet$token(((AppRealmProxyInterface) newObject).realmGet$token());
        ((AppRealmProxyInterface) realmObject).realmSet$subtitle(((AppRealmProxyInterface) newObject).realmGet$subtitle());
        ((AppRealmProxyInterface) realmObject).realmSet$lang(((AppRealmProxyInterface) newObject).realmGet$lang());
        ((AppRealmProxyInterface) realmObject).realmSet$region(((AppRealmProxyInterface) newObject).realmGet$region());
        // Both lists are read before anything is written, so their sizes can decide between
        // in-place replacement and clear-and-refill.
        RealmList<AppFeature> featuresList = ((AppRealmProxyInterface) newObject).realmGet$features();
        RealmList<AppFeature> featuresRealmList = ((AppRealmProxyInterface) realmObject).realmGet$features();
        // Equal sizes replace elements with set(i, ...). Other sizes or a null source clear the
        // list first, so here a null source empties the list.
        if (featuresList != null && featuresList.size() == featuresRealmList.size()) {
            int objectCount = featuresList.size();
            for (int i = 0; i < objectCount; i++) {
                AppFeature featuresItem = featuresList.get(i);
                AppFeature cachefeatures = (AppFeature) cache.get(featuresItem);
                if (cachefeatures != null) {
                    featuresRealmList.set(i, cachefeatures);
                } else {
                    // On a cache miss each feature is copied with update true, so a feature whose
                    // id already has a row is updated rather than duplicated.
                    featuresRealmList.set(i, AppFeatureRealmProxy.b(realm, featuresItem, true, cache));
                }
            }
        } else {
            // Clearing happens before the null test, which is why a null source leaves the stored
            // list empty here, unlike the create path where null leaves it untouched.
            featuresRealmList.clear();
            if (featuresList != null) {
                for (int i = 0; i < featuresList.size(); i++) {
                    AppFeature featuresItem = featuresList.get(i);
                    AppFeature cachefeatures = (AppFeature) cache.get(featuresItem);
                    if (cachefeatures != null) {
                        featuresRealmList.add(cachefeatures);
                    } else {
                        featuresRealmList.add(AppFeatureRealmProxy.b(realm, featuresItem, true, cache));
                    }
                }
            }
        }
        // A null source menu clears the link through the setter, matching how null strings are
        // written in this method.
        AppMenu menuObj = ((AppRealmProxyInterface) newObject).realmGet$menu();
        if (menuObj == null) {
            ((AppRealmProxyInterface) realmObject).realmSet$menu(null);
        } else {
            AppMenu cachemenu = (AppMenu) cache.get(menuObj);
            if (cachemenu != null) {
                ((AppRealmProxyInterface) realmObject).realmSet$menu(cachemenu);
            } else {
                ((AppRealmProxyInterface) realmObject).realmSet$menu(AppMenuRealmProxy.b(realm, menuObj, true, cache));
            }
        }
        return realmObject;
    }

    @Override
    public String toString() {
        // For an object that fails RealmObject.isValid, only "Invalid object" is printed and no
        // field is read.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Output shape, for an App with only id "x" set and 3 features: App =
        // proxy[{eventId:null},{androidAppPackage:null},...,{id:x},...,{features:RealmList<AppFeature>[3]},{menu:null}].
        StringBuilder stringBuilder = new StringBuilder("App = proxy[");
        stringBuilder.append("{eventId:");
        // Each getter runs twice for a non-null value, once for the test and once to append, and a
        // null value is printed as the text null.
        stringBuilder.append(realmGet$eventId() != null ? realmGet$eventId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{androidAppPackage:");
        stringBuilder.append(realmGet$androidAppPackage() != null ? realmGet$androidAppPackage() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iosAppId:");
        stringBuilder.append(realmGet$iosAppId() != null ? realmGet$iosAppId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{code:");
        stringBuilder.append(realmGet$code() != null ? realmGet$code() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{entity:");
        stringBuilder.append(realmGet$entity() != null ? realmGet$entity() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{version:");
        stringBuilder.append(realmGet$version() != null ? realmGet$version() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{build:");
        stringBuilder.append(realmGet$build() != null ? realmGet$build() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{token:");
        stringBuilder.append(realmGet$token() != null ? realmGet$token() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subtitle:");
        stringBuilder.append(realmGet$subtitle() != null ? realmGet$subtitle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lang:");
        stringBuilder.append(realmGet$lang() != null ? realmGet$lang() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{region:");
        stringBuilder.append(realmGet$region() != null ? realmGet$region() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        // Lists are shown by size and the menu only by type name, so nested objects are never
        // expanded.
        stringBuilder.append("{features:");
        // realmGet$features() here also fills the cached list d if it was still null.
        stringBuilder.append("RealmList<AppFeature>[").append(realmGet$features().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{menu:");
        stringBuilder.append(realmGet$menu() != null ? "AppMenu" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> b() {
        // Returns c as it stands, which is null until c() has run.
        return c;
    }

    @Override
    public int hashCode() {
        // The hash covers the realm's s() value, the table name and the row index, the same fields
        // equals compares. The last term folds the 64-bit index into 32 bits: rowIndex 5 gives 5,
        // and rowIndex 2^32 gives 1.
        String realmName = c.c().s();
        String tableName = c.d().h().d();
        long rowIndex = c.d().i();

        // Starting at 17 and multiplying by 31 before each term makes the order of the three parts
        // affect the result.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // The same instance short-circuits before any state is read.
        if (this == o) return true;
        // The exact class must be AppRealmProxy, so a proxy never equals an unmanaged App or an instance of a
        // subclass.
        if (o == null || AppRealmProxy.class != o.getClass()) return false;

        AppRealmProxy aApp = (AppRealmProxy)o;

        String path = c.c().s();
        String otherPath = aApp.c.c().s();
        // Realm s() values are compared null-safely: two null values count as equal, while null
        // against a non-null value does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = c.d().h().d();
        String otherTableName = aApp.c.d().h().d();
        // Table names are compared with the same null-safe rule as the realm values above.
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Two proxy instances for the same row of the same table in the same realm are equal.
        if (c.d().i() != aApp.c.d().i()) return false;

        return true;
    }
}
