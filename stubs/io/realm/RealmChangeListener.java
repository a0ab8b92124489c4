// Stand-in for io.realm.RealmChangeListener (Realm Java): told after each committed transaction.
package io.realm;

public interface RealmChangeListener<T> {
    void onChange(T t);
}
