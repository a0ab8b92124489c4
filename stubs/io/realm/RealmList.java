// Stand-in for io.realm.RealmList (Realm Java): a model's list of links, here a plain list that
// can be queried.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> implements OrderedRealmCollection<E> {

    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(this));
    }

    public E first() {
        return get(0);
    }

    public E last() {
        return get(size() - 1);
    }

    /**
     * Returns nothing here; Realm's version returns whether anything was deleted.
     */
    public void deleteAllFromRealm() {
        Realm.remove(new ArrayList<>(this));
        clear();
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }
}
