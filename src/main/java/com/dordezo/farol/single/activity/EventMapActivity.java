/*
 * Turns the intent's map name and coordinate extras into an EventMapFragment, looking up the
 * feature of the same name. It also has the fragment load the map size before the fragment is
 * returned.
 */
package com.dordezo.farol.single.activity;

import android.support.v4.app.Fragment;

import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.single.fragment.EventMapFragment;
import com.dordezo.farol.single.util.BaseSingleFragmentActivity;

public class EventMapActivity extends BaseSingleFragmentActivity {

    /**
     * Shows the map named by the map_name extra, which is also the id of its "eventmap" feature,
     * with a pin at the coord.x and coord.y extras. The coordinates come as Doubles; a missing one
     * is -1, as the fragment takes it.
     */
    @Override
    protected Fragment createFragment() {
        String mapName = getIntent().getStringExtra("com.dordezo.eventelis.map_name");
        Double x = (Double) getIntent().getSerializableExtra("com.dordezo.eventelis.coord.x");
        Double y = (Double) getIntent().getSerializableExtra("com.dordezo.eventelis.coord.y");

        EventMapFragment fragment = EventMapFragment.newInstance(mapName,
                x == null ? -1 : x.intValue(), y == null ? -1 : y.intValue(), App.getFeature(mapName));
        fragment.loadMapSize(this);
        return fragment;
    }
}
