/*
 * Shows upcoming events from the local Realm store as cards and opens each event's target on tap.
 * onCreate opens a Realm and builds the live, sorted result set and a change listener.
 * onCreateView hands that same result set to EventsAdapter. onResume starts two lifecycle-bound
 * streams: one scrolls the list when adapter data changes, the other records network state and
 * rebinds every row. Row binding and click handling share the networkAvailable flag: while
 * offline, rows whose target can't be reached are dimmed and taps on them open nothing.
 */
package com.dordezo.farol.multi.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.FlyerORM;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.ImageHelper;
import com.dordezo.farol.support.IntentFactory;
import com.dordezo.farol.event.EventRepository;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.android.schedulers.AndroidSchedulers;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.Sort;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Interval;
import org.joda.time.format.DateTimeFormat;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

public class NextEventsListFragment extends RxFragment {
    private static final String logTag = NextEventsListFragment.class.getSimpleName();
    private Unbinder unbinder;

    @BindView(R.id.list)
    RecyclerView eventList;
    @BindView(R.id.reloadSwipeRefresh)
    SwipeRefreshLayout reload;

    /**
     * Starts false, so until the first connectivity report every row is checked as if offline.
     * Only the onResume subscription changes it.
     */
    private Boolean networkAvailable = false;

    private io.realm.RealmResults<NextEventORM> events;
    /**
     * Opened in onCreate and closed in onDestroy. The events results, getLastPastPosition and the
     * change listener all need it to be open.
     */
    private Realm realm;
    private RecyclerView.Adapter adapter;
    /**
     * Kept in a field so onDestroy can remove the same listener instance that was added.
     */
    private RealmChangeListener changeListener;

    public NextEventsListFragment() {
    }

    public static NextEventsListFragment newInstance() {
        return new NextEventsListFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        events = buildQuery(realm);
        // The lambda reads adapter when it fires, not when it is created. adapter is only assigned
        // later, in onCreateView.
        changeListener = element -> adapter.notifyDataSetChanged();

        // Listen for agenda updates
        realm.addChangeListener(changeListener);
    }

    /**
     * Keeps events whose endOn is at or after midnight today: an event that ended yesterday at
     * 23:00 is left out, while one ending today at 00:00 stays. Highlighted events come first,
     * then earliest start, then earliest end. Midnight is taken once, when the query runs, and the
     * live results keep that cutoff for as long as they are used.
     */
    protected io.realm.RealmResults<NextEventORM> buildQuery(Realm realm) {
        DateTime now = DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        RealmQuery<NextEventORM> nextEventsQuery = realm.where(NextEventORM.class);
        nextEventsQuery.greaterThanOrEqualTo("endOn", now.toDate());
        io.realm.RealmResults<NextEventORM> results = nextEventsQuery.findAll();

        return results.sort(new String[]{"highlighted", "startOn", "endOn"}, new Sort[]{Sort.DESCENDING, Sort.ASCENDING, Sort.ASCENDING});
    }

    /**
     * Counts events that pass buildQuery (endOn at or after midnight today) and also end at or
     * before that same midnight. Only events whose endOn is exactly midnight are counted. With two
     * such events the result is 2, and onResume scrolls to that position.
     */
    private Integer getLastPastPosition() {
        DateTime lastPast = DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
        Log.d(logTag, "getLastOnPastPosition" + lastPast);

        // where() on the results narrows the already filtered set instead of querying the whole
        // table again.
        RealmQuery<NextEventORM> nextEventsQuery = buildQuery(realm).where();
        nextEventsQuery.lessThanOrEqualTo("endOn", lastPast.toDate());

        Long pastEvents = nextEventsQuery.count();

        return pastEvents.intValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_events_list, container, false);
        unbinder = ButterKnife.bind(this, view);

        // The adapter gets the same live RealmResults held in events, so its item count follows
        // store changes without a new query.
        adapter = new EventsAdapter(

                getContext(),
                events);
        eventList.setAdapter(adapter);

