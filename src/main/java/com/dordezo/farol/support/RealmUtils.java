/*
 * Returns a new RealmList holding the origin's elements sorted ascending by the named field. The
 * origin list is not reordered.
 */
package com.dordezo.farol.support;

import io.realm.RealmList;
import io.realm.RealmResults;

public class RealmUtils<T> {
    public static RealmList copyList (RealmList originList, String fieldName){
        RealmResults realmObjectList = originList.sort(fieldName);

        RealmList realmList = new RealmList();
        realmList.addAll(realmObjectList.subList(0, realmObjectList.size()));

        return realmList;
    }
}
