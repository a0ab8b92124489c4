/*
 * Shows one day's non-private keynote schedules in a list that refreshes itself, and opens a
 * schedule's details or search from it. The day and an optional shift name travel through the
 * fragment arguments, which createQuery reads and hands to queryForDay. queryForDay runs in two
 * stages: it collects the ids of every schedule of the matching sessions, then narrows those
 * schedules by date and shift hours and sorts them by start. onCreate runs that query
 * asynchronously on a Realm the fragment keeps open, and onDestroy detaches the listener and
 * closes that Realm.
 */
package com.dordezo.farol.single.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.EventApplication;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.SessionORM;
import com.dordezo.farol.single.activity.SearchSessionsActivity;
import com.dordezo.farol.single.activity.SessionActivity;
import com.dordezo.farol.single.adapter.SessionScheduleAdapter;
import com.dordezo.farol.support.CalendarDate;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.support.ScheduleHelper;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class DaySessionsFragment extends ListFragment {
    private Unbinder unbinder;

    private SessionScheduleAdapter adapter;
    private Realm realm;
    /**
     * Filled asynchronously, so it is empty until Realm finishes the query; the change listener
     * pushes each update to the adapter.
     */
    private RealmResults<ScheduleORM> sessions;
    private RealmChangeListener<RealmResults<ScheduleORM>> changeListener;

    /**
     * A null day leaves the arguments empty, so createQuery reads 0 for day, month and year, and
     * queryForDay then skips all date filtering.
     */
    public static DaySessionsFragment newInstance(CalendarDate day) {
        return newInstance(day, (String) null);
    }

    public RealmQuery<ScheduleORM> createQuery() {
        // The keys must match the ones written in newInstance; a missing int reads as 0 and a
        // missing shift as null.
        String shift = getArguments().getString("com.dordezo.eventelis.shift");
        int day = getArguments().getInt("com.dordezo.eventelis.day");
        int month = getArguments().getInt("com.dordezo.eventelis.month");
        int year = getArguments().getInt("com.dordezo.eventelis.year");
        return queryForDay(new CalendarDate(year, month, day), shift, getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed, or onCreateOptionsMenu and onOptionsItemSelected are never called for this
        // fragment.
        setHasOptionsMenu(true);

        // initialize realm and the adapter
        realm = Realm.getDefaultInstance();
        sessions = createQuery().findAllAsync();
        adapter = new SessionScheduleAdapter(getContext(), sessions);
        setListAdapter(adapter);
        // The listener is kept in a field so that onDestroy can remove the same instance.
        changeListener = (results) -> adapter.notifyDataSetChanged();
        sessions.addChangeListener(changeListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        // Clears items that the host or other fragments added, so only the reload and search
        // actions are shown.
        menu.clear();
        inflater.inflate(R.menu.reload_and_search, menu);
        menu.findItem(R.id.search).setVisible(true);
        // tint menu icons
        ResourceUtil.tintMenuIcons(R.color.colorMenuIcon, menu, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keynote_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(realm != null) {
            // The listener is removed before the Realm is closed, because the results belong to an
            // open Realm.
            sessions.removeChangeListener(changeListener);
            realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.reload:
                Toast.makeText(getActivity(), R.string.LOADING, Toast.LENGTH_SHORT).show();
                // Returning true marks the item as handled, so the host does not process it again.
                EventApplication.sync(getContext());
                return true;
            case R.id.search:
                Intent intent = new Intent(getContext(), SearchSessionsActivity.class);
                startActivity(intent);
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public static DaySessionsFragment newInstance(CalendarDate day, String shift) {
        Bundle args = new Bundle();

        // The shift is stored only together with a day, so a null day also means no shift.
        if(day != null) {
            args.putInt("com.dordezo.eventelis.day", day.day);
            args.putInt("com.dordezo.eventelis.month", day.month);
            args.putInt("com.dordezo.eventelis.year", day.year);
            args.putString("com.dordezo.eventelis.shift", shift);
        }

        DaySessionsFragment fragment = new DaySessionsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ScheduleORM session = ((SessionScheduleAdapter) getListAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), SessionActivity.class);
        // Only the schedule id is passed, and the receiving activity is expected to look the
        // schedule up again.
        intent.putExtra("com.dordezo.eventelis.schedule_id", session.getId());
        startActivity(intent);
    }

    public static RealmQuery<ScheduleORM> queryForDay(CalendarDate day, Context context) {
        return queryForDay(day, null, context);
    }
    public static RealmQuery<ScheduleORM> queryForDay(CalendarDate day, String shift, Context context) {
        int intDay = day.day, month = day.month, year = day.year;
        // Without a shift the hours cover the whole day: 0 to 23, and later 23:59:59.
        int init = 0, end = 23;

        if(shift != null && shift.length() > 0) {
            // Element 0 is the first hour of the shift and element 1 its last hour; both are later
            // compared with 12 and 18.
            int[] shiftArray = ScheduleHelper.INSTANCE.getShiftHours(shift, context);
            init = shiftArray[0];
            end = shiftArray[1];
        }

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<SessionORM> sessionQuery = realm.where(SessionORM.class);
        // Sessions whose isPrivate flag is not true are kept, so a missing value is not excluded
        // as long as keynote is true.
        sessionQuery.notEqualTo("isPrivate", true);
        sessionQuery.equalTo("keynote", true);
        RealmResults<SessionORM> sessions = sessionQuery.findAll();

        RealmQuery<ScheduleORM> query = realm.where(ScheduleORM.class);

        // Each schedule id is ORed into one group, and that whole group is ANDed with the date
        // conditions added below.
        query.beginGroup();
        for(SessionORM session : sessions) {
            for(ScheduleORM schedule : session.getSchedules().where().findAll().sort("start", Sort.ASCENDING)) {
                query.equalTo("id", schedule.getId());
                query.or();
            }
        }
        // Closes the trailing or() left by the last loop pass, and keeps the group valid when no
        // session matched.
        query.equalTo("id", "");
        query.endGroup();

        // A day of 0, as read when no date was stored, adds no time condition, so every matching
        // keynote schedule on every date is listed.
        if(intDay > 0) {
            if (shift != null && shift.length() > 0) {
                int index = ScheduleHelper.INSTANCE.findShiftIndex(shift, context);
                // morning
                if (index == 0 && init < 12) {
                    query.greaterThanOrEqualTo("start", new DateTime(year, month, intDay, 0, 0).toDate());
                    query.lessThan("start", new DateTime(year, month, intDay, 12, 0).toDate());
                }
                // afternoon
                else if (index == 1 && ((init >= 12 && init < 18) || (end >= 12 && init < 18))) {
                    // Keeps schedules that start between 12:00 and 18:00, or that start before
                    // 18:00 and end at or after 12:00. A 10:00–13:00 session passes through the
                    // second arm.
                    query.beginGroup();
                    query.greaterThanOrEqualTo("start", new DateTime(year, month, intDay, 12, 0).toDate());
                    query.lessThan("start", new DateTime(year, month, intDay, 18, 0).toDate());
                    query.or();
                    query.greaterThanOrEqualTo("end", new DateTime(year, month, intDay, 12, 0).toDate());
                    query.lessThan("start", new DateTime(year, month, intDay, 18, 0).toDate());
                    query.endGroup();
                }
                // night
                else if (index == 2 && (init >= 18 || end >= 18)) {
                    // A start at or after 18:00, or an end at or after 18:00, qualifies, so a
                    // 16:00–19:00 session is listed in the night shift.
                    query.beginGroup();
                    query.greaterThanOrEqualTo("start", new DateTime(year, month, intDay, 18, 0).toDate());
                    query.or();
                    query.greaterThanOrEqualTo("end", new DateTime(year, month, intDay, 18, 0).toDate());
                    query.endGroup();
                    // Upper bound applied outside the group: the start must fall before midnight
                    // at the start of the next day.
                    query.lessThan("start", new DateTime(year, month, intDay, 0, 0).plusDays(1).toDate());
                }
            } else {
                // Both ends are inclusive, so with no shift this spans 00:00:00 to 23:59:59 of the
                // day.
                Interval interval = new Interval(new DateTime(year, month, intDay, init, 0, 0), new DateTime(year, month, intDay, end, 59, 59));
                query.between("start", interval.getStart().toDate(), interval.getEnd().toDate());
            }
        }
        // This sort fixes the display order, whatever order the ids were added to the group in.
        query.sort("start", Sort.ASCENDING);
        return query;
    }
}
