/*
 * Shows the full profile of one speaker and, as its list, every schedule of every session the
 * speaker takes part in, ordered by start time. onCreate opens a Realm, loads the speaker and its
 * location, and starts an asynchronous schedule query whose change listener refreshes the adapter.
 * onDestroy removes that listener and closes the Realm. The options menu always offers sharing,
 * and offers a map only when the speaker's location points at an "eventmap" feature. Resume and
 * pause send paired start and finish analytics events for the speaker.
 */
package com.dordezo.farol.single.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.SessionORM;
import com.dordezo.farol.codebase.models.event.SpeakerORM;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.support.ShareContent;
import com.dordezo.farol.support.ShareDialog;
import com.dordezo.farol.single.activity.EventMapActivity;
import com.dordezo.farol.single.activity.SessionActivity;
import com.dordezo.farol.single.adapter.SessionScheduleAdapter;
import com.dordezo.farol.speaker.SpeakerRepository;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.Map;

public class SpeakerFragment extends ListFragment {

    private final static String TAG = SpeakerFragment.class.getSimpleName();

    @BindView(R.id.speakerScrollView)
    ScrollView scrollView;

    @BindView(R.id.speakerAvatarCircleImageView)
    CircleImageView speakerAvatar;

    @BindView(R.id.speakerNameTextView)
    TextView speakerName;

    @BindView(R.id.speakerCompanyTextView)
    TextView speakerCompany;

    @BindView(R.id.speakerTitleHeaderTextView)
    TextView speakerTitleHeader;

    @BindView(R.id.speakerTitleTextView)
    TextView speakerTitle;

    @BindView(R.id.speakerExpertiseHeaderTextView)
    TextView speakerExpertiseHeader;

    @BindView(R.id.speakerExpertiseTextView)
    TextView speakerExpertise;

    private String speakerId;
    private SpeakerORM speaker;
    private LocationORM location;
    private Realm realm;
    /**
     * Kept in a field together with its listener so onDestroy can detach the listener before
     * closing the Realm.
     */
    private RealmResults<ScheduleORM> schedules;
    private RealmChangeListener<RealmResults<ScheduleORM>> schedulesListener;

