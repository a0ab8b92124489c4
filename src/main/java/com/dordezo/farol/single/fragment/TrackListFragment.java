/*
 * Lists event tracks, either the top-level ones or the children of a given parent, optionally only
 * those with schedules on a given day or shift. createQuery reads the arguments set by newInstance
 * and passes them to queryForDay. onCreate runs the query asynchronously and feeds the live
 * results to TrackAdapter. Tapping a track opens SubtrackListActivity or SessionTabsActivity and
 * logs an analytics start event, which onPause pairs with a finish event for the same track.
 */
package com.dordezo.farol.single.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.TrackORM;
import com.dordezo.farol.single.activity.SessionTabsActivity;
import com.dordezo.farol.single.activity.SubtrackListActivity;
import com.dordezo.farol.support.ScheduleHelper;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.Interval;

public class TrackListFragment extends BaseListFragment {
    private Realm realm;
    private RealmResults<TrackORM> tracks;
    private RealmChangeListener<RealmResults<TrackORM>> changeListener;
    /**
     * Set on click and cleared in onPause after the finish event, so each start event gets at most
     * one finish.
     */
    private TrackORM selectedTrack;
    /**
     * Assigned by each ViewHolder constructor, so it holds the binding of the most recently
     * created row view.
     */
    private Unbinder unbinder;

    /**
     * True when at least one track anywhere has a non-null parent, i.e. some subtracks exist.
     */
    private boolean hasRootTracks() {
        RealmQuery<TrackORM> trackQuery = realm.where(TrackORM.class);
        trackQuery.isNotNull("parent");
        return trackQuery.count()>0;
    }

    private boolean hasParentTrackId() {
        return getArguments().getString("com.dordezo.eventelis.parent_track_id", null)!=null;
    }

