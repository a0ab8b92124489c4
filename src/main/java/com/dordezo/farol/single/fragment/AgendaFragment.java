/*
 * Keeps one Realm open from onCreate to onDestroy, and both the adapter's data and a change
 * listener on the whole Realm depend on it. Any write to the Realm, not only an agenda edit,
 * re-runs queryAgenda and swaps the result into the adapter.
 */
package com.dordezo.farol.single.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.event.AgendaORM;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.single.activity.SessionActivity;
import com.dordezo.farol.single.adapter.SessionScheduleAdapter;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * The user's agenda: the schedules whose ids are stored as AgendaORM entries, by start time.
 * Adding or removing an entry anywhere in the app updates the list.
 */
public class AgendaFragment extends BaseListFragment {
    private Realm realm;
    private RealmChangeListener<Realm> changeListener;

    public static AgendaFragment newInstance(AppFeature feature) {
        AgendaFragment fragment = new AgendaFragment();
        fragment.setFeature(feature);
        return fragment;
    }

    /**
     * Builds (id == a OR id == b OR ... OR id == "") inside a group; each pass of the loop leaves
     * a trailing or() that the final term completes. With entries for schedules s1 and s2, this
     * matches ids s1 and s2, sorted by start.
     */
    private RealmResults<ScheduleORM> queryAgenda() {
        RealmQuery<ScheduleORM> query = realm.where(ScheduleORM.class);
        query.beginGroup();
        for (AgendaORM entry : realm.where(AgendaORM.class).findAll()) {
            query.equalTo("id", entry.getScheduleId());
            query.or();
        }
        // Matches nothing, so an empty agenda gives an empty list.
        query.equalTo("id", "");
        query.endGroup();
        query.sort("start");
        return query.findAll();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();
        SessionScheduleAdapter adapter = new SessionScheduleAdapter(getContext(), queryAgenda());
        setListAdapter(adapter);
        // The query is run again rather than relying on live results, because the set of ids
        // itself changes when entries are added or removed.
        changeListener = element -> adapter.updateData(queryAgenda());
        realm.addChangeListener(changeListener);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            // The listener is removed before the close, while the realm it was registered on can
            // still be used.
            realm.removeChangeListener(changeListener);
            realm.close();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Positions refer to the adapter's current results, which are sorted by start.
        ScheduleORM schedule = ((SessionScheduleAdapter) getListAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), SessionActivity.class);
        intent.putExtra("com.dordezo.eventelis.schedule_id", schedule.getId());
        startActivity(intent);
    }
}