        // The spinner is turned on explicitly here. refreshEvents turns it off again on both
        // success and failure.
        reload.setOnRefreshListener(() -> {
            reload.setRefreshing(true);
            refreshEvents();
        });
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The listener is removed before close because it is registered on this Realm instance.
        realm.removeChangeListener(changeListener);
        realm.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // After unbind, eventList and reload are null. This is why the scroll callback in onResume
        // checks eventList for null.
        unbinder.unbind();
    }

    private void refreshEvents() {
        // The success and error callbacks both stop the spinner, so a failed sync doesn't leave it
        // spinning. Neither callback touches the list itself.
        EventSyncIntentService.syncNextEvents(getContext(), () -> {
            reload.setRefreshing(false);
        }, error -> {
            reload.setRefreshing(false);
        });
    }

    @Override
    public void onResume() {
        super.onResume();

        // Each adapter data change, such as one from the Realm change listener, scrolls so the row
        // at getLastPastPosition sits at the top. bindToLifecycle ends the subscription at pause,
        // the event matching resume, so each resume makes a new one.
        com.jakewharton.rxbinding.support.v7.widget.RxRecyclerViewAdapter.dataChanges((EventsAdapter) adapter)
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        adapter -> {
                            // The null checks cover a callback that arrives after the view was
                            // unbound or before a layout manager is set. The cast expects a
                            // LinearLayoutManager.
                            if (eventList != null && eventList.getLayoutManager() != null) {
                                (((LinearLayoutManager)eventList.getLayoutManager())).scrollToPositionWithOffset(getLastPastPosition(), 0);
                            }
                        },
                        error -> {
                            Log.e(logTag, error.toString());
                        }
                );

        // The 100 ms debounce passes only a state that held for 100 ms, so a quick drop and
        // reconnect yields just the last state. Each state that passes is written to
        // networkAvailable, and all rows are rebound so banner dimming follows it.
        ReactiveNetwork.observeNetworkConnectivity(getContext())
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<com.github.pwittchen.reactivenetwork.library.Connectivity>) availability -> {
                    // Any state other than CONNECTED, including CONNECTING, counts as offline.
                    networkAvailable = availability.getState() == android.net.NetworkInfo.State.CONNECTED;
                    Log.d(logTag, "networkAvailable " + networkAvailable);

                    adapter.notifyDataSetChanged();
                });
    }

    /**
     * Starts from the full localized start date with its first letter upper-cased. For starts in
     * the 15 days from midnight today (start included, end excluded) it swaps in a shorter label.
     * A start today at 18:00 shares today's day of month and gives TODAY. A start three days later
     * at 10:00 gives daysBetween 3 and the plural string for 3. Starts before midnight today, such
     * as an ongoing event that began yesterday, keep the full date.
     */
    private String getDateLabel(NextEventORM event) {
        DateTime startOn = new DateTime(event.getStartOn());
        DateTime now = DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);

        String date = DateTimeFormat.fullDate().print(startOn);
        date = date.substring(0, 1).toUpperCase() + date.substring(1, date.length());

        Interval next15Days = new Interval(now, now.plusDays(15));

        if (next15Days.contains(startOn)) {
            // Comparing only the day of month is enough here, because no other date inside a
            // 15-day window has today's day number.
            if (startOn.getDayOfMonth() == now.getDayOfMonth()) {
                date = getActivity().getString(R.string.TODAY);
            } else {
                // Counts whole days from midnight today to the start time and drops any partial
                // day.
                Integer days = Days.daysBetween(now, startOn).getDays();
                if (days == 0) {
                    date = getActivity().getString(R.string.TOMORROW);
                } else {
                    date = getResources().getQuantityString(R.plurals.days_to_event, days, days);
                }
            }
        }

        return date;
    }

    /**
     * Returns true only while offline, for a target that needs the network: a flyer or schedule
     * with no FlyerORM stored for the event id, any URL, or an app action that no installed
     * activity resolves. Online it returns false, and targets without a case here also stay false.
     * It opens its own Realm instance and closes it before returning.
     */
    private Boolean isUnavailable(NextEventORM event) {
        Boolean isUnavailable = false;
        Realm realm = Realm.getDefaultInstance();
        if (!networkAvailable) {
            switch (EventRepository.EventTarget.fromValue(event.getType())) {
                case Flyer:
                case Schedule:
                    io.realm.RealmQuery<FlyerORM> query = realm.where(FlyerORM.class);
                    query.equalTo("eventId", event.getId());

                    // Zero stored flyers for this event means there is nothing to show offline.
                    isUnavailable = query.count() == 0;
                    break;
                case Url:
                    isUnavailable = true;
                    break;
                case App:
                    PackageManager pm = getActivity().getPackageManager();
                    Intent toOpen = IntentFactory.getInstance(getContext()).createIntent(event.getAction());
                    isUnavailable = toOpen.resolveActivity(pm) == null;
                    break;
            }
        }
        realm.close();

        return isUnavailable;
    }

    /**
     * Routes a tap by the event's type. For URL and app targets it logs entityStart and then
     * entityFinish with the same tags right after the open call, even when that call returned
     * early without opening anything. Flyer and schedule taps log nothing here.
     */
    private void onEventClick(NextEventORM event) {
        switch (EventRepository.EventTarget.fromValue(event.getType())) {
            case Flyer:
            case Schedule:
                openFlyer(event);
                break;
            case Url:
                openUrl(event);

                Map<String, String> tagsUrl = new HashMap<>();
                tagsUrl.put("entityId", "evt_event");
                tagsUrl.put("entityItemId", event.getId());
                AnalyticsTracker.trackEvent(
                        getContext(),
                        AnalyticsEvent.entityStart,
                        tagsUrl
                );
                AnalyticsTracker.trackEvent(
                        getContext(),
                        AnalyticsEvent.entityFinish,
                        tagsUrl
                );

                break;
            case App:
                openApp(event);

                Map<String, String> tagsApp = new HashMap<>();
                tagsApp.put("entityId", "evt_event");
                tagsApp.put("entityItemId", event.getId());
                AnalyticsTracker.trackEvent(
                        getContext(),
                        AnalyticsEvent.entityStart,
                        tagsApp
                );
                AnalyticsTracker.trackEvent(
                        getContext(),
                        AnalyticsEvent.entityFinish,
                        tagsApp
                );

                break;
        }
    }

    /**
     * Online, the URL intent starts directly. Offline, isUnavailable is true for every URL target,
     * so nothing starts.
     */
    private void openUrl(NextEventORM url) {
        String uri = url.getAction();
        Log.d(logTag, "Url " + uri);

        if (networkAvailable) {
            startActivity(IntentFactory
                    .getInstance(getContext())
                    .createIntent(uri)
            );
        } else {
            if (isUnavailable(url)) return;
            startActivity(IntentFactory
                    .getInstance(getContext())
                    .createIntent(uri)
            );
        }
    }

    private void openFlyer(NextEventORM flyer) {
        String uri = flyer.getAction();
        Log.d(logTag, "Flyer " + uri);


        if (!uri.equalsIgnoreCase(String.format("bridges://flyer/%s", flyer.getId()))) {
            Log.e(logTag, "Invalid flyer action " + uri);
            Snackbar
                    .make(getView(), getString(R.string.INVALID_EVENT_ACTION, flyer.getName()), 0)
                    .show();

            return;
        }

        if (networkAvailable) {
            startActivity(IntentFactory
                    .getInstance(getContext())
                    .createIntent(uri)
            );
        } else {
            if (isUnavailable(flyer)) return;
            startActivity(IntentFactory
                    .getInstance(getContext())
                    .createIntent(uri)
            );
        }
    }

    /**
     * Opens the app an event points to, with the user's email appended to its action. Online, it
     * starts the app if an activity resolves the intent. Otherwise, if a store intent resolves, it
     * fetches the event's app record, saves it to Realm and opens the store page for its package;
     * if not, it shows a store-not-found snackbar. Offline, it starts the action only when
     * isUnavailable finds a resolver.
     */
    private void openApp(NextEventORM event) {
        String action = event.getAction();

        // Actions containing sapeventscenter are refused with a snackbar before any email is
        // appended.
        if (action.toString().contains("sapeventscenter")) {
            Log.e(logTag, "Invalid schedule action ");
            Snackbar
                    .make(getView(), getString(R.string.INVALID_EVENT_ACTION, event.getName()), 0)
                    .show();

            return;
        }

        try {

            action = event.getAction() + URLEncoder.encode(AppPreferences.getInstance(getActivity()).getUserEmail(), "utf-8");

        } catch (UnsupportedEncodingException e) {
            Log.e(logTag,e.toString());
        }

        Log.d(logTag, "App " + action);

        if (networkAvailable) {
            PackageManager pm = getActivity().getPackageManager();
            Intent toOpen = IntentFactory.getInstance(getContext()).createIntent(action);

            if (toOpen.resolveActivity(pm) != null) {
                Log.d(logTag, "App installed " + toOpen);
                startActivity(toOpen);
            } else {
                Log.e(logTag, "No app to handle " + toOpen);
                // This intent is built from the unfilled pattern only to test whether any store
                // handler exists. The real package is filled in once the app record arrives.
                toOpen = IntentFactory
                        .getInstance(getContext())
                        .createIntent("market://details?id=%s");

                if (toOpen.resolveActivity(pm) != null) {

                    // The fetch runs on an io thread and its result is handled on the main thread.
                    // bindToLifecycle drops the result if the fragment's lifecycle ends first.
                    EventRepository
                            .getInstance()
                            .getApp(event.getId())
                            .subscribeOn(Schedulers.io())
                            .compose(bindToLifecycle())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(app -> {
                                        Realm realm = Realm.getDefaultInstance();
                                        Log.d(logTag, app.toString());

                                        io.realm.RealmQuery<App> query = realm.where(App.class);
                                        query.equalTo("id", app.getId());
                                        App findApp = query.findFirst();
                                        // copyToRealmOrUpdate inserts the record or overwrites the
                                        // one with the same primary key, so fetching the same app
                                        // again doesn't duplicate it.
                                        realm.executeTransaction(bgRealm -> {
                                            App newApp = new App();
                                            newApp.setId(app.getId());
                                            newApp.setEventId(app.getEventId());
                                            newApp.setAndroidAppPackage(app.getAndroidAppPackage());
                                            newApp.setIosAppId(app.getIosAppId());
                                            bgRealm.copyToRealmOrUpdate(newApp);
                                        });

                                        query = realm.where(App.class);
                                        query.equalTo("id", app.getId());

                                        App newApp = query.findFirst();
                                        if (newApp != null) {
                                            startActivity(IntentFactory
                                                    .getInstance(getContext())
                                                    .createIntent(String.format("market://details?id=%s", newApp.getAndroidAppPackage()))
                                            );
                                        }
                                        // This Realm instance was opened in this callback, so it
                                        // is closed here after use.
                                        realm.close();
                                    },
                                    error -> {
                                        Log.e(logTag, error.toString());

                                        // An HttpException's own status message is shown as is.
                                        // Any other error gets the generic connection message.
                                        if (error instanceof HttpException) {
                                            Snackbar
                                                    .make(getView(), ((HttpException) error).message(), 0)
                                                    .show();
                                        } else {
                                            Snackbar
                                                    .make(getView(), R.string.CONNECTION_ERROR, 0)
                                                    .show();
                                        }
                                    }
                            );
                } else {
                    Log.e(logTag, "No app to handle " + toOpen);
                    Snackbar
                            .make(getView(), getString(R.string.PLAY_STORE_NOT_FOUND, event.getName()), 0)
                            .show();
                }
            }
        } else {
            // isUnavailable resolves the bare event action, while the intent started here carries
            // the appended email.
            if (isUnavailable(event)) return;
            startActivity(IntentFactory
                    .getInstance(getContext())
                    .createIntent(action)
            );
        }
    }

    /**
     * Binds each NextEventORM in the shared live results to a card row. It reaches the fragment's
     * networkAvailable, getDateLabel, isUnavailable and onEventClick through its link to the
     * enclosing fragment.
     */
    public class EventsAdapter extends RecyclerView.Adapter<EventsAdapter.ViewHolder> {
        private Context context;
        private io.realm.RealmResults<NextEventORM> events;

        public EventsAdapter(Context context, io.realm.RealmResults<NextEventORM> events) {
            this.context = context;
            this.events = events;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater
                    .from(parent.getContext())
                    .inflate(R.layout.list_item_events_list, parent, false);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            final NextEventORM event = events.get(position);

            // Each bind step sets both branches of its state, so a recycled row never keeps a
            // previous event's alpha, highlight or text.
            bindBannerState(holder, event);
            bindHighlight(holder, event);
            applyPastStyle(holder, event);
            loadBanner(holder, event);

            holder.date.setText(getDateLabel(event));

            holder.title.setText(event.getName());
            holder.location.setText(event.getLocationName());

            // The listener captures this row's event, and rebinding replaces it, so a recycled row
            // opens the event it now shows.
            holder.itemView.setOnClickListener(
                    view -> onEventClick(event)
            );
        }

        @Override
        public int getItemCount() {
            return events.size();
        }

        /**
         * Banners of targets unreachable offline drop to 0.67 alpha. Each bind opens and closes a
         * Realm through isUnavailable.
         */
        private void bindBannerState(ViewHolder holder, NextEventORM event) {
            if (isUnavailable(event)) {
                holder.banner.setAlpha(0.67f);
            } else {
                holder.banner.setAlpha(1f);
            }

            holder.banner.setContentDescription(event.getName());
        }

        private void loadBanner(ViewHolder holder, NextEventORM event) {
            // The banner image comes from the event's category, not from the event itself.
            String categoryImage = EventRepository.getImageUrl("category", event.getCategory(), null).toString();

            ImageHelper
                    .getInstance()
                    .loadImage(
                            context,
                            categoryImage,
                            holder.banner
                    );
        }

        /**
         * Rows that ended before midnight today are dimmed. buildQuery fixed its cutoff when it
         * ran, so after the day rolls over, an event that ended the previous day is still in the
         * live results and gets dimmed here.
         */
        private void applyPastStyle(ViewHolder holder, NextEventORM event) {
            DateTime now = DateTime.now().withHourOfDay(0).withMinuteOfHour(0).withSecondOfMinute(0).withMillisOfSecond(0);
            DateTime endOn = new DateTime(event.getEndOn());
            if (endOn.isBefore(now)) {
                holder.cardView.setAlpha(.67f);
            } else {
                holder.cardView.setAlpha(1f);
            }
        }

        private void bindHighlight(ViewHolder holder, NextEventORM event) {
            if (event.getHighlighted()) {
                holder.highlighted.setVisibility(View.VISIBLE);

                holder.highlighted.setText(R.string.HIGHLIGHTED);
                holder.highlighted.setBackgroundResource(R.color.colorPrimary);
            } else {
                // GONE, not INVISIBLE, so unhighlighted cards take no space for the badge.
                holder.highlighted.setVisibility(View.GONE);
            }
        }

        /**
         * ButterKnife.bind fills the annotated fields through
         * NextEventsListFragment$EventsAdapter$ViewHolder_ViewBinding. The itemView field here
         * hides the base class field of the same name and holds the same row view.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.eventCardView)
            CardView cardView;
            @BindView(R.id.label)
            TextView label;
            @BindView(R.id.eventBanner)
            ImageView banner;
            @BindView(R.id.eventDate)
            TextView date;
            @BindView(R.id.eventTitle)
            TextView title;
            @BindView(R.id.eventLocation)
            TextView location;
            @BindView(R.id.highlighted)
            TextView highlighted;

            View itemView;

            public ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);

                this.itemView = view;
            }
        }
    }
}
