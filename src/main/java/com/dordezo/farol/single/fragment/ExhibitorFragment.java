/*
 * Shows one exhibitor record from Realm with its name and bio, an optional menu action that opens
 * the event map at the exhibitor's location, and analytics start and finish events around each
 * visible period. onCreate loads the record and its location by the id argument.
 * onCreateOptionsMenu looks for an "eventmap" feature whose id matches the location's map id and
 * stores it in mapFeature. The map item is made visible only after such a match, and
 * onOptionsItemSelected builds the map intent from location and mapFeature.
 */
package com.dordezo.farol.single.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.codebase.models.event.ExhibitorORM;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.single.activity.EventMapActivity;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.HashMap;
import java.util.Map;

@SuppressLint("ValidFragment")
@SuppressWarnings("unused")
public class ExhibitorFragment extends Fragment {
    private Realm realm;
    private ExhibitorORM exhibitor;
    private Unbinder unbinder;
    private LocationORM location;
    /**
     * Set only in onCreateOptionsMenu when a matching map feature is found; it stays null
     * otherwise.
     */
    AppFeature mapFeature = null;

    @BindView(R.id.exhibitorScrollView) ScrollView scrollView;
    @BindView(R.id.exhibitorNameTextView) TextView exhibitorName;
    @BindView(R.id.exhibitorExpertiseTextView) TextView exhibitorExpertise;
    @BindView(R.id.exhibitorExpertiseHeaderTextView) TextView exhibitorExpertiseHeader;

    static public ExhibitorFragment newInstance(String exhibitorId) {
        Bundle args = new Bundle();

        args.putString("com.dordezo.eventelis.exhibitor_id", exhibitorId);

        ExhibitorFragment fragment = new ExhibitorFragment();

        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        realm = Realm.getDefaultInstance();

        Bundle arguments = getArguments();
        RealmQuery<ExhibitorORM> query = realm.where(ExhibitorORM.class);

        // Assumes a record with this id exists, since its location is read right after.
        query.equalTo("id", arguments.getString("com.dordezo.eventelis.exhibitor_id"));

        exhibitor = query.findFirst();
        location = exhibitor.getLocation();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.exhibitor, menu);

        // The map item is made visible only when the location has a map id matching an eventmap
        // feature; otherwise it keeps its visibility from the inflated menu.
        if (location != null) {
            String mapId = location.getMapId();

            if (mapId != null) {
                for (AppFeature feature : App.get().getFeatures()) {
                    // Both the template and the id must match. The loop stops at the first match,
                    // so later features with the same id are ignored.
                    if (feature.getTemplate().equals("eventmap") && feature.getId().equals(mapId)) {
                        mapFeature = feature;

                        MenuItem item = menu.findItem(R.id.exhibitor_map);

                        item.setVisible(true);

                        ResourceUtil.tintIfPossible(R.color.white, item.getIcon(), getContext());

                        break;
                    }
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_exhibitor, container, false);

        AppCompatActivity activity = (AppCompatActivity) getActivity();
        ActionBar supportActionBar = activity.getSupportActionBar();
        supportActionBar.setDisplayHomeAsUpEnabled(true);

        unbinder = ButterKnife.bind(this, view);

        // Null name parts become empty strings and trim drops the leftover space, so first name
        // "Ana" with no last name shows "Ana". With neither name, the view turns INVISIBLE and
        // keeps its space.
        String name = String.format("%s %s", exhibitor.getFirstName() != null ? exhibitor.getFirstName() : "", exhibitor.getLastName() != null ? exhibitor.getLastName() : "").trim();

        if (name != null && name.length() > 0) {
            exhibitorName.setText(name);
        } else {
            exhibitorName.setVisibility(View.INVISIBLE);
        }

        // A missing or empty bio hides both the text and its header with GONE, so neither takes
        // space.
        if (exhibitor.getBio() != null && exhibitor.getBio().length() > 0) {
            exhibitorExpertise.setText(exhibitor.getBio());
        } else {
            exhibitorExpertise.setVisibility(View.GONE);
            exhibitorExpertiseHeader.setVisibility(View.GONE);
        }

        // After the first layout pass this scrolls to the top once, then removes itself so later
        // layouts do not jump back up.
        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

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

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == R.id.exhibitor_map) {
            // Reached only through the map item, which is made visible only after mapFeature is
            // set and location is non-null.
            startActivity(buildMapIntent(location, mapFeature));
        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void onPause() {
        super.onPause();

        // onPause and onResume send finish and start events for entity "evt_exhibitor" and this
        // exhibitor's id, one pair around each visible period.
        Map<String, String> params = new HashMap<>();

        params.put("entityId", "evt_exhibitor");
        params.put("entityItemId", exhibitor.getId());

        AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityFinish, params);
    }

    @Override
    public void onResume() {
        super.onResume();

        Map<String, String> params = new HashMap<>();

        params.put("entityId", "evt_exhibitor");
        params.put("entityItemId", exhibitor.getId());

        AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityStart, params);
    }

    private Intent buildMapIntent(LocationORM location, AppFeature mapFeature) {
        Intent intent = new Intent(getContext(), EventMapActivity.class);

        intent.putExtra("com.dordezo.eventelis.map_name", mapFeature.getId());
        intent.putExtra("com.dordezo.eventelis.coord.x", location.getX());
        intent.putExtra("com.dordezo.eventelis.coord.y", location.getY());
        // NO_HISTORY keeps the map activity out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        return intent;
    }
}
