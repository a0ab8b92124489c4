/*
 * Shows a TrackListFragment for a parent track id and a position taken from the intent extras,
 * together with the "sessions" feature.
 */
package com.dordezo.farol.single.activity;

import android.support.v4.app.Fragment;

import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.single.fragment.TrackListFragment;
import com.dordezo.farol.single.util.BaseSingleFragmentActivity;

public class SubtrackListActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return TrackListFragment.newInstance(
                getIntent().getExtras().getString("com.dordezo.eventelis.parent_track_id"),
                getIntent().getExtras().getString("com.dordezo.eventelis.position"),
                App.getFeature("sessions"));
    }
}
