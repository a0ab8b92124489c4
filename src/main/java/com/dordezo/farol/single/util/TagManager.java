/*
 * Keeps a local set of tag ids as ContentGuideORM rows in Realm, through a singleton that holds
 * one Realm instance opened on first use. Size and membership are counted by query, and add and
 * remove run synchronous transactions on that instance. All calls must therefore come from the
 * thread that first called getInstance.
 */
package com.dordezo.farol.single.util;

import android.util.Log;

import com.dordezo.farol.codebase.models.event.ContentGuideORM;

import io.realm.RealmQuery;
import io.realm.Realm;

public class TagManager {
    private static final String TAG = "q";
    private static TagManager instance;
    private Realm realm;

    private TagManager() {
        realm =  Realm.getDefaultInstance();
    }

    public static TagManager getInstance() {
        if (instance == null) {
            instance = new TagManager();
        }
        return instance;
    }

    public Long getSize() {
        RealmQuery query = realm.where(ContentGuideORM.class);
        // The query is counted twice, once for the log and once for the result.
        Log.d(TAG, "Size: " + query.count());
        return query.count();
    }

    public Boolean containsTag(String tagId) {
        RealmQuery query = realm.where(ContentGuideORM.class);
        query.equalTo("tagId", tagId);
        // findAll only feeds the log; the result is whether at least one row has this tagId.
        Log.d(TAG, "Contains: " + query.findAll());
        return query.count() > 0;
    }

    public void removeTag(final String tagId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                RealmQuery query = realm.where(ContentGuideORM.class);
                query.equalTo("tagId", tagId);
                // Deletes only the first matching row; an unknown tagId leaves the data unchanged.
                ContentGuideORM contentGuide = (ContentGuideORM) query.findFirst();
                if (contentGuide != null) {
                    contentGuide.deleteFromRealm();
                    Log.d(TAG, "removeTag: " + tagId);
                }
            }
        });
    }

    public void addTag(final String tagId) {
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                // tagId becomes the primary key; adding an id that is already present makes Realm
                // throw, and executeTransaction cancels and rethrows that exception to the caller.
                ContentGuideORM contentGuide = realm.createObject(ContentGuideORM.class, (Object) tagId);
                Log.d(TAG, "addTag: " + tagId);
            }
        });
    }

}
