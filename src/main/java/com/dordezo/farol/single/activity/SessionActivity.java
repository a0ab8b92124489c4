/*
 * Shows one scheduled session, read from the default Realm by the schedule id in the launching
 * intent. It fills the bound views from the session, location, track and times, and hides each
 * view whose data is absent. Attributes of the "sessions" feature decide whether notes, rating and
 * a collateral link appear. Notes and ratings are written to Realm in async transactions; on
 * success they are posted to the server with retries. The Realm instance in the realm field is
 * opened in onCreate, swapped in onResume and closed in onDestroy, and each onResume/onPause pair
 * sends start and finish analytics events for the session.
 */
package com.dordezo.farol.single.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.activity.WebViewActivity;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.codebase.models.event.CollateralORM;
import com.dordezo.farol.codebase.models.event.NoteORM;
import com.dordezo.farol.codebase.models.event.RateORM;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.models.event.SessionORM;
import com.dordezo.farol.codebase.models.event.SpeakerORM;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.LoginNavigator;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.support.ShareContent;
import com.dordezo.farol.support.ShareDialog;
import com.dordezo.farol.retry.RetryWithDelay;
import com.dordezo.farol.note.NoteData;
import com.dordezo.farol.note.NoteRepository;
import com.dordezo.farol.rate.RateRepository;
import com.dordezo.farol.rate.RatingData;
import com.dordezo.farol.single.fragment.SpeakerBannerFragment;
import com.dordezo.farol.single.util.AgendaManager;

import io.realm.RealmList;
import io.realm.exceptions.RealmException;
import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import me.relex.circleindicator.CircleIndicator;

import org.joda.time.DateTime;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

public class SessionActivity extends AppCompatActivity {

    private static final String TAG = SessionActivity.class.getSimpleName();

    /**
     * Realm object found in onCreate; the screen, the menu, sharing, the calendar intent and the
     * speaker adapter all read from it.
     */
    private ScheduleORM schedule;

    @BindView(R.id.titleTextView)
    TextView sessionTitle;

    @BindView(R.id.placeTextView)
    TextView sessionLocation;

    @BindView(R.id.timeTextView)
    TextView sessionTime;

    @BindView(R.id.seatsTextView)
    TextView sessionSeats;

    @BindView(R.id.trackTextView)
    TextView sessionTrack;

    @BindView(R.id.abstractTextView)
    TextView sessionDescription;

    @BindView(R.id.sessionsSpeakerView)
    LinearLayout sessionsSpeakerView;

    @BindView(R.id.sessionSpeakerViewPager)
    ViewPager mSpeakerPager;

    @BindView(R.id.sessionSpeakerCircleIndicator)
    CircleIndicator mSpeakerIndicator;

    /**
     * These four views are looked up only when their feature flag is on, so they stay null when
     * the flag is off.
     */
    private EditText notesInput;
    private ImageView rateGoodView;
    private ImageView rateNeutralView;
    private ImageView rateBadView;

    /**
     * Set in onCreate and unboxed in onPause and onResume, so they must be assigned before those
     * callbacks run.
     */
    private Boolean notesEnabled;
    private Boolean ratingEnabled;
    private Realm realm;

    private Unbinder unbinder;
    /**
     * Filled in onCreateOptionsMenu only when an "eventmap" feature matches the location's map id;
     * the map menu item reads it.
     */
    AppFeature mapFeature = null;
    /**
     * Session id, copied once in onCreate. It serves as the primary key of NoteORM and RateORM and
     * as the analytics and share item id.
     */
    private String sessionId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        String scheduleId = getIntent().getStringExtra(
                "com.dordezo.eventelis.schedule_id");

        realm = Realm.getDefaultInstance();

        RealmQuery<ScheduleORM> query = realm.where(ScheduleORM.class);
        query.equalTo("id", scheduleId);
        // Takes the first ScheduleORM whose "id" equals the extra.
        schedule = query.findFirst();

        sessionId = schedule.getSession().getId();

        Log.d(TAG, "Schedule: " + schedule);

        setContentView(R.layout.activity_session);

        unbinder = ButterKnife.bind(this);

        int resourceId = ResourceUtil.getResourceId("banner_details",
                "drawable", this);

        // Uses the "banner_details" drawable when it exists and falls back to "banner" when the
        // lookup returns zero or less.
        if (resourceId <= 0) {
            resourceId = ResourceUtil
                    .getResourceId("banner", "drawable", this);
        }

        ImageView bannerInfoImageView = (ImageView) findViewById(R.id.banner_info_image);
        bannerInfoImageView.setImageDrawable(getResources().getDrawable(
                resourceId));

