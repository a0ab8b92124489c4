/*
 * Adds conditions on one string field to a Realm query, runs it, and returns a new query over the
 * matching results.
 */
package com.dordezo.farol.multi.util;

import io.realm.RealmQuery;

import java.util.Collection;
import java.util.Iterator;

public class RealmQueryHelper<T> {

    private static RealmQueryHelper instance;

    public static RealmQueryHelper getInstance() {
        if (instance == null) {
            instance = new RealmQueryHelper();
        }

        return instance;
    }

    public RealmQuery<?> applyAndFilter(RealmQuery<? extends T> queryBuilder, Collection<String> filterOptions, String fieldName) {
        // Realm joins chained conditions with AND, so {"a","b"} means field != "a" AND field !=
        // "b". An empty collection adds no condition.
        Iterator<String> iterator = filterOptions.iterator();
        while (iterator.hasNext()) {
            String option = iterator.next();
            queryBuilder.notEqualTo(fieldName, option);
        }

        // Running the query and calling where() on the results means any condition added later
        // applies to the whole filtered set.
        return queryBuilder.findAll().where();
    }

    public RealmQuery<?> applyOrFilter(RealmQuery<? extends T> queryBuilder, Collection<String> filterOptions, String fieldName) {
        int counter = 0;
        Iterator<String> iterator = filterOptions.iterator();
        while (iterator.hasNext()) {
            String option = iterator.next();
            // or() goes only between conditions, so {"a","b"} gives field == "a" OR field == "b".
            if (counter != 0) {
                queryBuilder.or();
            }
            queryBuilder.equalTo(fieldName, option);
            counter++;
        }

        return queryBuilder.findAll().where();
    }
}
