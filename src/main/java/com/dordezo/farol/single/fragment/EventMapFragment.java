/*
 * Supplies an event map to the tiled map base class, with every asset looked up by mapId. The
 * pixel size comes from string resources, tiles from asset folders at three zoom levels, and the
 * overlay from a downsampled drawable. newInstance stores optional x/y coordinates in the
 * arguments and sets the map id and feature directly on the instance.
 */
package com.dordezo.farol.single.fragment;

import android.content.Context;
import android.os.Bundle;

import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.single.util.AbstractEventMapFragment;
import com.qozix.tileview.TileView;

public class EventMapFragment extends AbstractEventMapFragment {

    /**
     * Uses -1 for both coordinates.
     */
    public static EventMapFragment newInstance(String mapId, AppFeature appFeature) {
        return EventMapFragment.newInstance(mapId, -1, -1, appFeature);
    }

    /**
     * Reads string resources map_<mapId>_width and map_<mapId>_height. A missing resource throws
     * NullPointerException, and a value that is not an integer throws NumberFormatException from
     * parseInt.
     */
    public void loadMapSize(Context context) {
        int idW = context.getResources().getIdentifier("map_" + mapId + "_width", "string", context.getPackageName());
        // getIdentifier returns 0 when no resource matches
        if (idW <= 0) {
            throw new NullPointerException("No resource found for Event Map!!!");
        }
        String width = context.getResources().getString(idW);


        int idH = context.getResources().getIdentifier("map_" + mapId + "_height", "string", context.getPackageName());
        if (idH <= 0) {
            throw new NullPointerException("No resource found for Event Map!!!");
        }
        String height = context.getResources().getString(idH);


        mapWidth = Integer.parseInt(width);
        mapHeight = Integer.parseInt(height);
    }

    public static EventMapFragment newInstance(String mapId, Integer x, Integer y, AppFeature appFeature) {
        Bundle bundle = new Bundle();
        // putInt unboxes x and y, so passing null throws.
        bundle.putInt("com.dordezo.eventelis.coord.x", x);
        bundle.putInt("com.dordezo.eventelis.coord.y", y);

        EventMapFragment eventMapFragment = new EventMapFragment();
        eventMapFragment.setArguments(bundle);
        eventMapFragment.setMapId(mapId);
        eventMapFragment.setFeature(appFeature);

        return eventMapFragment;
    }

    @Override
    protected Integer getBackgroundResource() {
        return null;
    }

    @Override
    protected void setupTileView(TileView tileView) {
        // Adds three detail levels at quarter, half and full scale, each reading tiles from its
        // own asset folder. TileView fills in the two %d placeholders for each tile.
        tileView.addDetailLevel(0.25f, "map/" + mapId + "/25/%d_%d.webp");
        tileView.addDetailLevel(0.5f, "map/" + mapId + "/50/%d_%d.webp");
        tileView.addDetailLevel(1f, "map/" + mapId + "/100/%d_%d.webp");
    }

    @Override
    protected Integer getOverlayResource(Context context) {
        // Returns 0 when no drawable of that name exists.
        return context.getResources().getIdentifier("map_" + mapId + "_downsampled", "drawable", context.getPackageName());
    }
}
