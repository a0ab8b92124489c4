// Stands in for Realm's io.realm.annotations.PrimaryKey: marks the key field of a model whose key
// is neither "id" nor "_id" (createObject(clazz, key) sets it; finds and updates match on it).
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
