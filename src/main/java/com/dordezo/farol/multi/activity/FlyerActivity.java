/*
 * Shows one event's details, flyer and registration actions, keyed by an id that arrives only
 * through a deep-link intent. onCreate reads the event and flyer rows from Realm and renders them
 * through showEventInfo, showLocationAndDetails and updateRegistrationButtons. It then fetches the
 * flyer from the server and writes it back into Realm, and the Realm change listener repeats the
 * same three render calls after each commit. The register and remove-interest buttons call the
 * registration repository and start the sync service on success, so updated status returns through
 * Realm to the buttons. Sharing builds a filtered app chooser and may hold the send until a
 * background image download finishes.
 */
package com.dordezo.farol.multi.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.load.model.LazyHeaders;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.codebase.models.FlyerORM;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.event.EventRepository;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.multi.util.MapIntentFactory;
import com.dordezo.farol.registration.RegistrationRepository;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.IntentFactory;
import com.dordezo.farol.support.ResourceUtil;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.sufficientlysecure.htmltextview.HtmlTextView;

import retrofit2.adapter.rxjava.HttpException;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The fields below are read and written from UI callbacks, Rx observers delivered on the main
 * scheduler, or AsyncTask pre and post hooks, so they are touched from the main thread.
 */
public class FlyerActivity extends RxAppCompatActivity {
    private static final String logTag = FlyerActivity.class.getSimpleName();

