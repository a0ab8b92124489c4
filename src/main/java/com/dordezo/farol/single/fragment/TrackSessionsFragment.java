/*
 * Lists the non-private, non-keynote schedules of a track for one date, optionally narrowed to a
 * shift, and opens a schedule's details on tap. newInstance stores the track, date, shift and page
 * position in the arguments. createQuery reads them back and passes them to queryForDay, which
 * gathers the schedule ids of the matching sessions, then filters by track, time window and shift,
 * and sorts. onCreate runs the query asynchronously against a Realm the fragment holds, and
 * onDestroy removes the listener and closes that Realm.
 */
package com.dordezo.farol.single.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.SessionORM;
import com.dordezo.farol.single.activity.SessionActivity;
import com.dordezo.farol.single.adapter.SessionScheduleAdapter;
import com.dordezo.farol.support.ScheduleHelper;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class TrackSessionsFragment extends BaseListFragment {
    private Realm realm;
    private RealmResults<ScheduleORM> sessions;
    private RealmChangeListener<RealmResults<ScheduleORM>> changeListener;

    /**
     * The position argument is not used in this class; it lets the tabs pager find this page by
     * position. The feature is set on the instance and is not stored in the bundle.
     */
    public static TrackSessionsFragment newInstance(String trackId, AppFeature feature, int day, int month, int year, String shift, String position) {
        Bundle args = new Bundle();
        args.putString("com.dordezo.eventelis.track_id", trackId);
        args.putInt("com.dordezo.eventelis.day", day);
        args.putInt("com.dordezo.eventelis.month", month);
        args.putInt("com.dordezo.eventelis.year", year);
        args.putString("com.dordezo.eventelis.shift", shift);
        args.putString("com.dordezo.eventelis.position", position);

        TrackSessionsFragment fragment = new TrackSessionsFragment();
        fragment.setArguments(args);
        fragment.setFeature(feature);

        return fragment;
    }

    public RealmQuery<ScheduleORM> createQuery() {
        String trackId = getArguments().getString("com.dordezo.eventelis.track_id");
        String shift = getArguments().getString("com.dordezo.eventelis.shift");
        // A missing day, month or year reads as -1, and that value goes into the DateTime
        // construction in queryForDay.
        return queryForDay(trackId, getArguments().getInt("com.dordezo.eventelis.day", -1),
                getArguments().getInt("com.dordezo.eventelis.month", -1),
                getArguments().getInt("com.dordezo.eventelis.year", -1), shift, getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // initialize realm and the adapter
        realm = Realm.getDefaultInstance();
        sessions = createQuery().findAllAsync();
        SessionScheduleAdapter adapter = new SessionScheduleAdapter(getContext(), sessions);
        setListAdapter(adapter);
        changeListener = (results) -> adapter.notifyDataSetChanged();
        // Each update to the async results tells the adapter to redraw the list.
        sessions.addChangeListener(changeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_session_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(realm != null) {
            // The listener is detached before the Realm is closed, so no callback arrives on
            // closed results.
            sessions.removeChangeListener(changeListener);
            realm.close();
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        ScheduleORM schedule = ((SessionScheduleAdapter) getListAdapter()).getItem(position);
        Intent intent = new Intent(getActivity(), SessionActivity.class);
        intent.putExtra("com.dordezo.eventelis.schedule_id", schedule.getId());
        startActivity(intent);
    }

    public static RealmQuery<ScheduleORM> queryForDay(String trackId, int day, int month, int year, Context context) {
        return queryForDay(trackId, day, month, year, null, context);
    }

    public static RealmQuery<ScheduleORM> queryForDay(String trackId, int day, int month, int year, String shift, Context context) {
        // Unlike the day list, a date is always required here. Without a shift the window runs
        // from 00:00:00.000 to 23:59:59.999.
        int init = 0, end = 23;

        if(shift != null && shift.length() > 0) {
            int[] shiftArray = ScheduleHelper.INSTANCE.getShiftHours(shift, context);
            init = shiftArray[0];
            end = shiftArray[1];
        }

        DateTime initTime = new DateTime(year, month, day, init, 0, 0, 0);
        DateTime endTime = new DateTime(year, month, day, end, 59, 59, 999);
        Interval interval = new Interval(initTime, endTime);

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<SessionORM> sessionQuery = realm.where(SessionORM.class);
        sessionQuery.notEqualTo("isPrivate", true);
        // The opposite of the day list: keynote sessions are excluded here, and only non-keynote
        // sessions are kept.
        sessionQuery.notEqualTo("keynote", true);
        // A null or empty track id turns off both track filters, so sessions from all tracks are
        // listed.
        if(trackId != null && !trackId.isEmpty()) {
            sessionQuery.equalTo("schedules.track.id", trackId);
        }
        RealmResults<SessionORM> sessions = sessionQuery.findAll();

        RealmQuery<ScheduleORM> query = realm.where(ScheduleORM.class);
        if(trackId != null && !trackId.isEmpty()) {
            query.equalTo("track.id", trackId);
        }

        query.beginGroup();
        for(SessionORM session : sessions) {
            for(ScheduleORM schedule : session.getSchedules().where().findAll()) {
                query.equalTo("id", schedule.getId());
                query.or();
            }
        }
        // Closes the trailing or() left by the loop and keeps the group valid when no session
        // matched.
        query.equalTo("id", "");
        query.endGroup();

        if (shift != null && shift.length() > 0) {
            int index = ScheduleHelper.INSTANCE.findShiftIndex(shift, context);
            // morning
            if (index == 0 && init < 12) {
                query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 0, 0).toDate());
                query.lessThan("start", new DateTime(year, month, day, 12, 0).toDate());
            }
            // afternoon
            else if (index == 1 && ((init >= 12 && init < 18) || (end >= 12 && init < 18))) {
                query.beginGroup();
                query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 12, 0).toDate());
                query.lessThan("start", new DateTime(year, month, day, 18, 0).toDate());
                query.or();
                query.greaterThanOrEqualTo("end", new DateTime(year, month, day, 12, 0).toDate());
                query.lessThan("start", new DateTime(year, month, day, 18, 0).toDate());
                query.endGroup();
            }
            // night
            else if (index == 2 && (init >= 18 || end >= 18)) {
                query.beginGroup();
                query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 18, 0).toDate());
                query.or();
                query.greaterThanOrEqualTo("end", new DateTime(year, month, day, 18, 0).toDate());
                query.endGroup();
                // Bounds night schedules to those starting before the next midnight, and this
                // bound also applies to schedules matched only by their end time.
                query.lessThan("start", new DateTime(year, month, day, 0, 0).plusDays(1).toDate());
            }
        } else {
            query.between("start", interval.getStart().toDate(), interval.getEnd().toDate());
        }

        // Ties in start are broken by end, then order, then session title, all ascending.
        query.sort(
                new String[] { "start", "end", "order", "session.title" },
                new Sort[]{ Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING }
        );

        return query;
    }
}
