package io.realm;

import io.realm.internal.Table;
import io.realm.internal.Util;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Caches Tables and h0 schemas by class and by internal name. c() empties all four maps and calls
 * f.a() when f is set.
 */
public abstract class k0 {

    final a_2 e;
    private final Map<String, Table> a = new HashMap<>(); // Maps internal table names to Tables
    private final Map<Class<? extends d0>, Table> b = new HashMap<>(); // Maps model classes to their backing Tables
    private final Map<Class<? extends d0>, h0> c = new HashMap<>(); // Maps model classes to their schemas, once created
    private final Map<String, h0> d = new HashMap<>(); // Maps internal table names to their schemas, once created
    private final io.realm.internal.b_2 f;

    k0(a_2 realm, io.realm.internal.b_2 sharedSchemaInfo) {
        this.e = realm;
        this.f = sharedSchemaInfo;
    }

    void c() {
        if (f != null) {
            f.a();
        }
        a.clear();
        b.clear();
        c.clear();
        d.clear();
    }

    /**
     * An entry under clazz is stored only when Util.a returns clazz itself. Any other clazz misses
     * the first lookup on every call and goes through Util.a again.
     */
    h0 b(Class<? extends d0> clazz) {
        h0 dynamicClassSchema = c.get(clazz);
        if (dynamicClassSchema != null) {
            return dynamicClassSchema;
        }

        // Also look up the class that Util.a resolves clazz to
        Class<? extends d0> realmClass = Util.a(clazz);
        if (a(realmClass, clazz)) {
            dynamicClassSchema = c.get(realmClass);
        }

        if(dynamicClassSchema == null) {
            Table table = c(clazz);
            dynamicClassSchema = new j(e, this, table, a(realmClass));
            c.put(realmClass, dynamicClassSchema);
        }

        // Populate the cache for the original type as well if possible.
        if (a(realmClass, clazz)) {
            c.put(clazz, dynamicClassSchema);
        }

        return dynamicClassSchema;
    }

    h0 b(String className) {
        String internalClassName = Table.c(className);
        h0 dynamicClassSchema = d.get(internalClassName);
        // A cached schema is reused only while its table's g() is true and its a() equals
        // className exactly. Otherwise it is rebuilt and replaces the entry.
        if (dynamicClassSchema == null || !dynamicClassSchema.c().g() || !dynamicClassSchema.a().equals(className)) {
            if (!e.u().hasTable(internalClassName)) {
                // An unknown class throws IllegalArgumentException naming it.
                throw new IllegalArgumentException("The class " + className + " doesn't exist in this Realm.");
            }
            Table table = e.u().getTable(internalClassName);
            dynamicClassSchema = new j(e, this, table);
            d.put(internalClassName, dynamicClassSchema);
        }
        return dynamicClassSchema;
    }

    /**
     * Same caching pattern as b(Class): the Table is stored under the class Util.a returns, and
     * under clazz only when the two are equal.
     */
    Table c(Class<? extends d0> clazz) {
        // An already cached class
        Table table = b.get(clazz);
        if (table != null) {
            return table;
        }

        // Also look up the class that Util.a resolves clazz to
        Class<? extends d0> realmClass = Util.a(clazz);
        if (a(realmClass, clazz)) {
            table = b.get(realmClass);
        }

        if (table == null) {
            io.realm.internal.p sharedSchemaInfo = e.r().k();
            String typeName = sharedSchemaInfo.a(realmClass);
            String internalClassName = Table.c(typeName);
            table = e.u().getTable(internalClassName);
            b.put(realmClass, table);
        }

        // Populate the cache for the original class as well if relevant.
        if (a(realmClass, clazz)) {
            b.put(clazz, table);
        }

        return table;

    }

    /**
     * Keeps the first Table fetched for each internal name until c() clears the cache.
     */
    Table c(String className) {
        String internalClassName = Table.c(className);
        Table table = a.get(internalClassName);
        if (table == null) {
            table = e.u().getTable(internalClassName);
            a.put(internalClassName, table);
        }
        return table;
    }

    /**
     * Gets all schemas for the Realm.
     *
     * @return {@link Set} of {@link h0} for the Realm.
     */
    public abstract Set<h0> a();

    private boolean a(Class<? extends d0> realmClass, Class<? extends d0> modelClass) {
        return realmClass.equals(modelClass);
    }

    final boolean b() {
        return f != null;
    }

    /**
     * Throws IllegalStateException when no shared schema info was given, that is when f is null.
     */
    final io.realm.internal.c_2 a(Class<? extends d0> clazz) {
        d();
        return f.a(clazz);
    }

    protected final io.realm.internal.c_2 a(String className) {
        d();
        return f.a(className);
    }

    private void d() {
        if (!b()) {
            throw new IllegalStateException("Attempt to use column index before set.");
        }
    }

    void a(String className, String errorMessage) {
        // The empty string is rejected along with null.
        if (className == null || className.isEmpty()) {
            throw new IllegalArgumentException(errorMessage);
        }
    }
}