    @BindView(R.id.layoutCoordinator) CoordinatorLayout layoutCoordinator;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.toolbar_layout) CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.fab) FloatingActionButton fab;

    @BindView(R.id.eventName) TextView eventName;
    @BindView(R.id.eventDate) TextView eventDate;
    @BindView(R.id.eventLocationName) TextView eventLocationName;

    @BindView(R.id.eventDetails) HtmlTextView details;
    @BindView(R.id.bottom_toolbar) LinearLayout bottomToolbar;

    /**
     * updateRegistrationButtons shows at most one of these three at a time.
     */
    @BindView(R.id.actionRegisterButton) AppCompatButton actionRegister;
    @BindView(R.id.actionRemoveInterestButton) AppCompatButton actionRemoveInterest;
    @BindView(R.id.actionReferButton) AppCompatButton actionRefer;

    /**
     * Managed Realm row for eventId. It is null when eventId is absent or no row matches, and the
     * change listener replaces it on each pass.
     */
    private NextEventORM nextEvent;
    private Snackbar snackbar;

    /**
     * Opened in onCreate and closed in onDestroy. The listener attached to it is the only path by
     * which later database writes reach the views.
     */
    private Realm realm;
    private RealmChangeListener realmListener;
    private Boolean isShown = false;

    /**
     * Set only from the deep-link extra "id". While it is null or empty, every render method
     * returns early and no flyer fetch is started.
     */
    private String eventId;

    /**
     * Managed flyer row matched by eventId. It stays null on a first visit until the server fetch
     * in onCreate commits one.
     */
    private FlyerORM flyer;

    @OnClick(R.id.actionReferButton)
    public void doActionRefer(View view) {
        Log.d(logTag, "doActionRefer");

        // The event id is passed on so ReferActivity works on the same event.
        startActivity(new Intent(this, ReferActivity.class).putExtra("event_id", eventId));
    }

    /**
     * Registers the stored user for eventId. The confirmation dialog is built up front, so the
     * success path only has to show it. The progress dialog cannot be cancelled, which blocks
     * further taps until one of the callbacks hides it.
     */
    @OnClick(R.id.actionRegisterButton)
    public void doActionRegister(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Solicitação de inscrição finalizada! " +
                "Agradecemos seu interesse no(a) " + nextEvent.getName() + ". Sua solicitação será analisada e " +
                "em breve você receberá uma notificação com feedback do seu registro.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        ProgressDialog loading = new ProgressDialog(this);
        loading.setTitle("Carregando");
        loading.setMessage("Por favor aguarde");
        loading.show();
        loading.setCancelable(false);

        Log.d(logTag, "doActionRegister");

        // The flyer URL is turned into an intent before the request starts, using the flyer loaded
        // at tap time. A null flyer or a null or empty URL leaves nothing to open after success.
        final Intent flyerIntent;
        if (flyer != null && flyer.getUrl() != null && !flyer.getUrl().isEmpty()) {
            flyerIntent = IntentFactory.getInstance(this).createIntent(flyer.getUrl());
        } else {
            flyerIntent = null;
        }

        // The request runs on the io scheduler and is delivered on the main thread.
        // bindToLifecycle ends the subscription with the activity, so a late response does not
        // touch destroyed views.
        RegistrationRepository.getInstance().register(AppPreferences.getInstance(this).getUserId(), eventId)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    Log.d(logTag, "Registration success " + object);

                    loading.hide();
                    builder.show();

                    // The sync service refreshes event data. Once it writes to Realm, the change
                    // listener re-reads nextEvent and updateRegistrationButtons switches the
                    // buttons to the new status.
                    startService(new Intent(this, EventSyncIntentService.class));

                    if (flyerIntent != null) {
                        Log.d(logTag, "open url " + flyerIntent);

                        startActivity(flyerIntent);
                    }

                }, error -> {
                    Log.e(logTag, "Registration error " + error.toString());

                    loading.hide();

                    // An HTTP error shows the server's status message. Any other failure, such as
                    // no network, shows the generic connection-error string.
                    if (error instanceof HttpException) {
                        Toast.makeText(this, ((HttpException) error).message(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, R.string.CONNECTION_ERROR, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Same flow as doActionRegister, but it withdraws the user's interest using nextEvent's id
     * rather than eventId. There is no flyer URL to open afterwards.
     */
    @OnClick(R.id.actionRemoveInterestButton)
    public void doActionRemoveInterest(View view) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Seu interesse para o evento " + nextEvent.getName() + " foi removido com sucesso.")
                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();

        ProgressDialog loading = new ProgressDialog(this);
        loading.setTitle("Carregando");
        loading.setMessage("Por favor aguarde");
        loading.show();
        loading.setCancelable(false);

        Log.d(logTag, "doActionRemoveInterest");

        RegistrationRepository.getInstance().deleteUnregistration(AppPreferences.getInstance(this).getUserId(), nextEvent.getId())
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object -> {
                    Log.d(logTag, "Unregistration success");

                    loading.hide();
                    builder.show();

                    startService(new Intent(this, EventSyncIntentService.class));

                }, error -> {
                    Log.e(logTag, "Registration error " + error.toString());

                    loading.hide();

                    if (error instanceof HttpException) {
                        Toast.makeText(this, ((HttpException)error).message(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(this, R.string.CONNECTION_ERROR, Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Fills the header from nextEvent. It sets the category image as the collapsing toolbar
     * background, then shows the name, the date or date range, and the location name.
     */
    private void showEventInfo() {
        if (eventId == null || eventId.isEmpty() || nextEvent == null) return;

        // The image URL depends only on the event's category, so events in the same category get
        // the same picture.
        String imageUrl = EventRepository.getImageUrl("category", nextEvent.getCategory(), null).toString();

        // The image request carries the SDK's authorization token and user agent. downloadImage
        // sends only the Authorization header when it fetches the same URL for sharing.
        LazyHeaders.Builder builder = new LazyHeaders.Builder();
        builder.addHeader("Authorization", FarolSdk.getInstance().getAuthToken());
        builder.addHeader("User-Agent", FarolSdk.getInstance().getUserAgent());
        LazyHeaders headers = builder.build();

        com.bumptech.glide.load.model.GlideUrl url = new com.bumptech.glide.load.model.GlideUrl(imageUrl, headers);

        com.bumptech.glide.RequestBuilder<Bitmap> target = com.bumptech.glide.Glide.with(this).asBitmap();
        target.load(url);
        // DATA disk caching keeps the fetched source bytes, so later renders can decode from disk.
        // The same no-image drawable is used both while loading and on failure.
        target.apply(new RequestOptions()
                .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
                .error(R.drawable.no_event_image)
                .placeholder(R.drawable.no_event_image));
        // A SimpleTarget is used because the bitmap becomes the CollapsingToolbarLayout background
        // rather than the content of an ImageView. Each callback replaces that background.
        target.into(new SimpleTarget<Bitmap>() {
            @Override public void onLoadFailed(Drawable errorDrawable) {
                collapsingToolbarLayout.setBackground(errorDrawable);
            }

            @Override public void onResourceReady(final Bitmap bitmap, com.bumptech.glide.request.transition.Transition<? super Bitmap> glideAnimation) {
                BitmapDrawable result = new BitmapDrawable(getBaseContext().getResources(), bitmap);

                collapsingToolbarLayout.setBackground(result);
            }

            @Override public void onLoadStarted(Drawable placeholder) {
                collapsingToolbarLayout.setBackground(placeholder);
            }
        });

        // Clearing the action bar title keeps the activity label from showing over the image. The
        // event name has its own TextView.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle("");
        }

        // Each text view is made visible only when its value is non-empty, and this method never
        // hides it again.
        if (nextEvent.getName() != null && !nextEvent.getName().isEmpty()) {
            eventName.setVisibility(View.VISIBLE);
            eventName.setText(nextEvent.getName());
        }

        Date datefrom = nextEvent.getStartOn();
        DateTime dateTimeFrom = new DateTime(datefrom);

        Date dateto = nextEvent.getEndOn();
        DateTime dateTimeTo = new DateTime(dateto);

        String eventDateText;
        // DateTime.equals compares full instants. For example, a start at 10:00 and an end at
        // 18:00 on the same day take the range branch, and that date is printed twice, one on each
        // side of " - ".
        if (dateTimeFrom.equals(dateTimeTo)) {
            eventDateText = DateTimeFormat.longDate().print(dateTimeFrom);
        } else {
            eventDateText = DateTimeFormat.mediumDate().print(dateTimeFrom) + " - " + DateTimeFormat.mediumDate().print(dateTimeTo);
        }

        if (eventDateText != null && !eventDateText.isEmpty()) {
            eventDate.setVisibility(View.VISIBLE);
        }

        eventDate.setText(eventDateText);

        if (nextEvent.getLocationName() != null && !nextEvent.getLocationName().isEmpty()) {
            eventLocationName.setVisibility(View.VISIBLE);
            eventLocationName.setText(nextEvent.getLocationName());
        }
    }

    /**
     * Sets up the map button and the HTML details from the flyer. Nothing happens until the flyer
     * row exists.
     */
    private void showLocationAndDetails() {
        if (flyer == null) return;

        LocationORM location = flyer.getLocation();
        // The map button is configured only when both coordinates are present. Otherwise its
        // visibility is left as it was.
        if (location != null && location.getX() != null && location.getY() != null) {
            final Intent mapIntent = MapIntentFactory.getInstance().buildIntent(location.getName(), location.getX(), location.getY());

            // A location named "Online" hides the button and returns at once, so the details block
            // below is not rendered for that flyer.
            if (location.getName().toString().equals("Online")){
                fab.setVisibility(View.GONE);
                return;
            } else {
                fab.setVisibility(View.VISIBLE);
                // The map intent is built once per render pass and captured by the click listener.
                fab.setOnClickListener((view) -> {
                    startActivity(mapIntent);
                });
            }
        }

        // Details are treated as HTML and shown only when non-empty.
        if (flyer.getDetails() != null && !flyer.getDetails().isEmpty()) {
            details.setVisibility(View.VISIBLE);

            details.setHtmlFromString(flyer.getDetails(), new HtmlTextView.LocalImageGetter());
        }
    }

    /**
     * Order matters here. Views are bound before any render call, eventId is read before the
     * queries and listener use it, and the listener is registered before the fetch, so the fetch's
     * Realm write triggers a re-render.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_flyer);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Only a deep-link launch that carries this flag supplies an id. Other launches leave
        // eventId null, and every render call returns early.
        if (getIntent().getBooleanExtra("is_deep_link_flag", false)) {
            eventId = getIntent().getExtras().getString("id", null);

            Log.d(logTag, "Event id: " + eventId);
        }

        realm = Realm.getDefaultInstance();

        // Fires after any commit to the default Realm, not only commits to these two tables. It
        // re-queries both rows by eventId before rendering; a missing row yields null, and the
        // render methods then skip their work.
        realmListener = new RealmChangeListener() {
            @Override
            public void onChange(Object element) {
                Log.d(logTag, "realmListener");

                RealmQuery<NextEventORM> query = realm.where(NextEventORM.class);
                query.equalTo("id", eventId);

                nextEvent = query.findFirst();

                RealmQuery<FlyerORM> query2 = realm.where(FlyerORM.class);
                query2.equalTo("eventId", eventId);

                flyer = query2.findFirst();

                showEventInfo();
                showLocationAndDetails();

                updateRegistrationButtons();
            }
        };
        realm.addChangeListener(realmListener);

        // Reads local data first, so cached content shows before the network answers.
        if (eventId != null && !eventId.isEmpty()) {
            RealmQuery<NextEventORM> query = realm.where(NextEventORM.class);
            query.equalTo("id", eventId);

            nextEvent = query.findFirst();
        }

        if (eventId != null && !eventId.isEmpty()) {
            RealmQuery<FlyerORM> query = realm.where(FlyerORM.class);
            query.equalTo("eventId", eventId);

            flyer = query.findFirst();
        }

        showEventInfo();
        showLocationAndDetails();
        updateRegistrationButtons();
        if (eventId != null && !eventId.isEmpty()) {
                // Fetches the flyer from the server and upserts it. An error is only logged, and
                // whatever local data was rendered stays on screen.
                EventRepository.getInstance().getFlyer(eventId)
                        .subscribeOn(Schedulers.io())
                        .compose(this.bindToLifecycle())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe((result) -> {
                            // The write uses its own default Realm instance. Committing it
                            // notifies realmListener on the activity's instance, which re-reads
                            // flyer and redraws.
                            Realm.getDefaultInstance().executeTransaction((localRealm) -> {
                                        // The location is filled only when the response has one;
                                        // otherwise the flyer gets a null location below.
                                        LocationORM location = new LocationORM();
                                        if (result.getLocation() != null) {
                                            location.setId(result.getLocation().id);
                                            location.setName(result.getLocation().name);
                                        }

                                        // Coordinates arrive as strings. Index 0 becomes X and
                                        // index 1 becomes Y, an empty string becomes null, and a
                                        // missing index leaves that axis unset. For example,
                                        // ["-46.63", ""] yields X = -46.63 and Y = null, so no map
                                        // button is configured. A non-numeric string makes
                                        // parseDouble throw, which aborts the transaction.
                                        if (result.getLocation() != null && result.getLocation().geometry != null && result.getLocation().geometry.getCoordinates() != null && result.getLocation().geometry.getCoordinates().size() > 0) {
                                            if (result.getLocation().geometry.getCoordinates().size() >= 1) {
                                                if (result.getLocation().geometry.getCoordinates().get(0).isEmpty()) {
                                                    location.setX(null);
                                                } else {
                                                    location.setX(Double.parseDouble(result.getLocation().geometry.getCoordinates().get(0)));
                                                }
                                            }

                                            if (result.getLocation().geometry.getCoordinates().size() >= 2) {
                                                if (result.getLocation().geometry.getCoordinates().get(1).isEmpty()) {
                                                    location.setY(null);
                                                } else {
                                                    location.setY(Double.parseDouble(result.getLocation().geometry.getCoordinates().get(1)));
                                                }
                                            }
                                        }

                                        // The flyer is copied field by field into a new unmanaged
                                        // object. copyToRealmOrUpdate then inserts it, or
                                        // overwrites the row with the same primary key.
                                        FlyerORM flyerORM = new FlyerORM();
                                        flyerORM.setId(result.getId());
                                        flyerORM.setEventId(result.getEventId());
                                        flyerORM.setUrl(result.getUrl());
                                        flyerORM.setDetails(result.getDetails());
                                        flyerORM.setName(result.getName());
                                        flyerORM.setLocation(result.getLocation() != null ? location : null);

                                        localRealm.copyToRealmOrUpdate(flyerORM);

                                        // flyer is pointed at the managed row inside the
                                        // transaction, and the listener reassigns it again after
                                        // the commit.
                                        RealmQuery<FlyerORM> query = localRealm.where(FlyerORM.class);
                                        query.equalTo("eventId", eventId);

                                        flyer = query.findFirst();
                                    }
                            );

                        }, (error) -> Log.e(logTag, error.getLocalizedMessage()));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_flyer, menu);

        // Icons are tinted after inflation. The share item's initial visibility comes from the
        // menu resource, and onPrepareOptionsMenu may reveal it.
        ResourceUtil.tintMenuIcons(R.color.colorMenuIcon, menu, this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The listener is removed before the Realm closes, so no change callback targets a closed
        // instance.
        realm.removeChangeListener(realmListener);
        realm.close();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // The menu always shares with text, which also starts the image download.
                shareEvent(true);

                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pairs with the entityStart event sent in onResume. Both carry the fixed entity type and
        // eventId, which is null for launches without a deep link.
        Map<String, String> debugParams = new HashMap<>();
        debugParams.put("entityId", "evt_event");
        debugParams.put("entityItemId", eventId);

        AnalyticsTracker.trackEvent(this, AnalyticsEvent.entityFinish, debugParams);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // The share item is revealed only for a loaded, non-private event. This method never hides
        // it.
        if (nextEvent != null && nextEvent.getPrivate() == false) {
            menu.findItem(R.id.action_share).setVisible(true);
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(logTag, "BBBBBB entrou no permission result ");

        switch(requestCode){
            case 0:{
                if(grantResults.length>0){
                    int grantResult = grantResults[0];
                }
                break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Starts with the no-connection snackbar showing, and lets connectivity updates hide or
        // re-show it.
        snackbar = Snackbar.make(layoutCoordinator, String.format("%s", getString(R.string.NO_INTERNET_CONNECTION), getString(R.string.USING_LOCAL_DATA).toLowerCase()), Snackbar.LENGTH_INDEFINITE);
        snackbar.show();

        // Subscribed in onResume, so bindToLifecycle ends it at onPause, and each resume
        // subscribes again with a new snackbar. The 100 ms debounce collapses a burst of state
        // changes into the last one.
        com.github.pwittchen.reactivenetwork.library.ReactiveNetwork.observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(connectivityState -> {
                    if (connectivityState.getState() == android.net.NetworkInfo.State.CONNECTED) {
                        snackbar.dismiss();
                    } else {
                        snackbar.show();
                    }
                });

        Map<String, String> debugParams = new HashMap<>();
        debugParams.put("entityId", "evt_event");
        debugParams.put("entityItemId", eventId);

        AnalyticsTracker.trackEvent(this, AnalyticsEvent.entityStart, debugParams);
    }

    /**
     * Hides the bottom bar and all three buttons, then shows at most one according to privacy and
     * the user's status code. With no event loaded, it returns before touching any view.
     */
    private void updateRegistrationButtons() {
        Log.d(logTag, "registrationData");

        if (eventId == null || eventId.isEmpty() || nextEvent == null) {
            Log.d(logTag, "registrationData: no event");

            return;
        }

        Log.d(logTag, "registrationData: " + nextEvent.getId());

        bottomToolbar.setVisibility(View.GONE);

        actionRefer.setVisibility(View.GONE);
        actionRegister.setVisibility(View.GONE);
        actionRemoveInterest.setVisibility(View.GONE);

        // Public events: not registered offers register, waiting offers remove interest, and not
        // approved or approved leave the bar hidden.
        if (nextEvent.getPrivate() == false) {
            Log.d(logTag, "registrationData: public");

            switch (RegistrationRepository.RegistrationStatus.fromCode(nextEvent.getUserStatus())) {
                case NotRegistered:
                    Log.d(logTag, "registrationData: not registered, register");

                    bottomToolbar.setVisibility(View.VISIBLE);

                    actionRegister.setVisibility(View.VISIBLE);
                    break;

                case Waiting:
                    Log.d(logTag, "registrationData: interested, remove interest");

                    bottomToolbar.setVisibility(View.VISIBLE);

                    actionRemoveInterest.setVisibility(View.VISIBLE);
                    break;

                case NotApproved:
                    Log.d(logTag, "registrationData: not approved, no action");

                    break;

                case Approved:
                    Log.d(logTag, "registrationData: approved, no action");

                    break;
            }
        } else {
            Log.d(logTag, "registrationData: private");

            // Private events: a user whose stored email ends with the suffix checked here gets
            // only the refer button, whatever the status. Everyone else follows the same status
            // rules as for public events.
            if (AppPreferences.getInstance(this).getUserEmail().endsWith("@examplecorp.example")) {
                Log.d(logTag, "registrationData: examplecorp user, refer");

                bottomToolbar.setVisibility(View.VISIBLE);

                actionRefer.setVisibility(View.VISIBLE);
            } else {
                Log.d(logTag, "registrationData: not examplecorp user");

                switch (RegistrationRepository.RegistrationStatus.fromCode(nextEvent.getUserStatus())) {
                    case NotRegistered:
                        Log.d(logTag, "registrationData: not registered, register");

                        bottomToolbar.setVisibility(View.VISIBLE);

                        actionRegister.setVisibility(View.VISIBLE);
                        break;

                    case Waiting:
                        Log.d(logTag, "registrationData: interested, remove interest");

                        bottomToolbar.setVisibility(View.VISIBLE);

                        actionRemoveInterest.setVisibility(View.VISIBLE);
                        break;

                    case NotApproved:
                        Log.d(logTag, "registrationData: not approved, no action");

                        break;

                    case Approved:
                        Log.d(logTag, "registrationData: approved, no action");

                        break;
                }
            }
        }
    }

    /**
     * Holds the label and icon of one share app. toString returns the label because ArrayAdapter
     * uses it as the row text.
     */
    private static class ShareTarget {
        public final String name;
        public final Drawable icon;

        public ShareTarget(String name, Drawable icon) {
            this.name = name;
            this.icon = icon;
        }

        @Override
        public String toString() { return name; }
    }

    /**
     * Builds the send intent, lists the apps that can handle it minus an exclusion list, and shows
     * them in a dialog. The chosen app receives the intent through setPackage.
     */
    private void shareEvent(Boolean withText) {
        final Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (withText == true) {
            shareIntent.putExtra(Intent.EXTRA_TEXT, getShareText());

            attachShareImage(shareIntent);
        }

        final List<ResolveInfo> resolveInfos = getPackageManager().queryIntentActivities(shareIntent, 0);

        final List<ShareTarget> targets = new ArrayList<ShareTarget>();

        for (int i = 0; i < resolveInfos.size(); i++) {
            ResolveInfo resolveInfo = resolveInfos.get(i);

            String packageName = resolveInfo.activityInfo.packageName;
            String className = resolveInfo.activityInfo.targetActivity;

            // targetActivity is null for ordinary activities, and the placeholder keeps the
            // className comparison from throwing.
            if (className == null)
                className = "NULL";

            // Excluded apps are removed from resolveInfos itself and the index steps back. This
            // keeps resolveInfos and targets the same length and order, so a dialog position maps
            // straight back to its ResolveInfo.
            if (packageName.equals("com.samsung.android.app.FileShareClient") ||
                    packageName.equals("com.android.bluetooth") ||
                    packageName.equals("com.google.android.apps.photos") ||
                    className.equals("com.facebook.timeline.stagingground.ProfilePictureShareActivity") ||
                    packageName.equals("com.google.android.apps.maps") ||
                    packageName.equals("com.samsung.android.email.provider") ||
                    packageName.equals("com.microsoft.office.onenote") ||
                    packageName.equals("com.google.android.apps.docs") ||
                    packageName.equals("com.microsoft.skydrive") ||
                    packageName.equals("com.skype.raider") ||
                    packageName.equals("com.samsung.android.app.simplesharing") ||
                    packageName.equals("com.google.android.gm") ||
                    packageName.equals("com.google.android.talk")) {
                resolveInfos.remove(i);
                i--;
            } else {
                targets.add(new ShareTarget(resolveInfo.loadLabel(getPackageManager()).toString(), resolveInfo.loadIcon(getPackageManager())));
            }
        }

        // Each row reuses the platform dialog item layout and adds the app icon to the left of the
        // label.
        ArrayAdapter<ShareTarget> adapter = new ArrayAdapter<ShareTarget>(this, android.R.layout.select_dialog_item, android.R.id.text1, targets) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View v =  super.getView(position, convertView, parent);

                TextView tv = (TextView) v.findViewById(android.R.id.text1);

                tv.setCompoundDrawablesWithIntrinsicBounds(targets.get(position).icon, null, null, null);
                // Converts 5 dp to pixels with rounding. At density 2.0 this is 5 * 2.0 + 0.5 =
                // 10.5, which is cast to 10 px.
                tv.setCompoundDrawablePadding((int) (5 * getResources().getDisplayMetrics().density + 0.5f));

                return v;
            }
        };

        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.SHARE_EVENT_WITH));

        final FlyerActivity activity = this;

        builder.setAdapter(adapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // which indexes resolveInfos directly because excluded entries were removed from
                // it above.
                ResolveInfo resolveInfo = resolveInfos.get(which);

                String label = resolveInfo.activityInfo.loadLabel(getPackageManager()).toString();
                // The lower-cased app label is recorded as the share's activity type.
                label = label.toLowerCase();

                Map<String, String> debugParams = new HashMap<>();
                debugParams.put("entityId", "evt_event");
                debugParams.put("entityItemId", eventId);
                debugParams.put("activityType", label);

                AnalyticsTracker.trackEvent(activity, AnalyticsEvent.share, debugParams);

                shareIntent.setPackage(resolveInfo.activityInfo.packageName);

                // While the image is still downloading, the send waits for DownloadImageTask.
                if (shareIntent.hasExtra(Intent.EXTRA_STREAM)) {
                    if (imageDownloading) {
                        pendingShareIntent = shareIntent;
                        return;
                    }
                    // The download has already finished here, so the stream extra is overwritten
                    // with the URI that DownloadImageTask stored.
                    shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
                }

                startActivity(shareIntent);
            }
        });

        AlertDialog alert = builder.create();
        alert.show();
    }

    /**
     * Any status other than not registered, meaning waiting, not approved or approved, gives the
     * registered text. Not registered keeps the not-registered text. Both use the event name as
     * the format argument.
     */
    private String getShareText() {
        String text = getString(R.string.SHARE_NOT_REGISTERED_EVENT, nextEvent.getName());

        if (!RegistrationRepository.RegistrationStatus.fromCode(nextEvent.getUserStatus()).equals(RegistrationRepository.RegistrationStatus.NotRegistered))
            text = getString(R.string.SHARE_REGISTERED_EVENT, nextEvent.getName());
        else if (!RegistrationRepository.RegistrationStatus.fromCode(nextEvent.getUserStatus()).equals(RegistrationRepository.RegistrationStatus.Approved))
            text = getString(R.string.SHARE_NOT_REGISTERED_EVENT, nextEvent.getName());

        return text;
    }

    /**
     * Shared between the share dialog and DownloadImageTask on the main thread. imageDownloading
     * is true from a task's start until its onPostExecute, and pendingShareIntent holds a send
     * chosen during that window.
     */
    private Uri imageUri;
    private Intent pendingShareIntent;
    private boolean imageDownloading;

    /**
     * Starts a new download every time sharing with text begins. It clears any earlier pending
     * send, so only an intent chosen in this dialog is sent when the task ends.
     */
    private void attachShareImage(Intent shareIntent) {
        String imageUrl = EventRepository.getImageUrl("category", nextEvent.getCategory(), null).toString();

        imageDownloading = true;
        pendingShareIntent = null;
        new DownloadImageTask().execute(imageUrl);

        // The stream set here is whatever imageUri held before this download. The click handler or
        // onPostExecute later replaces it with the new result.
        shareIntent.putExtra(Intent.EXTRA_STREAM, imageUri);
        shareIntent.setType("image/*");
    }

    /**
     * Blocking download called from DownloadImageTask's background thread. It fetches the image
     * with the SDK's authorization header, decodes it, inserts it into the device media store and
     * returns the URI parsed from the resulting path.
     */
    public Uri downloadImage(String urlStr) {
        String path = "";

        try {
            URL url = new URL(urlStr);

            HttpURLConnection conn = (HttpURLConnection) url.openConnection();

            // The request gives up after 15 s of connecting or 10 s without data, and a timeout
            // lands in the catch block.
            conn.setReadTimeout(10000 /* milliseconds */);
            conn.setConnectTimeout(15000 /* milliseconds */);
            conn.setRequestMethod("GET");

            conn.setDoInput(true);

            String authToken = FarolSdk.getInstance().getAuthToken();

            conn.setRequestProperty("Authorization", authToken);

            int response = conn.getResponseCode();



            Log.d(logTag, "DDDDDDDDDDD RESPONSE " + conn.getResponseMessage());

            // Only a 200 response is decoded. Any other status leaves path at its initial value.
            if (response == 200) {


            InputStream input = conn.getInputStream();

            Bitmap bitmap = BitmapFactory.decodeStream(input);
            input.close();

            // Stores the downloaded image in the media store so it can be shared by URI
           path = MediaStore.Images.Media.insertImage(getContentResolver(),
                                            bitmap, "title", null);
            }

        } catch (Exception e) {
            // Any failure, from a malformed URL to a decode error, is logged, and the method still
            // returns through finally.
            Log.e(logTag, "Erro ao baixar imagem");
        } finally {
            Log.d(logTag, "pathpathpathpathpath " + path );
            // Returning from finally means the result is parsed from whatever path holds, whether
            // or not the download succeeded.
            return Uri.parse(path);

        }


    }

    /**
     * Runs downloadImage off the main thread and hands the URI back through the shared fields,
     * while a modal progress dialog covers the wait.
     */
    class DownloadImageTask extends AsyncTask<String, Void, Uri> {

        private ProgressDialog dialog;

        @Override
        protected Uri doInBackground(String... imageUrl) {
            Uri resultUri = null;

            Log.d(logTag, "IIIIIIIIIIIIIII entrou no metodo ");
            // Only the first URL argument is used.
            resultUri = downloadImage(imageUrl[0]);


            return resultUri;
        }
        @Override
        protected void onPreExecute() {
            dialog = ProgressDialog.show(FlyerActivity.this, "Wait", "Downloading Image");
        }

        @Override
        protected void onPostExecute(Uri result) {
            Log.d(logTag, "IIIIIIIIIIIIIII RESULTTTT");
            // Publishing the URI and clearing the flag let later taps in the share dialog send at
            // once. A send deferred meanwhile is completed here with the same URI and then
            // dropped.
            imageUri = result;
            imageDownloading = false;
            dialog.dismiss();
            if (pendingShareIntent != null) {
                pendingShareIntent.putExtra(Intent.EXTRA_STREAM, result);
                startActivity(pendingShareIntent);
                pendingShareIntent = null;
            }
        }
    }

}
