// Stand-in for io.realm.internal.RealmObjectProxy (Realm Java). The stand-in store keeps the
// model objects themselves, so no object is ever a proxy; models only test for it.
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