    /**
     * Day, month and year default to -1 when absent, which makes queryForDay skip the date filter;
     * the first newInstance overload relies on this.
     */
    public RealmQuery<TrackORM> createQuery() {

        String parentTrackId = getArguments().getString("com.dordezo.eventelis.parent_track_id");
        String shift = getArguments().getString("com.dordezo.eventelis.shift");

        RealmQuery<TrackORM> trackQuery = queryForDay(parentTrackId, getArguments().getInt("com.dordezo.eventelis.day", -1), getArguments().getInt("com.dordezo.eventelis.month", -1), getArguments().getInt("com.dordezo.eventelis.year", -1), shift, getContext());

        return trackQuery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        realm = Realm.getDefaultInstance();

        // The results start empty and load in the background; the listener below redraws as they
        // arrive.
        this.tracks = this.createQuery().findAllAsync();

        TrackAdapter adapter = new TrackAdapter(this.tracks);
        setListAdapter(adapter);

        // Registered on the track results, so it fires only when they change.
        changeListener = (realmResults) -> {
            adapter.notifyDataSetChanged();
        };

        this.tracks.addChangeListener(changeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_track_list, container, false);

        // Shows the up arrow only for a subtrack list. The cast requires the host to be an
        // AppCompatActivity with a support action bar.
        if (hasParentTrackId()) {
            ((AppCompatActivity) getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            // The listener is removed before the Realm closes, since the results belong to that
            // instance.
            tracks.removeChangeListener(changeListener);
            realm.close();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Runs only after a tap has set selectedTrack, so ordinary pauses send nothing.
        if (selectedTrack != null) {
            Map<String, String> attributes = new HashMap<String, String>();
            attributes.put("entityId", "evt_track");
            attributes.put("entityItemId", selectedTrack.getId());

            AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityFinish, attributes);

            selectedTrack = null;
        }
    }

    /**
     * No date arguments are stored, so the list shows all matching tracks whatever their
     * schedules.
     */
    public static TrackListFragment newInstance(String track, String position, AppFeature feature) {
        Bundle bundle = new Bundle();
        bundle.putString("com.dordezo.eventelis.parent_track_id", track);
        bundle.putString("com.dordezo.eventelis.position", position);

        TrackListFragment trackTabsFragment = new TrackListFragment();
        trackTabsFragment.setArguments(bundle);
        trackTabsFragment.setFeature(feature);
        return trackTabsFragment;
    }

    /**
     * The date ints are stored as given, and a shift that is null or empty means the whole day.
     */
    public static TrackListFragment newInstance(String track, AppFeature feature, int day, int month, int year, String shift, String position) {

        Bundle bundle = new Bundle();
        bundle.putString("com.dordezo.eventelis.parent_track_id", track);
        bundle.putInt("com.dordezo.eventelis.day", day);
        bundle.putInt("com.dordezo.eventelis.month", month);
        bundle.putInt("com.dordezo.eventelis.year", year);
        bundle.putString("com.dordezo.eventelis.shift", shift);
        bundle.putString("com.dordezo.eventelis.position", position);

        TrackListFragment trackTabsFragment = new TrackListFragment();
        trackTabsFragment.setArguments(bundle);
        trackTabsFragment.setFeature(feature);
        return trackTabsFragment;

    }

    @Override
    public void onListItemClick(ListView listView, View view, int position, long id) {

        TrackAdapter trackAdapter = (TrackAdapter) getListAdapter();
        TrackORM track = trackAdapter.getItem(position);
        selectedTrack = track;
        Intent intent;
        // At top level, when subtracks exist, a tap drills into the clicked track's children.
        // Otherwise, or when already inside a parent, it opens that track's sessions. The position
        // argument is passed along in both cases.
        if (!hasParentTrackId() && hasRootTracks()) {
            intent = new Intent(getActivity(), SubtrackListActivity.class);
            intent.putExtra("com.dordezo.eventelis.parent_track_id", track.getId());

            intent.putExtra("com.dordezo.eventelis.position", this.getArguments().getString("com.dordezo.eventelis.position"));
        } else {
            intent = new Intent(getActivity(), SessionTabsActivity.class);
            intent.putExtra(TrackTabsFragment.trackIdArg, track.getId());
            intent.putExtra(TrackTabsFragment.positionArg, this.getArguments().getString("com.dordezo.eventelis.position"));
        }

        startActivity(intent);

        Map<String, String> attributes = new HashMap<String, String>();
        attributes.put("entityId", "evt_track");
        attributes.put("entityItemId", track.getId());

        // Sent after the activity starts; this fragment's onPause then sends entityFinish with the
        // same attributes.
        AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityStart, attributes);
    }

    public class TrackAdapter extends RealmBaseAdapter<TrackORM> implements ListAdapter {
        TrackAdapter(OrderedRealmCollection<TrackORM> data) {
            super(data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(parent.getContext());
                convertView = inflater.inflate(R.layout.list_item_track, parent, false);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = (ViewHolder) convertView.getTag();
            }

            TrackORM item = getItem(position);
            viewHolder.trackItemNameTextView.setText(item.getName());

            return convertView;
        }

        public class ViewHolder {
            @BindView(R.id.trackItemNameTextView)
            TextView trackItemNameTextView;

