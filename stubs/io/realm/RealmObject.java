// Stand-in for io.realm.RealmObject (Realm Java): the base of the stored models.
package io.realm;

import java.util.Collections;

public abstract class RealmObject implements RealmModel {

    transient boolean removed;

    /**
     * Unlike Realm, unmanaged objects are not rejected.
     */
    public final void deleteFromRealm() {
        Realm.remove(Collections.singleton(this));
    }

    public final boolean isValid() {
        return !removed;
    }
}
