/*
 * Lists session schedule entries, filtered by text matched against each session's description,
 * title, speaker names and tag names. buildQuery finds the matching sessions, then turns their
 * schedules into an id-based ScheduleORM query sorted by start time. onCreate runs that query
 * asynchronously into a SessionScheduleAdapter refreshed on Realm changes, and every edit of the
 * search field runs it again synchronously. Tapping a row starts SessionActivity for that schedule
 * entry.
 */
package com.dordezo.farol.single.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.SessionORM;
import com.dordezo.farol.single.activity.SessionActivity;
import com.dordezo.farol.single.adapter.SessionScheduleAdapter;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class SearchSessionsFragment extends ListFragment {

    private Realm realm;
    private RealmChangeListener realmListener;
    private Unbinder unbinder;

    @BindView(R.id.searchEditText)
    EditText searchEditText;

    public static SearchSessionsFragment newInstance() {
        return new SearchSessionsFragment();
    }

    // Schedules of all sessions matching the search text, sorted by start
    public RealmQuery<ScheduleORM> buildQuery() {

        RealmQuery<SessionORM> query = realm.where(SessionORM.class);

        // With no bound field or an empty one, no filter is added and every session's schedules
        // are listed.
        if (searchEditText != null && searchEditText.length() > 0) {
            String searchQuery = searchEditText.getText().toString();
            query.contains("desc", searchQuery, Case.INSENSITIVE);
            query.or();
            query.contains("title", searchQuery, Case.INSENSITIVE);
            query.or();
            // speakers.firstName is a link query: a session matches when any of its speakers
            // matches.
            query.contains("speakers.firstName", searchQuery, Case.INSENSITIVE);
            query.or();
            query.contains("speakers.lastName", searchQuery, Case.INSENSITIVE);
            query.or();
            query.contains("tags.name", searchQuery, Case.INSENSITIVE);
        }

        // The session lookup runs synchronously even when the caller then uses findAllAsync; only
        // the schedule query can run async.
        RealmResults<SessionORM> sessions = query.findAll();
        RealmQuery<ScheduleORM> scheduleQuery = realm.where(ScheduleORM.class);
        scheduleQuery.beginGroup();
        for (SessionORM session : sessions) {
            RealmList<ScheduleORM> sessionSchedule = session.getSchedules();

            // The per-session sort does not decide the final order, because the schedule query is
            // sorted as a whole; this loop only collects ids.
            for (ScheduleORM schedule : sessionSchedule.where().findAll().sort("start", Sort.ASCENDING)) {
                scheduleQuery.equalTo("id", schedule.getId());
                scheduleQuery.or();
            }
        }
        // Ends the chain left open by the last or(); it is the only term when no session matched.
        scheduleQuery.isEmpty("id");
        scheduleQuery.endGroup();
        scheduleQuery.sort("start", Sort.ASCENDING);
        return scheduleQuery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();

        // The adapter is built on results that fill in later; the change listener notifies it.
        RealmResults<ScheduleORM> sessions = buildQuery().findAllAsync();
        SessionScheduleAdapter adapter = new SessionScheduleAdapter(getContext(), sessions);
        setListAdapter(adapter);

        realmListener = changed -> adapter.notifyDataSetChanged();
        realm.addChangeListener(realmListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_search, container, false);
        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar actionBar = activity.getSupportActionBar();
        // The host must be an AppCompatActivity with a support action bar.
        actionBar.setDisplayHomeAsUpEnabled(true);
        unbinder = ButterKnife.bind(this, layout);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((SessionScheduleAdapter) getListAdapter()).updateData(buildQuery().findAll());
                // Invalidates the list after the adapter's data is replaced with synchronous
                // results for the new text.
                getListView().invalidate();
                ((SessionScheduleAdapter) getListAdapter()).notifyDataSetChanged();
            }
        });
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null)
            realm.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        SessionScheduleAdapter adapter = (SessionScheduleAdapter) getListAdapter();
        // The position maps directly to a schedule entry in the adapter's current results.
        ScheduleORM sessionSchedule = adapter.getItem(position);

        Intent intent = new Intent(getActivity(), SessionActivity.class);
        // Only the schedule id is passed; the opened activity is given no session object.
        intent.putExtra("com.dordezo.eventelis.schedule_id", sessionSchedule.getId());
        startActivity(intent);
    }
}
