// Stand-in for io.realm.RealmResults (Realm Java): the live answer of a query. It runs its query
// again whenever the store has changed since its last read, so it follows later writes.
package io.realm;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends AbstractList<E> implements OrderedRealmCollection<E> {

    private final RealmQuery<E> query;
    private List<E> found;
    private long readAt = -1;

    RealmResults(RealmQuery<E> query) {
        this.query = query;
    }

    private List<E> found() {
        if (readAt != Realm.version) {
            found = query.run();
            readAt = Realm.version;
        }
        return found;
    }

    @Override
    public E get(int location) {
        return found().get(location);
    }

    @Override
    public int size() {
        return found().size();
    }

    public RealmQuery<E> where() {
        return new RealmQuery<>(() -> new ArrayList<>(found()));
    }

    public RealmResults<E> sort(String fieldName) {
        return where().sort(fieldName).findAll();
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return where().sort(fieldName, sortOrder).findAll();
    }

    public RealmResults<E> sort(String fieldName1, Sort sortOrder1, String fieldName2, Sort sortOrder2) {
        return where().sort(fieldName1, sortOrder1).sort(fieldName2, sortOrder2).findAll();
    }

    public RealmResults<E> sort(String[] fieldNames, Sort[] sortOrders) {
        return where().sort(fieldNames, sortOrders).findAll();
    }

    public boolean deleteAllFromRealm() {
        List<E> all = new ArrayList<>(found());
        Realm.remove(all);
        return !all.isEmpty();
    }

    /**
     * A null listener is not rejected here, unlike Realm, which throws IllegalArgumentException.
     */
    public void addChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Realm.addListener(listener, () -> listener.onChange(this));
    }

    public void removeChangeListener(RealmChangeListener<RealmResults<E>> listener) {
        Realm.removeListener(listener);
    }
}
