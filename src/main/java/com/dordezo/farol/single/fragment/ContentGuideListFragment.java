/*
 * Shows a tappable list of schedules for one day, or for one shift of that day. Only schedules of
 * non-keynote sessions tagged with a content-guide tag are shown. newInstance packs the date and
 * optional shift into the arguments, and createQuery reads them back for querySessions, which
 * builds the Realm query. onCreate runs that query asynchronously and gives the live results to
 * the adapter. A Realm-wide listener redraws the list on change, and tapping a row opens
 * SessionActivity with that schedule's id.
 */
package com.dordezo.farol.single.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.event.ContentGuideORM;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.SessionORM;
import com.dordezo.farol.single.activity.SessionActivity;
import com.dordezo.farol.single.adapter.SessionScheduleAdapter;
import com.dordezo.farol.support.CalendarDate;
import com.dordezo.farol.support.ScheduleHelper;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class ContentGuideListFragment extends android.support.v4.app.ListFragment {

    private static final String TAG = ContentGuideListFragment.class.getSimpleName();

    /**
     * Opened in onCreate and closed in onDestroy; the change listener is registered on this
     * instance.
     */
    private Realm realm;
    private RealmChangeListener changeListener;

    private Unbinder unbinder;

    /**
     * Passes a null shift, so querySessions filters on the whole day, 00:00:00 to 23:59:59.
     */
    public static ContentGuideListFragment newInstance(CalendarDate calendarDate) {
        return newInstance(calendarDate, null);
    }

    /**
     * Needs the arguments set by newInstance, and a missing int key reads as 0. The array order
     * day, month, year matches the indices querySessions reads back.
     */
    public RealmQuery<ScheduleORM> createQuery() {

        String shift = this.getArguments().getString("com.dordezo.eventelis.shift");
        int[] calDate = {this.getArguments().getInt("com.dordezo.eventelis.day"), this.getArguments().getInt("com.dordezo.eventelis.month"), this.getArguments().getInt("com.dordezo.eventelis.year")};

        return querySessions(calDate, shift, getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        realm = Realm.getDefaultInstance();

        // findAllAsync returns at once with results that fill in later, so the adapter starts
        // empty and relies on the listener below to redraw.
        final RealmResults<ScheduleORM> schedules = this.createQuery().findAllAsync();

        SessionScheduleAdapter adapter = new SessionScheduleAdapter(getContext(), schedules);
        setListAdapter(adapter);
        // Registered on the Realm rather than on the results, so it fires on any change to this
        // Realm and simply redraws from the live results.
        changeListener = (data) -> adapter.notifyDataSetChanged();
        realm.addChangeListener(changeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content_guide_list, container, false);

        // onDestroyView calls unbind on the object stored here, so it depends on this method
        // having run first.
        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }

    /**
     * A null or empty shift means the whole day to querySessions.
     */
    public static ContentGuideListFragment newInstance(CalendarDate calendarDate, String value) {

        Bundle bundle = new Bundle();
        bundle.putInt("com.dordezo.eventelis.day", calendarDate.day);
        bundle.putInt("com.dordezo.eventelis.month", calendarDate.month);
        bundle.putInt("com.dordezo.eventelis.year", calendarDate.year);
        bundle.putString("com.dordezo.eventelis.shift", value);

        ContentGuideListFragment masterScheludeFragment = new ContentGuideListFragment();
        masterScheludeFragment.setArguments(bundle);
        return masterScheludeFragment;

    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {

        // The adapter holds the same live results shown on screen, so the row position maps
        // straight to a schedule.
        SessionScheduleAdapter sessionAdapter = (SessionScheduleAdapter) getListAdapter();
        ScheduleORM schedule = sessionAdapter.getItem(position);

        Intent intent = new Intent(getActivity(), SessionActivity.class);
        intent.putExtra("com.dordezo.eventelis.schedule_id", schedule.getId());
        startActivity(intent);
    }

    /**
     * Builds the query in three steps. First it collects non-keynote sessions carrying any
     * content-guide tag, then turns their schedules into an OR list of ids, then bounds start by
     * day or shift and sorts by start. The query is tied to the Realm instance opened here for the
     * calling thread.
     */
    public static RealmQuery<ScheduleORM> querySessions(int[] date, String shift, Context context) {
        int day, month, year;
        day = date[0];
        month = date[1];
        year = date[2];

        // Without a shift the window is the whole day. With one, getShiftHours supplies start and
        // end hours; e.g. 12 and 17 give 12:00:00 to 17:59:59.
        int startHour = 0;
        int endHour = 23;
        if (shift != null && shift.length() > 0) {
            int[] hours = ScheduleHelper.INSTANCE.getShiftHours(shift, context);
            startHour = hours[0];
            endHour = hours[1];
        }

        DateTime startDay = new DateTime(year, month, day, startHour, 0, 0);
        DateTime endDay = new DateTime(year, month, day, endHour, 59, 59);
        // Joda rejects an interval whose end is before its start, so shift hours with endHour
        // below startHour throw here.
        Interval day_interval = new Interval(startDay, endDay);

        Log.d(TAG, "Day: " + day_interval);

        Realm realm = Realm.getDefaultInstance();

        RealmQuery<SessionORM> sessionQuery = realm.where(SessionORM.class);
        sessionQuery.equalTo("keynote", false);

        sessionQuery.beginGroup();
        RealmResults<ContentGuideORM> contentGuides = realm.where(ContentGuideORM.class).findAll();

        // Each guide adds one tag term followed by or(); with guides A and B the group reads A or
        // B or the closing term.
        for (ContentGuideORM contentGuide : contentGuides) {
            sessionQuery.equalTo("tags.id", contentGuide.getTagId());
            sessionQuery.or();
        }

        // Closing term after the last "or"
        sessionQuery.equalTo("tags.id", "");
        sessionQuery.endGroup();


        RealmResults<SessionORM> sessions = sessionQuery.findAll();


        RealmQuery<ScheduleORM> query = realm.where(ScheduleORM.class);
        query.beginGroup();

        for (SessionORM session : sessions) {
            // Only the ids are used, and the outer query is sorted by start at the end, so this
            // per-session sort does not change the result.
            RealmResults<ScheduleORM> schedules = session.getSchedules().where().findAll().sort("start", Sort.ASCENDING);

            for (ScheduleORM schedule : schedules) {
                query.equalTo("id", schedule.getId());
                query.or();
            }
        }

        // Completes the trailing or() left by the loop, so the group is well formed even when no
        // session matched.
        query.equalTo("id", "");
        query.endGroup();

        if (shift == null || shift.length() == 0) {
            query.between("start", day_interval.getStart().toDate(), day_interval.getEnd().toDate());
        } else {

            // The shift's index picks one of three fixed windows, and the shift's own hours only
            // decide whether that window applies. If no branch matches, no start bound is added at
            // all.
            int index = ScheduleHelper.INSTANCE.findShiftIndex(shift, context);

            if (index == 0 && startHour < 12) {

                query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 0, 0).toDate());
                query.lessThan("start", new DateTime(year, month, day, 12, 0).toDate());

            } else if (index == 1 && (startHour >= 12 && startHour < 18 || endHour >= 12 && startHour < 18)) {
                // Because && binds tighter than ||, the test means startHour < 18 and either hour
                // at least 12; hours 10 to 14 qualify through endHour. It keeps schedules that
                // start between 12:00 and 18:00, or that end at 12:00 or later while starting
                // before 18:00.
                query.beginGroup();
                query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 12, 0).toDate());
                query.lessThan("start", new DateTime(year, month, day, 18, 0).toDate());
                query.or();
                query.greaterThanOrEqualTo("end", new DateTime(year, month, day, 12, 0).toDate());
                query.lessThan("start", new DateTime(year, month, day, 18, 0).toDate());
                query.endGroup();
            } else if (index == 2 && (startHour >= 18 || endHour >= 18)) {
                // Keeps schedules that start or end at 18:00 or later, but only those that start
                // before the next midnight.
                query.beginGroup();
                query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 18, 0).toDate());
                query.or();
                query.greaterThanOrEqualTo("end", new DateTime(year, month, day, 18, 0).toDate());
                query.endGroup();
                query.lessThan("start", new DateTime(year, month, day, 0, 0).plusDays(1).toDate());
            }
        }

        // Applies to every branch, including the case where no shift window was added.
        query.sort("start", Sort.ASCENDING);

        return query;

    }

}