        SessionORM session = schedule.getSession();
        // Only a non-null, non-empty title is set; otherwise the layout's own text stays.
        if (session.getTitle() != null) {
            if (session.getTitle().length() > 0) {
                sessionTitle.setText(session.getTitle());
            }
        }

        if (schedule.getLocation() != null) {
            sessionLocation.setText(schedule.getLocation().getName());
        } else {
            sessionLocation.setVisibility(View.GONE);
        }

        String seats = session.getSeats();
        // Hides the seats line when seats is null, empty, or the literal text "null"; seats "40"
        // shows "Número de vagas: 40".
        if (!"null".equals(seats) && session.getSeats() != null && (!seats.isEmpty())) {
            String seatsString = "Número de vagas: " + session.getSeats().toString();
            sessionSeats.setText(seatsString);
        } else {
            sessionSeats.setVisibility(View.GONE);
        }

        if (schedule.getTrack() != null) {
            String track = schedule.getTrack().getName();

            sessionTrack.setText(track);
        } else {
            sessionTrack.setVisibility(View.GONE);
        }

        // The time is shown only when both ends exist. It reads "<locale date> - <start time> /
        // <end time>", with the date taken from the start and both times in the device's time
        // format.
        if (schedule.getStart() != null && schedule.getEnd() != null) {
            String localeDate = DateFormat.getDateFormat(this).format(
                    schedule.getStart());
            String start = DateFormat.getTimeFormat(this).format(
                    schedule.getStart());
            String end = DateFormat.getTimeFormat(this).format(schedule.getEnd());
            String timeText = localeDate + " - " + start + " / " + end;

            sessionTime.setVisibility(View.VISIBLE);

            sessionTime.setText(timeText);
        }

        // Shows one speaker page per speaker. The dot indicator is wired only for two or more
        // speakers, so a single speaker gets no dots.
        if (session.getSpeakers().size() == 0) {
            sessionsSpeakerView.setVisibility(View.GONE);
        } else {
            SpeakerPagerAdapter adapter = new SpeakerPagerAdapter(
                    getSupportFragmentManager());
            mSpeakerPager.setAdapter(adapter);

            if (session.getSpeakers().size() > 1) {
                mSpeakerIndicator.setVisibility(View.VISIBLE);
                mSpeakerIndicator.setViewPager(mSpeakerPager);
            }
        }

        if (session.getDesc() != null && session.getDesc().length() > 0) {
            sessionDescription.setText(session.getDesc());
        } else {
            findViewById(R.id.descriptionView).setVisibility(View.GONE);
        }

        // parseBoolean returns false for null or any text other than "true" (case ignored), so a
        // missing attribute turns notes off.
        notesEnabled = Boolean.parseBoolean(App.getFeatureAttributeValue("sessions", "notes"));

