package com.dordezo.farol.multi.util;

import io.realm.i0;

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

    /**
     * Applies c once per option on the same field. An empty collection adds nothing before
     * e().e().
     */
    public i0<?> applyAndFilter(i0<? extends T> queryBuilder, Collection<String> filterOptions, String fieldName) {
        Iterator<String> iterator = filterOptions.iterator();
        while (iterator.hasNext()) {
            String option = iterator.next();
            queryBuilder.c(fieldName, option);
        }

        return queryBuilder.e().e();
    }

    public i0<?> applyOrFilter(i0<? extends T> queryBuilder, Collection<String> filterOptions, String fieldName) {
        int counter = 0;
        Iterator<String> iterator = filterOptions.iterator();
        while (iterator.hasNext()) {
            String option = iterator.next();
            // h is called only between options, so three options give b, h, b, h, b.
            if (counter != 0) {
                queryBuilder.h();
            }
            queryBuilder.b(fieldName, option);
            counter++;
        }

        return queryBuilder.e().e();
    }
}
