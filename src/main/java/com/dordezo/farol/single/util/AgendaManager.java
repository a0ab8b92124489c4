/*
 * Tracks which schedule items are on the user's agenda by mirroring the agenda package's
 * AgendaManager into local Realm AgendaORM rows keyed by schedule id. Checks count the local rows
 * synchronously. Add and remove first call the other manager on a new thread. After it succeeds,
 * they write or delete the matching local row on the main thread in an asynchronous Realm
 * transaction. Failures of that call are only logged and leave local rows unchanged.
 */
package com.dordezo.farol.single.util;

import android.content.Context;
import android.util.Log;

import com.dordezo.farol.agenda.AgendaEntry;
import com.dordezo.farol.codebase.models.event.AgendaORM;
import com.dordezo.farol.support.AppPreferences;

import rx.android.schedulers.AndroidSchedulers;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.lang.ref.WeakReference;

import rx.schedulers.Schedulers;

public class AgendaManager {
    private static final String TAG = "l";
    private static AgendaManager instance;
    /**
     * Weak, so the singleton does not keep a context alive.
     */
    private WeakReference<Context> contextRef;

    private AgendaManager(Context context) {
        contextRef = new WeakReference<>(context);
    }

    public static AgendaManager getInstance(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (instance == null) {
            instance = new AgendaManager(context);
        }
        return instance;
    }

    /**
     * Opens its own Realm and closes it in finally; returns true when at least one row has this
     * schedule id.
     */
    public Boolean hasAgendaEntry(String scheduleId) {
        Realm realmInstance = null;
        Boolean result;
        try {
            realmInstance = Realm.getDefaultInstance();
            RealmQuery query = realmInstance.where(AgendaORM.class);
            query.equalTo("scheduleId", scheduleId);
            result = query.count() > 0;
        } finally {
            if (realmInstance != null) {
                realmInstance.close();
            }
        }
        return result;
    }

    public void removeAgendaEntry(final String scheduleId) {
        com.dordezo.farol.agenda.AgendaManager.getInstance()
                .removeFromAgenda(AppPreferences.getInstance(contextRef.get()).getUserId(), scheduleId)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    Realm realmInstance = null;
                    try {
                        realmInstance = Realm.getDefaultInstance();
                        realmInstance.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                RealmQuery<AgendaORM> query = realm.where(AgendaORM.class);
                                query.equalTo("scheduleId", scheduleId);
                                AgendaORM agendaORM = query.findFirst();
                                if (agendaORM != null) {
                                    agendaORM.deleteFromRealm();
                                }
                            }
                        }, () -> {}, error -> {});
                    } finally {
                        if (realmInstance != null) {
                            realmInstance.close();
                        }
                    }
                }, throwable -> Log.e(TAG, throwable.toString()));
    }

    public void addAgendaEntry(final String scheduleId) {
        AppPreferences preferences = AppPreferences.getInstance(contextRef.get());
        com.dordezo.farol.agenda.AgendaManager.getInstance()
                .addToAgenda(preferences.getUserId(), scheduleId, preferences.getEventId())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((AgendaEntry result) -> {
                    Realm realmInstance = null;
                    try {
                        realmInstance = Realm.getDefaultInstance();
                        realmInstance.executeTransactionAsync(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                // The schedule id from the returned entry becomes the row's
                                // primary key; if a row with that key already exists, Realm
                                // rejects the insert and the empty error callback drops the
                                // failure.
                                realm.createObject(AgendaORM.class, (Object) result.scheduleId);
                            }
                        }, () -> {}, error -> {});
                    } finally {
                        if (realmInstance != null) {
                            realmInstance.close();
                        }
                    }
                }, throwable -> Log.e(TAG, throwable.toString()));
    }
}
