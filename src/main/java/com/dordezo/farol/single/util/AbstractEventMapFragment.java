/*
 * Builds a zoomable tiled event map inside a fragment and keeps a pin on it for the location the
 * application currently reports. onCreateView creates the TileView and lets subclasses set up
 * tiles, overlay and background. It then drops a pin at the coordinates passed in the arguments,
 * or centers the view. onResume starts a once-per-second timer whose task reads the application's
 * location id on the UI thread and moves the location pin when that id changes to another location
 * on this map; onPause cancels the timer. Subclasses supply the map id, the pixel size and the
 * resources.
 */
package com.dordezo.farol.single.util;

import android.content.Context;
import android.os.Bundle;
import android.support.percent.PercentRelativeLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.EventApplication;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.support.ResourceUtil;
import com.qozix.tileview.TileView;

import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public abstract class AbstractEventMapFragment extends FeatureFragment {

    private static final String TAG = AbstractEventMapFragment.class.getSimpleName();

    private TileView tileView;
    private Unbinder unbinder;
    /**
     * Every pin added through addPin; removePin keeps it in step with the markers on the TileView.
     */
    private List<ImageView> pins;

    protected String mapId;
    protected int mapWidth;
    protected int mapHeight;

    @BindView(R.id.eventMapContainerLayout) FrameLayout eventMapContainer;

    /**
     * Last location whose pin is shown, compared by id so the pin is only replaced when the
     * location changes.
     */
    private LocationORM currentLocation;
    /**
     * Marker view for currentLocation; it is removed before a new one is added, so at most one
     * location pin is on the map.
     */
    private View currentPin;
    private EventApplication app;
    /**
     * Created in onResume and cancelled in onPause; a cancelled Timer cannot be reused, so each
     * resume creates a new one.
     */
    private Timer timer;

    // Se setea la imagen de referencia del mapa
    protected abstract Integer getOverlayResource(Context context);

    protected abstract void setupTileView(TileView tileView);

    protected abstract Integer getBackgroundResource();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_event_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        pins = new ArrayList<>();
        app = (EventApplication) getActivity().getApplication();

        tileView = new TileView(getActivity());

        // Define las opciones del mapa
        tileView.setTransitionsEnabled(false);

        // Width and height come from mapWidth and mapHeight, which stay 0 unless a subclass sets
        // them or overrides the getters before this runs.
        tileView.setSize(getMapWidth(), getMapHeight());

        // Define el mapa
        setupTileView(tileView);

        // Define el tamaño del mapa
        tileView.defineBounds(0.0, 0.0, 10000.0, 10000.0);

        // Define el zoom del mapa
        tileView.setScale(0.25f);

        Integer overlay = getOverlayResource(getActivity().getApplicationContext());

        // Both null and 0 mean no overlay; index 0 places the image beneath the markers added
        // later.
        if (overlay != null && overlay != 0) {
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageResource(overlay);
            tileView.addView(imageView, 0);
        }
        eventMapContainer.addView(tileView);

        // The background layout is inflated without a parent and added as a scaling group, so it
        // zooms together with the map.
        if (getBackgroundResource() != null) {
            final PercentRelativeLayout backgroundView = (PercentRelativeLayout) inflater.inflate(getBackgroundResource(), null, false);
            tileView.addScalingViewGroup(backgroundView);
        }

        // Missing keys default to -1; the map opens centered without a pin only when both are -1.
        Integer x = getArguments().getInt("com.dordezo.eventelis.coord.x", -1);
        Integer y = getArguments().getInt("com.dordezo.eventelis.coord.y", -1);

        Log.d(TAG, String.format("x: %s / y: %s", x, y));
        if (x == -1 && y == -1) {
            scrollTo(tileView, 5000, 5000);
        } else {
            addPin(x, y);
            scrollTo(tileView, x, y);
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the TileView's resources and drops the reference; nothing may use tileView
        // after this.
        tileView.destroy();
        tileView = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onPause() {
        super.onPause();
        tileView.pause();
        // Stops polling while paused; onResume builds a new Timer.
        timer.cancel();
    }

    @Override
    public void onResume() {
        super.onResume();
        tileView.resume();
        timer = new Timer();
        // A TimerTask can only be scheduled once, so each resume schedules a fresh wrapper
        timer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // Delegates to the shared pollTask; the first run is immediate and later runs
                // follow every 1000 ms.
                pollTask.run();
            }
        }, 0, 1000L);
    }

    protected int getMapWidth() {
        return mapWidth;
    }

    public View addPin(double x, double y) {
        return addPin(x, y, 0);
    }

    /**
     * color is a color resource id. Any value above 0 is resolved and tinted at 50% alpha (255 *
     * 0.5 truncates to 127). Otherwise the fixed tint argb(1, .6f, 0, .7f) gives red 255, green
     * 153, blue 0 and alpha 178.
     */
    public View addPin(double x, double y, int color) {
        ImageView pin = new ImageView(getActivity());
        pin.setImageResource(R.drawable.pin);
        if (color > 0) {
            ResourceUtil.tintDrawable(ColorUtils.withAlpha(getContext().getResources().getColor(color), .5f), pin.getDrawable());
        } else {
            ResourceUtil.tintDrawable(ColorUtils.argb(1, .6f, 0, .7f), pin.getDrawable());
        }
        pins.add(pin);
        // Anchor offsets -0.5 and -1 shift the pin left by half its width and up by its full
        // height, so its bottom center sits on x,y; the returned marker view is what removePin
        // expects.
        return tileView.addMarker(pin, x, y, -0.5f, -1f);
    }

    public void removePin(View pin) {
        tileView.removeMarker(pin);
        pins.remove(pin);
    }

    protected void scrollTo(final TileView tileView, final double x, final double y) {
        // Deferred with post so it runs on the UI thread after the current pass, once onCreateView
        // has added the TileView to its container.
        tileView.post(new Runnable() {
            @Override
            public void run() {
                tileView.scrollToAndCenter(x, y);
            }
        });
    }

    /**
     * Polling compares each location's map id with this value; while mapId is null,
     * getMapId().equals(null) is false and no location pin is drawn.
     */
    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    protected int getMapHeight() {
        return mapHeight;
    }

    // Moves the location pin when the current location changes to another one on this map
    private TimerTask pollTask = new TimerTask() {
        @Override
        public void run() {
            if (app != null) {
                // The timer runs on its own thread, so the Realm query and the pin changes are
                // moved to the UI thread, where views may be touched.
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        String locationId = app.getLocationId();
                        if (locationId != null) {
                            RealmQuery<LocationORM> locationQuery = Realm.getDefaultInstance().where(LocationORM.class);
                            locationQuery.equalTo("id", locationId);
                            LocationORM newLocation = locationQuery.findFirst();
                            // Locations that belong to other maps are ignored.
                            if (newLocation != null && newLocation.getMapId().equals(mapId)) {
                                // Example: if location A is shown and the poll returns A again,
                                // nothing changes; if it returns B on this map, A's pin is removed
                                // and B's pin is added in colorPrimary.
                                if (currentLocation == null || !newLocation.getId().equals(currentLocation.getId())) {
                                    currentLocation = newLocation;
                                    if (currentPin != null) {
                                        removePin(currentPin);
                                    }
                                    currentPin = addPin(currentLocation.getX(), currentLocation.getY(), R.color.colorPrimary);
                                }
                            }
                        }
                    }
                });
            }
        }
    };
}
