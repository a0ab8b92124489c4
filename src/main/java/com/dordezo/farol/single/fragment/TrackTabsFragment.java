package com.dordezo.farol.single.fragment;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.event.TrackORM;
import com.dordezo.farol.single.adapter.ScheduleDayPagerAdapter;

import io.realm.Realm;
import io.realm.RealmQuery;

/**
 * Chooses which fragment type each pager page uses: a nested track list, or the sessions of a
 * track.
 */
public class TrackTabsFragment extends TabsFragment {

    /**
     * The keys are prefixed with the class name, for example
     * "com.dordezo.farol.single.fragment.TrackTabsFragment.track_id".
     */
    public static final String trackIdArg = TrackTabsFragment.class.getName() + ".track_id";
    public static final String positionArg = TrackTabsFragment.class.getName() + ".position";

    public static TrackTabsFragment newInstance(String trackId, AppFeature feature) {
        Bundle args = new Bundle();
        args.putString(trackIdArg, trackId);

        TrackTabsFragment fragment = new TrackTabsFragment();
        fragment.setArguments(args);
        fragment.setFeature(feature);

        return fragment;
    }

    @Override
    public void setupTabs() {
        updateVisibility();

        // select the page matching the given position
        if(getArguments().getString(positionArg) != null) {
            String position = getArguments().getString(positionArg);
            int idx = 0;
            // Every page must carry a "com.dordezo.eventelis.position" argument, or equals on null
            // throws. The last matching page wins, and with no match page 0 stays selected.
            for (int i = 0; i < adapter.getCount(); i++) {
                String currentPos = adapter.getItem(i).getArguments().getString("com.dordezo.eventelis.position");
                if (currentPos.equals(position)) {
                    idx = i;
                }
            }
            pager.setCurrentItem(idx);
        }
    }

    public static TrackTabsFragment newInstance(String parentId, String position, AppFeature feature) {
        Bundle args = new Bundle();
        args.putString(trackIdArg, parentId);
        args.putString(positionArg, position);

        TrackTabsFragment fragment = new TrackTabsFragment();
        fragment.setArguments(args);
        fragment.setFeature(feature);

        return fragment;
    }

    @Override
    public void createAdapter() {
        String parentId = getArguments().getString(trackIdArg);
        // Only nested views, those with a parent id, touch the action bar. The cast requires the
        // host to be an AppCompatActivity.
        if(parentId != null) {
            AppCompatActivity activity = (AppCompatActivity) getActivity();
            activity.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // Every branch below assigns fragment, so it is not null when the adapter is built.
        Class fragment = null;
        Realm realm = Realm.getDefaultInstance();
        try {
            // Only counts are read, so the Realm can be closed before the adapter is built. With
            // no tracks, sessions are shown. With tracks and no parent, the track list is shown. A
            // parent with no child tracks shows sessions, and one with children shows the track
            // list.
            long tracksCount = realm.where(TrackORM.class).count();

            // when there are no tracks, list all sessions instead
            if (tracksCount > 0) {
                if (parentId != null) {
                    RealmQuery<TrackORM> trackQuery = realm.where(TrackORM.class);
                    trackQuery.equalTo("parent.id", parentId);
                    long parentCont = trackQuery.count();

                    // check if this has children; if there is none, show the sessions
                    if (parentCont <= 0) {
                        fragment = TrackSessionsFragment.class;
                    }
                    // else, use the track list to show them
                    else {
                        fragment = TrackListFragment.class;
                    }
                }
                // use the track list if there are tracks
                else {
                    fragment = TrackListFragment.class;
                }
            }
            // use the session fragment if there are no tracks
            else {
                fragment = TrackSessionsFragment.class;
            }
        } finally {
            if(realm != null) {
                realm.close();
            }
        }

        // create the adapter
        adapter = new ScheduleDayPagerAdapter(fragment, getFragmentManager(), parentId, getContext());
    }
}
