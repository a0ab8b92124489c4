// Stand-in for io.realm.RealmObject (Realm Java): the base of the stored models.
package io.realm;

public abstract class RealmObject implements RealmModel {

    transient boolean removed;

    public final void deleteFromRealm() {
        Realm.remove(this);
    }

    public final boolean isValid() {
        return !removed;
    }
}
