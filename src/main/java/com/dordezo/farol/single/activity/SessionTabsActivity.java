/*
 * Shows a TrackTabsFragment built from the track id and position extras of the launching intent
 * and the "sessions" feature; the intent must carry extras.
 */
package com.dordezo.farol.single.activity;

import android.support.v4.app.Fragment;

import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.single.fragment.TrackTabsFragment;
import com.dordezo.farol.single.util.BaseSingleFragmentActivity;

public class SessionTabsActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return TrackTabsFragment.newInstance(
                getIntent().getExtras().getString(TrackTabsFragment.trackIdArg),
                getIntent().getExtras().getString(TrackTabsFragment.positionArg),
                App.getFeature("sessions"));
    }
}