            public ViewHolder(View view) {
                // Overwrites the fragment's unbinder field with this row's binding.
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * Passes a null shift, so a given date uses the whole-day window.
     */
    public static RealmQuery<TrackORM> queryForDay(String parentTrackId, int day, int month, int year, Context context) {
        return queryForDay(parentTrackId, day, month, year, null, context);
    }

    /**
     * Starts from the children of parentTrackId, or from top-level tracks when it is null or
     * empty. Given a date, it finds schedules of those tracks in the day or shift window and
     * rebuilds the query over the tracks those schedules point to. Without a date the base query
     * is kept, and either way the result is sorted by name.
     */
    public static RealmQuery<TrackORM> queryForDay(String parentTrackId, int day, int month, int year, String shift, Context context) {
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<TrackORM> trackQuery;
        if (parentTrackId != null && !parentTrackId.isEmpty()) {
            trackQuery = realm.where(TrackORM.class);
            trackQuery.equalTo("parent.id", parentTrackId);
        } else {
            trackQuery = realm.where(TrackORM.class);
            trackQuery.isNull("parent");
        }

        // The arguments default to -1, so this is false only when no date part was set; a month or
        // year of 0 still counts as set.
        if (day > 0 || month >= 0 || year >= 0) {


            int startHour = 0;
            int endHour = 23;
            if (shift != null && shift.length() > 0) {
                int[] hours = ScheduleHelper.INSTANCE.getShiftHours(shift, context);
                startHour = hours[0];
                endHour = hours[1];
            }

            DateTime startDay = new DateTime(year, month, day, startHour, 0, 0);
            DateTime endDay = new DateTime(year, month, day, endHour, 59, 59);
            Interval day_interval = new Interval(startDay, endDay);

            RealmQuery<ScheduleORM> query = realm.where(ScheduleORM.class);
            query.beginGroup();

            // Runs the base track query synchronously, and each track adds a track.id term
            // followed by or().
            for (TrackORM track : trackQuery.findAll()) {
                query.equalTo("track.id", track.getId());
                query.or();
            }

            // Closing term after the last "or"
            query.equalTo("id", "");
            query.endGroup();

            if (shift == null || shift.length() == 0) {
                query.between("start", day_interval.getStart().toDate(),  day_interval.getEnd().toDate());
            } else {

                // Each index has its own fixed window. If the index and hours match no branch, the
                // schedules are not bounded by time.
                int index = ScheduleHelper.INSTANCE.findShiftIndex(shift, context);

                if (index == 0 && startHour<12) {

                    query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 0, 0).toDate());
                    query.lessThan("start", new DateTime(year, month, day, 12, 0).toDate());

                } else if (index == 1 && (startHour >= 12 && startHour < 18 || endHour >= 12 && startHour < 18)) {
                    // Means startHour < 18 and either hour at least 12; e.g. hours 10 to 14 pass
                    // through endHour. It keeps a start from 12:00 to 18:00, or an end at 12:00 or
                    // later with a start before 18:00.
                    query.beginGroup();
                    query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 12, 0).toDate());
                    query.lessThan("start", new DateTime(year, month, day, 18, 0).toDate());
                    query.or();
                    query.greaterThanOrEqualTo("end", new DateTime(year, month, day, 12, 0).toDate());
                    query.lessThan("start", new DateTime(year, month, day, 18, 0).toDate());
                    query.endGroup();
                } else if (index == 2 && (startHour >= 18 || endHour >= 18)) {
                    // Keeps a start or end at 18:00 or later, limited to schedules starting before
                    // the next midnight.
                    query.beginGroup();
                    query.greaterThanOrEqualTo("start", new DateTime(year, month, day, 18, 0).toDate());
                    query.or();
                    query.greaterThanOrEqualTo("end", new DateTime(year, month, day, 18, 0).toDate());
                    query.endGroup();
                    query.lessThan("start", new DateTime(year, month, day, 0, 0).plusDays(1).toDate());
                }
            }

            // A track with several matching schedules is added once per schedule, which is
            // harmless inside in().
            List<String> trackIds = new ArrayList<>();
            for (ScheduleORM schedule : query.findAll()) {
                trackIds.add(schedule.getTrack().getId());
            }

            // With no matching schedules the query is rebuilt with isEmpty on id instead of
            // keeping the base tracks, so the date filter is not dropped.
            if (trackIds.size() != 0) {
                trackQuery = realm.where(TrackORM.class);
                trackQuery.in("id", (String[]) trackIds.toArray(new String[0]));
            } else {
                trackQuery = realm.where(TrackORM.class);
                trackQuery.isEmpty("id");
            }

        }

        // Sorts by name ascending, so the list shows the tracks alphabetically.
        trackQuery.sort("name", Sort.ASCENDING);

        return trackQuery;
    }

}
