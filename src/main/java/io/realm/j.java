/*
 * Binds an h0 schema to one Table, taking either supplied column info or an h0.a_2 built from the
 * table, and delegates column lookups to t.c_2.a.
 */
package io.realm;

import io.realm.internal.Table;

class j extends h0 {

    j(io.realm.a_2 realm, k0 schema, Table table) {
        super(realm, schema, table, new h0.a_2(table));
    }

    j(io.realm.a_2 realm, k0 schema, Table table, io.realm.internal.c_2 columnInfo) {
        super(realm, schema, table, columnInfo);
    }

    @Override
    io.realm.internal.t.c_2 a(String columnName, RealmFieldType... realmTypes) {
        return io.realm.internal.t.c_2.a(b(), c(), columnName, realmTypes);
    }
}
