package io.realm;

import io.realm.internal.Table;

import java.util.LinkedHashSet;
import java.util.Set;

class k extends k0 {

    k(a_2 realm, io.realm.internal.b_2 sharedSchemaInfo) {
        super(realm, sharedSchemaInfo);
    }

    /**
     * Gets all schemas for the Realm.
     *
     * @return {@link Set} of {@link h0} for the Realm.
     */
    @Override
    public Set<h0> a() {
        // Schemas come out in the order metadata.b() iterates; the LinkedHashSet keeps that order.
        io.realm.internal.p metadata = e.r().k();
        Set<Class<? extends d0>> modelClasses = metadata.b();
        Set<h0> schemas = new LinkedHashSet<>(modelClasses.size());
        for (Class<? extends d0> modelClass: modelClasses) {
            String className = metadata.a(modelClass);
            schemas.add(d(className));
        }
        return schemas;
    }

    /**
     * Gets the schema for a given class.
     *
     * @param className the name of the class to get the schema for.
     * @return the {@link h0} for the class or {@code null} if it doesn't exists in the Realm.
     * @throws IllegalArgumentException If a null or empty string was passed in as class name.
     */
    public h0 d(String className) {
        a(className, "Null or empty class names are not allowed");
        String internalTableName = Table.c(className);
        // A name with no table gives null here, whereas k0.b(String) throws for the same case.
        if (!e.u().hasTable(internalTableName)) {
            return null;
        } else {
            Table table = e.u().getTable(internalTableName);
            return new j(e, this, table, a(className));
        }
    }
}