        if (notesEnabled) {
            findViewById(R.id.notesGroup).setVisibility(View.VISIBLE);
            notesInput = (EditText) findViewById(R.id.notes);
            // On press down it asks for login with no follow-up action. It returns false so the
            // touch still reaches the EditText and editing works.
            notesInput.setOnTouchListener((v, event) -> {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    LoginNavigator.requireLogin(this, null);
                }
                return false;
            });
        }

        ratingEnabled = Boolean.parseBoolean(App.getFeatureAttributeValue("sessions", "rating"));

        if (ratingEnabled) {
            findViewById(R.id.ratingGroup).setVisibility(View.VISIBLE);
            rateGoodView = (ImageView) findViewById(R.id.rateGood);
            // The three icons save 5, 3 and 1, the same values updateRateViews highlights. Each
            // save runs only after requireLogin accepts.
            rateGoodView.setOnClickListener(v -> LoginNavigator.requireLogin(this, () -> saveRate(5)));
            rateNeutralView = (ImageView) findViewById(R.id.rateNeutral);
            rateNeutralView.setOnClickListener(v -> LoginNavigator.requireLogin(this, () -> saveRate(3)));
            rateBadView = (ImageView) findViewById(R.id.rateBad);
            rateBadView.setOnClickListener(v -> LoginNavigator.requireLogin(this, () -> saveRate(1)));
        }

        Boolean collaterals = Boolean.parseBoolean(App.getFeatureAttributeValue("sessions", "collaterals"));

        // The collateral group appears only when the feature is on, the schedule has an end time
        // that is already past, and the session has at least one collateral.
        if (collaterals) {
            Date end = schedule.getEnd();

            if (end != null && Calendar.getInstance().getTime().after(end)) {

                Boolean collateralsExist = false;
                RealmList<CollateralORM> collaterralsList = schedule.getSession().getCollaterals();

                if (collaterralsList.size() > 0) {
                    TextView collateralsButton = (TextView) findViewById(R.id.collateral);
                    collateralsButton.setClickable(true);
                    collateralsButton.setFocusable(true);
                    // Opens the URL of the first collateral in an external viewer via ACTION_VIEW;
                    // any further collaterals are not reachable from here.
                    collateralsButton.setOnClickListener(v -> {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(collaterralsList.get(0).getUrl()));
                        startActivity(intent);
                    });
                    collateralsExist = true;
                }

                if (collateralsExist) {
                    findViewById(R.id.collateralsGroup).setVisibility(View.VISIBLE);
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.session, menu);

        MenuItem shareItem = menu.findItem(R.id.session_share);

        shareItem.setVisible(true);

        // Starts the agenda icon as "in" when the schedule is already on the agenda; the toggle in
        // onOptionsItemSelected keeps it updated afterwards.
        if (AgendaManager.getInstance(this).hasAgendaEntry(schedule.getId())) {
            MenuItem agendaItem = menu.findItem(R.id.session_to_agenda);
            agendaItem.setIcon(R.drawable.agenda_in);
        }

        String noAction = App.getFeatureAttributeValue("myagenda", "noAction");
        // Hides the agenda item when there is no "myagenda" feature or its "noAction" attribute is
        // exactly "true".
        if (App.getFeature("myagenda") == null || (noAction != null && noAction.equals("true"))) {
            MenuItem agendaItem = menu.findItem(R.id.session_to_agenda);
            agendaItem.setVisible(false);
        }

        LocationORM locationORM = schedule.getLocation();

        if (locationORM != null) {
            String mapId = locationORM.getMapId();

            if (mapId != null) {
                // Scans for the first feature with template "eventmap" and an id equal to the
                // location's map id. Only then is the map item made visible and mapFeature set, so
                // the map action always has a feature.
                for (AppFeature feature : App.get().getFeatures()) {
                    if (feature.getTemplate().equals("eventmap") && feature.getId().equals(mapId)) {
                        mapFeature = feature;
                        MenuItem addToResultsItem = menu.findItem(R.id.session_map);
                        addToResultsItem.setVisible(true);
                        break;
                    }
                }
            }
        }

        ResourceUtil.tintMenuIcons(R.color.colorMenuIcon, menu, this);

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the view bindings and this activity's Realm instance; both fields are
        // null-checked.
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (realm != null) {
            realm.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.session_share:
                ShareContent content = new ShareContent();
                content.setTitle(getString(R.string.SHARE_SESSION_WITH));
                // The share text comes from buildShareText; "evt_session" and the session id go to
                // ShareDialog with the content.
                content.setText(buildShareText(schedule));
                ShareDialog.shareContent(this, content, "evt_session", sessionId);
                return true;
            case R.id.session_to_agenda:
                // The toggle runs only after login. It adds or removes the agenda entry and flips
                // the item's icon and title to match the new state.
                LoginNavigator.requireLogin(this, () -> {
                    if (AgendaManager.getInstance(this).hasAgendaEntry(schedule.getId())) {
                        AgendaManager.getInstance(this).removeAgendaEntry(schedule.getId());

                        Toast.makeText(this, R.string.AGENDA_REMOVE_SUCCESS, Toast.LENGTH_SHORT).show();

                        item.setIcon(R.drawable.agenda_out);
                        item.setTitle(R.string.ADD_TO_AGENDA);
                    } else {
                        AgendaManager.getInstance(this).addAgendaEntry(schedule.getId());

                        Toast.makeText(this, R.string.AGENDA_ADD_SUCCESS, Toast.LENGTH_SHORT).show();

                        item.setIcon(R.drawable.agenda_in);
                        item.setTitle(R.string.REMOVE_FROM_AGENDA);
                    }
                });
                return true;
            case R.id.session_to_calendar:
                // A registration URL takes priority and opens in the in-app web view; without one,
                // an insert intent for the device calendar is started.
                if (schedule.getRegistrationUrl() != null) {
                    Intent webViewIntent = new Intent(this, WebViewActivity.class);
                    webViewIntent.putExtra("url", schedule.getRegistrationUrl());

                    startActivity(webViewIntent);
                } else {
                    startActivity(createCalendarIntent(schedule));
                }
                return true;
            case R.id.session_map:
                startActivity(createMapIntent(schedule.getLocation(), mapFeature));
                return true;
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The note is saved on every pause, so leaving the screen persists and uploads whatever is
        // in the input.
        if (notesEnabled) {
            saveNote();
        }

        Map<String, String> valueMap = new HashMap<>();

        valueMap.put("entityId", "evt_session");
        valueMap.put("entityItemId", sessionId);

        AnalyticsTracker.trackEvent(this, AnalyticsEvent.entityFinish, valueMap);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new default Realm instance is taken on each resume, the previous one is closed, and
        // loadNote and loadRate read through the new one.
        Realm previousRealm = realm;
        realm = Realm.getDefaultInstance();
        if (previousRealm != null) {
            previousRealm.close();
        }

        // Each resume refills the input from the stored note, and the rating icons from the stored
        // rate, through the new Realm instance.
        if (notesEnabled) {
            loadNote();
        }

        if (ratingEnabled) {
            loadRate();
        }

        Map<String, String> valueMap = new HashMap<>();

        valueMap.put("entityId", "evt_session");
        valueMap.put("entityItemId", sessionId);

        AnalyticsTracker.trackEvent(this, AnalyticsEvent.entityStart, valueMap);
    }

    private void saveNote() {
        // The text is read here on the UI thread; the transaction lambda runs on a background
        // thread and must not touch the view.
        final String noteText = notesInput.getText().toString();

        // The note's id is the session id, so copyToRealmOrUpdate keeps one note per session and
        // overwrites the earlier text.
        realm.executeTransactionAsync((Realm bgRealm1) -> {
            try {
                NoteORM note = new NoteORM();

                note.setId(sessionId);
                note.setEntityId("evt_session");
                note.setEntityItemId(sessionId);
                note.setText(noteText);

                bgRealm1.copyToRealmOrUpdate(note);
            } catch (RealmException e) {
                Log.e(TAG, "Realm exception on Note:" + e.getLocalizedMessage());
            }
        }, () -> {
            Log.d(TAG, "Success at saving a note!");

            // Runs after the local commit. It posts the note for the stored user id through
            // RetryWithDelay(3, 2000), ignores a successful result and logs failures, adding the
            // HTTP message for HttpException.
            NoteData noteData = new NoteData(
                    AppPreferences.getInstance(this).getUserId(),
                    "evt_session", sessionId, noteText);

            NoteRepository.getInstance()
                    .postNote(noteData)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .retryWhen(new RetryWithDelay(3, 2000))
                    .subscribe(noteDataResult -> {
                    }, (Throwable throwable) -> {
                        Log.e(TAG, throwable.toString());
                        if (throwable instanceof HttpException) {
                            Log.e(TAG, ((HttpException) throwable).getMessage());
                        }
                    });

        }, (Throwable throwable) -> {
            Log.e(TAG, throwable.getMessage());
        });
    }

    private void loadNote() {
        RealmQuery<NoteORM> rowsQuery = realm.where(NoteORM.class);
        rowsQuery.equalTo("id", sessionId);

        NoteORM note = rowsQuery.findFirst();

        // With no stored note the input is left as it is.
        if (note == null) {
            return;
        }

        notesInput.setText(note.getText());
    }

    public void loadRate() {
        RealmQuery<RateORM> rowsQuery = realm.where(RateORM.class);
        rowsQuery.equalTo("id", sessionId);

        RateORM rate = rowsQuery.findFirst();

        // With no stored rate it calls updateRateViews(-1). No case matches -1, so the icons keep
        // their current alpha.
        if (rate == null) {
            updateRateViews(-1);
            return;
        }

        updateRateViews(rate.getRate());
    }

    public void saveRate(final int rate) {
        // Mirrors saveNote: one RateORM per session, keyed by the session id and overwritten on
        // each new rating, then posted to the server.
        realm.executeTransactionAsync((Realm bgRealm1) -> {
            try {
                RateORM rateOrm = new RateORM();

                rateOrm.setId(sessionId);
                rateOrm.setEntityId("evt_session");
                rateOrm.setEntityItemId(sessionId);
                rateOrm.setRate(rate);

                bgRealm1.copyToRealmOrUpdate(rateOrm);
            } catch (RealmException e) {
                Log.e(TAG, "Realm exception on Rate:" + e.getLocalizedMessage());
            }
        }, () -> {
            Log.d(TAG, "Success at saving a note!");

            RatingData ratingData = new RatingData(
                    AppPreferences.getInstance(this).getUserId(),
                    "evt_session", sessionId, rate);

            RateRepository.getInstance()
                    .postRate(ratingData)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .retryWhen(new RetryWithDelay(3, 2000))
                    .subscribe(rateDataResult -> {
                    }, (Throwable throwable) -> {
                        Log.e(TAG, throwable.toString());
                        if (throwable instanceof HttpException) {
                            Log.e(TAG, ((HttpException) throwable).getMessage());
                        }
                    });

            // The highlight follows the chosen value right after the upload starts, without
            // waiting for the server.
            updateRateViews(rate);
        }, (Throwable throwable) -> {
            Log.e(TAG, throwable.getMessage());
        });
    }

    private Intent createCalendarIntent(ScheduleORM schedule) {
        // Builds an ACTION_INSERT intent for the calendar events provider; each extra is added
        // only when its value is present.
        Intent intent = new Intent(Intent.ACTION_INSERT).setData(CalendarContract.Events.CONTENT_URI);

        if (schedule.getSession().getTitle() != null && schedule.getSession().getTitle().length() > 0) {
            intent.putExtra(CalendarContract.Events.TITLE,
                    schedule.getSession().getTitle());
        }

        if (schedule.getSession().getDesc() != null && schedule.getSession().getDesc().length() > 0) {
            intent.putExtra(CalendarContract.Events.DESCRIPTION, schedule
                    .getSession().getDesc());
        }

        if (schedule.getLocation() != null) {
            if (schedule.getLocation().getName().length() > 0) {
                intent.putExtra(CalendarContract.Events.EVENT_LOCATION,
                        schedule.getLocation().getName());
            }
        }

        if (schedule.getStart() != null) {
            // Joda DateTime turns the start date into epoch milliseconds, the form the calendar
            // extras take.
            intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME,
                    new DateTime(schedule.getStart()).getMillis());
        }

        if (schedule.getEnd() != null) {
            intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME,
                    new DateTime(schedule.getEnd()).getMillis());
        }

        return intent;
    }

    public void updateRateViews(int rate) {
        // The chosen icon gets full opacity and the other two 0.6. Any value other than 5, 3 or 1
        // changes nothing.
        switch (rate) {
            case 5: {
                rateNeutralView.setAlpha(0.6f);
                rateBadView.setAlpha(0.6f);
                rateGoodView.setAlpha(1.0f);

                break;
            }
            case 3: {
                rateGoodView.setAlpha(0.6f);
                rateBadView.setAlpha(0.6f);
                rateNeutralView.setAlpha(1.0f);

                break;
            }
            case 1: {
                rateNeutralView.setAlpha(0.6f);
                rateGoodView.setAlpha(0.6f);
                rateBadView.setAlpha(1.0f);

                break;
            }
        }
    }

    private Intent createMapIntent(LocationORM locationORM, AppFeature appFeature) {
        // Passes the map feature id and the location's x/y to EventMapActivity.
        // FLAG_ACTIVITY_NO_HISTORY keeps the map out of the back stack once the user leaves it.
        Intent intent = new Intent(this, EventMapActivity.class);
        intent.putExtra("com.dordezo.eventelis.map_name", appFeature.getId());
        intent.putExtra("com.dordezo.eventelis.coord.x", locationORM.getX());
        intent.putExtra("com.dordezo.eventelis.coord.y", locationORM.getY());
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        return intent;
    }

    /**
     * Formats SHARE_SESSION with the session title and the app name. If a formatting error is
     * caught, the result stays "".
     */
    String buildShareText(ScheduleORM radioProgramme) {
        String text = "";
        try {
            text = String.format(getString(R.string.SHARE_SESSION),
                    radioProgramme.getSession().getTitle(),
                    getString(R.string.APP_NAME));
        } catch (Exception e) {
            Log.e(TAG, e.getMessage());
        }

        // Trims the title by the overflow and formats again. For example, 150 characters with a
        // 40-character title gives diff 10, so the first 30 title characters are used and the
        // result is 140 characters when the title appears once in the format.
        if (text.length() > 140) {
            int diff = text.length() - 140;
            text = String.format(
                    getString(R.string.SHARE_SESSION),
                    radioProgramme
                            .getSession()
                            .getTitle()
                            .substring(
                                    0,
                                    radioProgramme.getSession().getTitle()
                                            .length() - diff),
                    getString(R.string.APP_NAME));
        }

        return text;
    }

    /**
     * Creates one SpeakerBannerFragment per speaker from that speaker's id. The count is read from
     * the schedule each time it is asked for.
     */
    public class SpeakerPagerAdapter extends FragmentStatePagerAdapter {
        public SpeakerPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return schedule.getSession().getSpeakers().size();
        }

        @Override
        public Fragment getItem(int position) {
            SpeakerORM speaker = schedule.getSession().getSpeakers().get(position);

            return SpeakerBannerFragment.newInstance(speaker.getId());
        }
    }
}
