/*
 * A CustomArrayAdapter typed to Realm models: both constructors accept only RealmResults and pass
 * them to the parent, together with the activity and the optional choice mode and row layout.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.app.Activity;

import io.realm.RealmModel;
import io.realm.RealmResults;

public abstract class RealmArrayAdapter<T extends RealmModel> extends CustomArrayAdapter<T> {

    public RealmArrayAdapter(Activity activity, RealmResults<T> realmArray) {
        super(activity, realmArray);
    }

    public RealmArrayAdapter(Activity activity, int userChoiceMode, int userListResource, RealmResults<T> realmArray) {
        super(activity, userChoiceMode, userListResource, realmArray);
    }
}