    public static SpeakerFragment newInstance(String speakerId) {
        Bundle bundle = new Bundle();
        bundle.putString("com.dordezo.eventelis.speaker_id", speakerId);

        SpeakerFragment fragment = new SpeakerFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    String getShareText() {
        String shareText = "";

        // If formatting fails, the error is logged and shareText stays empty.
        try {
            shareText = String.format(getString(R.string.SHARE_SPEAKER),
                    speaker.getFirstName(),
                    speaker.getLastName(),
                    speaker.getCompany()
            );
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        // Keep the share text within 140 characters
        if (shareText.length() > 140) {
            // Cutting off the excess keeps the first 140 characters: a 150-character text gives
            // exceso 10 and becomes substring(0, 140).
            int exceso = shareText.length() - 140;
            shareText = shareText.substring(0, shareText.length() - exceso);
        }

        return shareText;
    }

    /**
     * Works in two steps: find the sessions whose speakers list contains speakerId, then build one
     * OR group matching the id of each of their schedules. Every equalTo is followed by or(), so
     * the final equalTo on "id" closes the chain; with schedules A and B the group reads id == A
     * or id == B or id == "". The per-session sort does not affect the result, because the
     * returned query is sorted by start. It needs realm and speakerId set, as onCreate does before
     * calling it.
     */
    public RealmQuery<ScheduleORM> buildScheduleQuery() {
        RealmQuery<SessionORM> sessionQuery = realm.where(SessionORM.class);
        sessionQuery.equalTo("speakers.id", speakerId);
        RealmResults<SessionORM> sessions = sessionQuery.findAll();

        RealmQuery<ScheduleORM> scheduleQuery = realm.where(ScheduleORM.class);
        scheduleQuery.beginGroup();
        for (SessionORM session: sessions) {
            RealmResults<ScheduleORM> schedules = session.getSchedules().where().findAll().sort("start", Sort.ASCENDING);
            for (ScheduleORM schedule : schedules) {
                scheduleQuery.equalTo("id", schedule.getId());
                scheduleQuery.or();
            }
        }
        scheduleQuery.equalTo("id", "");
        scheduleQuery.endGroup();
        scheduleQuery.sort("start",  Sort.ASCENDING);

        return scheduleQuery;
    }

    /* ***********************************************************************************************
     *
     * Lifecycle
     *
     *************************************************************************************************/
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Makes the host call onCreateOptionsMenu, where the share and map items are set up.
        setHasOptionsMenu(true);

        // Fetch speaker information
        speakerId = getArguments().getString("com.dordezo.eventelis.speaker_id");
        this.realm = Realm.getDefaultInstance();
        RealmQuery<SpeakerORM> query = this.realm.where(SpeakerORM.class);
        query.equalTo("id", speakerId);
        // The id must exist; otherwise findFirst returns null and getLocation throws.
        speaker = query.findFirst();
        location = speaker.getLocation();

        // findAllAsync returns results that fill in later, so the adapter starts empty. The
        // listener below calls notifyDataSetChanged when the query completes or the data changes.
        schedules = buildScheduleQuery().findAllAsync();
        SessionScheduleAdapter scheduleAdapter = new SessionScheduleAdapter(
                getContext(), schedules);

        this.setListAdapter(scheduleAdapter);

        schedulesListener = (RealmChangeListener<RealmResults<ScheduleORM>>) results -> {
            scheduleAdapter.notifyDataSetChanged();
        };
        schedules.addChangeListener(schedulesListener);
    }

    /**
     * Set only when the map item is made visible, so it is non-null whenever speaker_map can be
     * selected.
     */
    AppFeature mapFeature = null;
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        inflater.inflate(R.menu.speaker, menu);

        MenuItem shareButton = menu.findItem(R.id.speaker_share);
        shareButton.setVisible(true);

        if (location != null) {
            String mapId = location.getMapId();
            // Takes the first feature whose template is "eventmap" and whose id equals the
            // location's map id. Without such a feature, the map item stays hidden.
            if (mapId != null) {
                for (AppFeature feature: App.get().getFeatures()) {
                    if (feature.getTemplate().equals("eventmap")) {
                        if (feature.getId().equals(mapId)) {
                            mapFeature = feature;
                            MenuItem mapButton = menu.findItem(R.id.speaker_map);
                            mapButton.setVisible(true);
                            break;
                        }
                    }
                }
            }
        }

        ResourceUtil.tintMenuIcons(R.color.white, menu, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The host must be an AppCompatActivity with a support action bar, because the cast and
        // call right after inflation assume both.
        View view = inflater.inflate(R.layout.fragment_speaker, container, false);

        ((AppCompatActivity)getActivity()).getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        unbinder = ButterKnife.bind(this, view);

        FarolSdk.getInstance().loadImageInto(
                SpeakerRepository.buildFileUrl("evt_speaker", speakerId,
                        "avatar", "png").toString(),
                speakerAvatar, R.drawable.presenter
        );

        String nameStr = String.format("%s %s",
                speaker.getFirstName() != null ? speaker.getFirstName() : "",
                speaker.getLastName() != null ? speaker.getLastName() : "")
                .trim();
        // Name and company become INVISIBLE so they keep their space, while a missing title or bio
        // is GONE together with its header.
        if (nameStr.length() > 0) {
            speakerName.setText(nameStr);
        } else {
            speakerName.setVisibility(View.INVISIBLE);
        }
        if (speaker.getCompany() != null && speaker.getCompany().length() > 0) {
            speakerCompany.setText(speaker.getCompany());
        } else {
            speakerCompany.setVisibility(View.INVISIBLE);
        }
        if (speaker.getTitle() != null && speaker.getTitle().length() > 0) {
            speakerTitle.setText(speaker.getTitle());
        } else {
            speakerTitle.setVisibility(View.GONE);
            speakerTitleHeader.setVisibility(View.GONE);
        }
        if (speaker.getBio() != null && speaker.getBio().length() > 0) {
            speakerExpertise.setText(speaker.getBio());
        } else {
            speakerExpertise.setVisibility(View.GONE);
            speakerExpertiseHeader.setVisibility(View.GONE);
        }

        scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Scroll to the top once the layout is ready, then stop listening.
                scrollView.fullScroll(ScrollView.FOCUS_UP);
                scrollView.smoothScrollTo(0, 0);
                // Removing the listener after the first layout pass keeps later layouts from
                // scrolling the view back to the top.
                scrollView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        return view;

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (this.realm != null) {
            // The listener is removed before close, while the results still belong to an open
            // Realm.
            this.schedules.removeChangeListener(schedulesListener);
            this.realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            case R.id.speaker_share:
                ShareContent shareObject = new ShareContent();
                shareObject.setText(getShareText());
                // Shares the 140-character text under the "evt_speaker" entity and this speaker's
                // id.
                ShareDialog.shareContent(getActivity(), shareObject, "evt_speaker", speakerId);
                return true;
            case R.id.speaker_map:
                startActivity(createMapIntent(location, mapFeature));
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with the entityStart event in onResume; both carry the same entity and item ids.
        final Map<String, String> props = new HashMap<>();
        props.put("entityId", "evt_speaker");
        props.put("entityItemId", this.speakerId);
        AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityFinish, props);
    }

    @Override
    public void onResume() {
        super.onResume();
        final Map<String, String> props = new HashMap<>();
        props.put("entityId", "evt_speaker");
        props.put("entityItemId", this.speakerId);
        AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityStart, props);
    }

    private Intent createMapIntent(LocationORM location, AppFeature feature) {
        Intent intent = new Intent(getContext(), EventMapActivity.class);

        intent.putExtra("com.dordezo.eventelis.map_name", feature.getId());
        intent.putExtra("com.dordezo.eventelis.coord.x", location.getX());
        intent.putExtra("com.dordezo.eventelis.coord.y", location.getY());
        // NO_HISTORY keeps the map activity out of the back stack once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

        return intent;
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        SessionScheduleAdapter adapter = ((SessionScheduleAdapter)getListAdapter());
        // List positions map directly to adapter items, which follow the start-sorted schedule
        // results.
        ScheduleORM schedule = adapter.getItem(position);

        Intent intent = new Intent(getActivity(), SessionActivity.class);
        intent.putExtra("com.dordezo.eventelis.schedule_id", schedule.getId());
        startActivity(intent);
    }
}
