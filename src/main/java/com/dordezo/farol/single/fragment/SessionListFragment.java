/*
 * Lists the schedules of one day, or one shift of it, that have an AgendaORM entry, optionally
 * narrowed to one category. newInstance stores date, category and shift under the *_ARG keys, and
 * createQuery rebuilds a CalendarDate from them for queryDay. onCreate runs that query
 * asynchronously, binds the live results to a SessionScheduleAdapter and redraws when they change.
 * Tapping a row opens SessionActivity for that schedule.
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
import com.dordezo.farol.codebase.models.event.AgendaORM;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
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

public class SessionListFragment extends android.support.v4.app.ListFragment {

    private static final String TAG = SessionListFragment.class.getSimpleName();
    /**
     * Keys are prefixed with the class's simple name, e.g. DAY_ARG is "SessionListFragment.day".
     */
    public static final String DAY_ARG = TAG + ".day";
    public static final String MONTH_ARG = TAG + ".month";
    public static final String YEAR_ARG = TAG + ".year";
    public static final String CATEGORY_ARG = TAG + ".category";
    public static final String SHIFT_ARG = TAG + ".shift";

    private Realm realm;
    /**
     * Kept as a field so onDestroy can remove the listener from the same results.
     */
    private RealmResults<ScheduleORM> schedules;
    private RealmChangeListener<RealmResults<ScheduleORM>> changeListener;

    private Unbinder unbinder;
    private SessionScheduleAdapter adapter;

    /**
     * A null shift means the whole day.
     */
    public static SessionListFragment newInstance(CalendarDate calendarDate, String category) {
        return newInstance(calendarDate, category, null);
    }

    public RealmQuery<ScheduleORM> createQuery() {

        String category = this.getArguments().getString(CATEGORY_ARG);
        String shift = this.getArguments().getString(SHIFT_ARG);
        int day = this.getArguments().getInt(DAY_ARG);
        int month = this.getArguments().getInt(MONTH_ARG);
        int year = this.getArguments().getInt(YEAR_ARG);

        // The arguments are passed to the constructor as year, month, day, the reverse of the
        // order in which they were read.
        return queryDay(new CalendarDate(year, month, day), category, shift, getContext());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        realm = Realm.getDefaultInstance();

        // findAllAsync returns results that load in the background; the adapter shows them as they
        // fill in.
        this.schedules = this.createQuery().findAllAsync();

        this.adapter = new SessionScheduleAdapter(getContext(), this.schedules);
        setListAdapter(this.adapter);
        // Registered on the results, so it fires only when these schedules change, not on every
        // Realm write.
        changeListener = (results) -> adapter.notifyDataSetChanged();

        this.schedules.addChangeListener(changeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_session_list, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            // The listener is removed before the Realm closes, since the results belong to that
            // instance.
            this.schedules.removeChangeListener(changeListener);
            realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        unbinder.unbind();
    }


    public static SessionListFragment newInstance(CalendarDate calendarDate, String category, String shift) {
        Bundle bundle = new Bundle();
        bundle.putInt(DAY_ARG, calendarDate.day);
        bundle.putInt(MONTH_ARG, calendarDate.month);
        bundle.putInt(YEAR_ARG, calendarDate.year);
        bundle.putString(CATEGORY_ARG, category);
        bundle.putString(SHIFT_ARG, shift);

        SessionListFragment sessionListFragment = new SessionListFragment();
        sessionListFragment.setArguments(bundle);
        return sessionListFragment;
    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {

        SessionScheduleAdapter sessionAdapter = (SessionScheduleAdapter) getListAdapter();
        ScheduleORM schedule = sessionAdapter.getItem(position);

        Intent intent = new Intent(getActivity(), SessionActivity.class);
        intent.putExtra("com.dordezo.eventelis.schedule_id", schedule.getId());
        startActivity(intent);
    }


    /**
     * With no category and no shift, returns every agenda schedule starting within the whole day.
     */
    public static RealmQuery<ScheduleORM> queryDay(CalendarDate calendarDate, Context context) {
        return queryDay(calendarDate, null, null, context);
    }

    /**
     * Keeps schedules whose id appears in an agenda entry, then narrows by category when one is
     * given, then by day or shift window, and sorts by start. The query is tied to the Realm
     * instance opened here for the calling thread.
     */
    public static RealmQuery<ScheduleORM> queryDay(CalendarDate calendarDate, String category, String shift, Context context) {
        int day = calendarDate.day;
        int month = calendarDate.month;
        int year = calendarDate.year;

        // Without a shift the window is 00:00:00 to 23:59:59. With one, getShiftHours gives the
        // hours; e.g. 18 and 22 give 18:00:00 to 22:59:59.
        int startHour = 0;
        int endHour = 23;
        if (shift != null && shift.length() > 0) {
            int[] hours = ScheduleHelper.INSTANCE.getShiftHours(shift, context);
            startHour = hours[0];
            endHour = hours[1];
        }

        DateTime startDay = new DateTime(year, month, day, startHour, 0, 0);
        DateTime endDay = new DateTime(year, month, day, endHour, 59, 59);
        // Joda throws if the end comes before the start, e.g. for shift hours where endHour is
        // below startHour.
        Interval day_interval = new Interval(startDay, endDay);

        Log.d(TAG, "Day: " + day_interval);

        Realm realm = Realm.getDefaultInstance();

        RealmResults<AgendaORM> agendas = realm.where(AgendaORM.class).findAll();

        RealmQuery<ScheduleORM> query = realm.where(ScheduleORM.class);
        query.beginGroup();

        // Get agenda schedules
        for (AgendaORM agenda : agendas) {
            // Each agenda entry adds one id term followed by or(); entries X and Y give X or Y or
            // the closing term.
            query.equalTo("id", agenda.getScheduleId());
            query.or();
        }

        // Closing term after the last "or"
        query.equalTo("id", "");
        query.endGroup();

        // Applied only when a category is given; null keeps every category.
        if (category != null) {
            query.equalTo("category", category);
        }

        if (shift == null || shift.length() == 0) {
            query.between("start", day_interval.getStart().toDate(), day_interval.getEnd().toDate());
        } else {

            // The index selects one of three fixed windows, and the shift hours must agree with
            // it. Otherwise no start bound is added and the query spans all dates.
            int index = ScheduleHelper.INSTANCE.findShiftIndex(shift, context);

            if (index == 0 && startHour < 12) {

                query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 0, 0).toDate());
                query.lessThan("start", new DateTime(year, month, day, 12, 0).toDate());

            } else if (index == 1 && (startHour >= 12 && startHour < 18 || endHour >= 12 && startHour < 18)) {
                // Reads as startHour < 18 and either hour at least 12, since && binds tighter than
                // ||. It matches a start from 12:00 up to 18:00, or an end at 12:00 or later with
                // a start before 18:00.
                query.beginGroup();
                query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 12, 0).toDate());
                query.lessThan("start", new DateTime(year, month, day, 18, 0).toDate());
                query.or();
                query.greaterThanOrEqualTo("end", new DateTime(year, month, day, 12, 0).toDate());
                query.lessThan("start", new DateTime(year, month, day, 18, 0).toDate());
                query.endGroup();
            } else if (index == 2 && (startHour >= 18 || endHour >= 18)) {
                // Keeps a start or end at 18:00 or later, limited to schedules that start before
                // the next midnight.
                query.beginGroup();
                query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 18, 0).toDate());
                query.or();
                query.greaterThanOrEqualTo("end", new DateTime(year, month, day, 18, 0).toDate());
                query.endGroup();
                query.lessThan("start", new DateTime(year, month, day, 0, 0).plusDays(1).toDate());
            }
        }

        // Sorts by start ascending, so the adapter lists the schedules in time order.
        query.sort("start", Sort.ASCENDING);

        return query;

    }
}
