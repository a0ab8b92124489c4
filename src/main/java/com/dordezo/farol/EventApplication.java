/*
 * Application object that sets up preferences, date handling, the local database and FarolSdk at
 * startup. Unless the app code is "eventelis", it then runs iBeacon monitoring and ranging through
 * the AltBeacon library. Entering or leaving a monitored region looks up the matching device, its
 * check-in or checkout trigger and that trigger's location in Realm, posts a log for the trigger
 * and the stored user, and starts or stops ranging. Ranging callbacks gather beacon samples into
 * windows closed by a five-second timer and turn the winning beacon into locationId. Regions reach
 * the beacon manager through applyRegions only once setRegions has supplied them and
 * onBeaconServiceConnect has fired, in either order.
 */
package com.dordezo.farol;

import android.support.multidex.MultiDexApplication;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.preference.PreferenceManager;
import android.util.Log;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.activity.MatchActivity;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.codebase.models.FarolDB;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.cloud.DeviceORM;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.codebase.models.cloud.TriggerORM;
import com.dordezo.farol.codebase.models.event.ScheduleORM;
import com.dordezo.farol.codebase.service.Callback;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.codebase.service.NotificationScheduler;
import com.dordezo.farol.support.PreferenceUtil;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.retry.RetryWithDelay;
import com.dordezo.farol.log.LogRepository;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.multi.service.FormsWebLauncher;
import com.dordezo.farol.single.util.BeaconManager2;
import com.dordezo.farol.single.util.BeaconLayout;

import okhttp3.HttpUrl;

import io.realm.exceptions.RealmException;
import io.realm.RealmQuery;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.altbeacon.beacon.powersave.BackgroundPowerSaver;
import org.altbeacon.beacon.startup.BootstrapNotifier;
import org.altbeacon.beacon.startup.RegionBootstrap;

import rx.schedulers.Schedulers;

import net.danlew.android.joda.JodaTimeAndroid;

public class EventApplication extends MultiDexApplication
        implements BootstrapNotifier, RangeNotifier, BeaconConsumer {

    private static final String logTag = EventApplication.class.getSimpleName();
    /**
     * Shared failure handler for every sync step started in syncServices: it logs the message and
     * then hands over to RealmSyncService.finishSync.
     */
    private static Lambda.Error errorHandler = new Lambda.Error() {
        @Override
        public void method(String message) {
            Log.e(logTag, message);
            RealmSyncService.finishSync();
        }
    };
    /**
     * Drives sampleWindowElapsed from a background thread once onCreate schedules it; onTerminate
     * cancels it.
     */
    private Timer timer = new Timer();
    /**
     * Non-null while applyRegions has installed monitoring and stopBeaconMonitoring has not yet
     * removed it; isMonitoring reports exactly this.
     */
    private RegionBootstrap regionBootstrap;
    private BeaconManager beaconManager;
    private List<Region> monitoredRegions;
    /**
     * Location id of the last beacon resolved by didRangeBeaconsInRegion; null until a ranging
     * window has resolved a location.
     */
    private String locationId;
    /**
     * Detached copy made with copyFromRealm at depth 1, so it stays readable after the Realm
     * instance in the region callbacks is closed.
     */
    private TriggerORM currentTrigger;
    /**
     * Created only in onCreate's beacon branch; filled by ranging callbacks and cleared each time
     * a window is resolved.
     */
    private List<Beacon> beaconSamples;
    /**
     * Set to true by the timer thread every five seconds and set back to false by a ranging
     * callback only after a window resolves to a location.
     */
    private boolean sampleWindowElapsed = false;
    private Beacon closestBeacon;
    /**
     * regionsPending and serviceConnected are the two gates applyRegions needs: setRegions raises
     * the first, onBeaconServiceConnect the second, and a completed apply lowers regionsPending
     * again.
     */
    private Boolean regionsPending = false;
    private Boolean serviceConnected = false;

    public EventApplication() {
    }

    /**
     * Runs a full sync for the stored event, then starts the sponsor session; onCreate calls it
     * when no schedule is stored yet.
     */
    public static void start(Context context) {
        sync(context);
        startSession();
    }

    public static void sync(Context context) {
        syncServices(context, null);
    }

    /**
     * Sponsors are synced only after sponsor categories succeed, both for the fixed id passed
     * here; a category failure goes to the empty error lambda, so sponsors are then skipped
     * without any log.
     */
    public static void startSession() {
        RealmSyncService.syncSponsorCategories("5d962fca90eba00012e9c389", () -> {
            RealmSyncService.syncSponsors("5d962fca90eba00012e9c389");
        }, error -> {
        });
    }

    public String getLocationId() {
        return locationId;
    }

    /**
     * A stored project token takes precedence; without one the token held by App is used. onCreate
     * and initialize both pass this value to FarolSdk.
     */
    public String getAuthToken() {
        String projectToken = AppPreferences.getInstance(this).getProjectToken();
        return projectToken == null ? App.get().getToken() : projectToken;
    }

    /**
     * Matches the region's id1, id2 and id3 against a device's uuid, major and minor, then needs
     * the device's first check-in trigger and that trigger's location before posting the check-in
     * log. Each missing link logs and returns from the whole method, which also skips starting
     * ranging below; a RealmException is only logged, and ranging still starts.
     */
    @Override
    public void didEnterRegion(Region region) {
        Log.d(logTag, "Beacon/didEnterRegion/Region:" + region);
        String uuid = region.getId1().toString();
        Integer major = region.getId2().toInt();
        Integer minor = region.getId3().toInt();

        try {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<DeviceORM> deviceQuery = realm.where(DeviceORM.class);
                deviceQuery.equalTo("uuid", uuid);
                deviceQuery.equalTo("major", major);
                deviceQuery.equalTo("minor", minor);
                DeviceORM device = deviceQuery.findFirst();

                if (device == null) {
                    Log.e(logTag, "Beacon/didEnterRegion/No device for region: " + region);
                    return;
                }
                Log.d(logTag, "Beacon/didEnterRegion/Device " + device);

                RealmQuery<TriggerORM> triggerQuery = device.getTriggers().where();
                triggerQuery.equalTo("type", TriggerORM.TYPE_CHECKIN);
                TriggerORM trigger = triggerQuery.findFirst();

                if (trigger == null) {
                    Log.e(logTag, "Beacon/didEnterRegion/No trigger for device: " + device);
                    return;
                }
                Log.d(logTag, "Beacon/didEnterRegion/Trigger " + trigger);

                LocationORM location = trigger.getLocation();
                if (location == null) {
                    Log.e(logTag, "Beacon/didEnterRegion/No location for trigger: " + trigger);
                    return;
                }
                Log.d(logTag, "Beacon/didEnterRegion/Location " + location);

                // The log carries the trigger id and the stored user id; it runs on a new thread,
                // reports back on the main thread and passes through RetryWithDelay(3, 2000)
                // before an error is only logged.
                currentTrigger = realm.copyFromRealm(trigger, 1);
                LogRepository.getInstance().postLog(currentTrigger.getId(), AppPreferences
                        .getInstance(this).getUserId())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .retryWhen(new RetryWithDelay(3, 2000))
                        .subscribe(v -> {
                }, error -> {
                            Log.e(logTag, error.getLocalizedMessage());
                        });
                Log.d(logTag,
                        String.format("Beacon/didEnterRegion/Check-in: %s, %s",
                        currentTrigger.getId(), AppPreferences.getInstance(this).getUserId()));
            }
        } catch (RealmException e) {
            Log.e(logTag, e.getLocalizedMessage());
        }

        try {
            // Ranging feeds didRangeBeaconsInRegion; this object is added as notifier only when
            // none is registered, so repeated region entries do not add it twice.
            beaconManager.startRangingBeaconsInRegion(region);
            if (beaconManager.getRangingNotifiers().isEmpty()) {
                beaconManager.addRangeNotifier(this);
            }
        } catch (RemoteException e) {
            Log.e(logTag, e.getLocalizedMessage());
        }
    }

    /**
     * Mirror of didEnterRegion for leaving a region: it looks up the device's first checkout
     * trigger, posts the checkout log and stops ranging. The same early returns for a missing
     * device, trigger or location leave ranging running for that region.
     */
    @Override
    public void didExitRegion(Region region) {
        Log.d(logTag, "Beacon/didExitRegion/Region:" + region);
        String uuid = region.getId1().toString();
        Integer major = region.getId2().toInt();
        Integer minor = region.getId3().toInt();

        try {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<DeviceORM> deviceQuery = realm.where(DeviceORM.class);
                deviceQuery.equalTo("uuid", uuid);
                deviceQuery.equalTo("major", major);
                deviceQuery.equalTo("minor", minor);
                DeviceORM device = deviceQuery.findFirst();

                if (device == null) {
                    Log.e(logTag, "Beacon/didExitRegion/No device for region: " + region);
                    return;
                }
                Log.d(logTag, "Beacon/didExitRegion/Device " + device);

                RealmQuery<TriggerORM> triggerQuery = device.getTriggers().where();
                triggerQuery.equalTo("type", TriggerORM.TYPE_CHECKOUT);
                TriggerORM trigger = triggerQuery.findFirst();

                if (trigger == null) {
                    Log.e(logTag, "Beacon/didExitRegion/No trigger for device: " + device);
                    return;
                }
                Log.d(logTag, "Beacon/didExitRegion/Trigger " + trigger);

                LocationORM location = trigger.getLocation();
                if (location == null) {
                    Log.e(logTag, "Beacon/didExitRegion/No location for trigger: " + trigger);
                    return;
                }
                Log.d(logTag, "Beacon/didExitRegion/Location " + location);

                currentTrigger = realm.copyFromRealm(trigger, 1);
                LogRepository.getInstance().postLog(currentTrigger.getId(), AppPreferences
                        .getInstance(this).getUserId())
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                        .retryWhen(new RetryWithDelay(3, 2000))
                        .subscribe(v -> {
                }, error -> {
                            Log.e(logTag, error.getLocalizedMessage());
                        });
                Log.d(logTag,
                        String.format("Beacon/didExitRegion/Checkout: %s, %s",
                        currentTrigger.getId(), AppPreferences.getInstance(this).getUserId()));
            }
        } catch (RealmException e) {
            Log.e(logTag, e.getLocalizedMessage());
        }

        try {
            beaconManager.stopRangingBeaconsInRegion(region);
        } catch (RemoteException e) {
            Log.e(logTag, e.getLocalizedMessage());
        }
    }

    /**
     * Left empty; region changes are acted on only through didEnterRegion and didExitRegion.
     */
    @Override
    public void didDetermineStateForRegion(int state, Region region) {
    }

    /**
     * Picks the current location from ranged beacons in windows. A beacon matching the region is
     * sampled when no closest beacon is known or a window has elapsed, and becomes closestBeacon;
     * later beacons nearer than it are sampled too but do not replace it.
     */
    @Override
    public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
        if (beacons.size() == 0) {
            return;
        }

        for (Beacon beacon : beacons) {
            if (region.matchesBeacon(beacon)) {
                Log.d(logTag, "Beacon id=" + beacon.getId1() + " distance=" + beacon.getDistance());
                if (closestBeacon == null || sampleWindowElapsed) {
                    closestBeacon = beacon;
                    beaconSamples.add(beacon);
                }
                // For a beacon just made closest this compares it with itself, so it is not
                // sampled twice.
                if (beacon.getDistance() < closestBeacon.getDistance()) {
                    beaconSamples.add(beacon);
                }
            }
        }

        // Below 10 samples and with the window still open, samples are kept and resolution waits
        // for a later callback.
        if (beaconSamples.size() < 10 && !sampleWindowElapsed) {
            return;
        }
        // Pick the UUID seen most often among the collected samples
        Map<String, Integer> uuids = new HashMap<>();
        for (Beacon beacon : beaconSamples) {
            String uuid = beacon.getId1().toString();
            Integer count = uuids.get(uuid);
            if (count != null) {
                uuids.put(uuid, count + 1);
            } else {
                uuids.put(uuid, 1);
            }
        }
        // Only a strictly higher count replaces the entry, so on a tie the entry met first in
        // HashMap order wins. Example: samples with UUIDs A, A, B count A=2 and B=1, so the first
        // sample with UUID A becomes closestBeacon below.
        Map.Entry<String, Integer> maxEntry = null;
        for (Map.Entry<String, Integer> entry : uuids.entrySet()) {
            if (maxEntry != null && entry.getValue().compareTo(maxEntry.getValue()) <= 0) {
                continue;
            }
            maxEntry = entry;
        }
        for (Beacon beacon : beaconSamples) {
            if (beacon.getId1().toString().equals(maxEntry.getKey())) {
                closestBeacon = beacon;
                break;
            }
        }

        // Samples are dropped once the winner is chosen, so each window starts from an empty list.
        beaconSamples.clear();
        if (closestBeacon == null) {
            return;
        }

        // The winner's uuid, major and minor go through the same device, check-in trigger and
        // location lookup as didEnterRegion, but no log is posted.
        String uuid = closestBeacon.getId1().toString();
        Integer major = closestBeacon.getId2().toInt();
        Integer minor = closestBeacon.getId3().toInt();

        try {
            try (Realm realm = Realm.getDefaultInstance()) {
                RealmQuery<DeviceORM> deviceQuery = realm.where(DeviceORM.class);
                deviceQuery.equalTo("uuid", uuid);
                deviceQuery.equalTo("major", major);
                deviceQuery.equalTo("minor", minor);
                DeviceORM device = deviceQuery.findFirst();

                if (device == null) {
                    Log.e(logTag, "Beacon/didEnterRegion/No device for region: " + region);
                    return;
                }

                RealmQuery<TriggerORM> triggerQuery = device.getTriggers().where();
                triggerQuery.equalTo("type", TriggerORM.TYPE_CHECKIN);
                TriggerORM trigger = triggerQuery.findFirst();

                if (trigger == null) {
                    return;
                }

                LocationORM location = trigger.getLocation();
                if (location == null) {
                    return;
                }

                // Either branch leaves locationId equal to the resolved location's id.
                if (sampleWindowElapsed || !locationId.equals(location.getId())) {
                    locationId = location.getId();
                }

                // The window closes only after a location is found; every earlier return leaves
                // the flag set, so the next callback samples afresh.
                if (sampleWindowElapsed) {
                    sampleWindowElapsed = false;
                }
            }
        } catch (RealmException e) {
            Log.e(logTag, e.getLocalizedMessage());
        }
    }

    public Boolean isMonitoring() {
        return regionBootstrap != null;
    }

    /**
     * Drops the stored regions and the pending flag, so applyRegions logs and does nothing until
     * setRegions is called again; monitoring already running is not stopped.
     */
    public void clearRegions() {
        monitoredRegions = null;
        regionsPending = false;
    }

    public void refreshDeviceMonitoring() {
        updateDeviceMonitoring(this);
    }

    /**
     * Marks the beacon service usable and applies any regions that setRegions stored before
     * binding finished.
     */
    @Override
    public void onBeaconServiceConnect() {
        serviceConnected = true;
        applyRegions();
    }

    /**
     * Order matters: preference defaults, Joda time and FarolDB are set up before the token is
     * read and before any Realm query below.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // With readAgain false, each preference file's defaults are written only the first time.
        PreferenceManager.setDefaultValues(this, R.xml.settings, false);
        PreferenceManager.setDefaultValues(this, R.xml.filters, false);
        JodaTimeAndroid.init(this);
        FarolDB.setup(this);

        String token = getAuthToken();
        Locale locale = getResources().getConfiguration().locale;
        try {
            ApplicationInfo appInfo = getPackageManager()
                .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = appInfo.metaData;
            String farolEnv = bundle.getString("FarolEnv");
            String farolApiUrl = bundle.getString("FarolApiUrl");
            Boolean debug = false;

            // An empty FarolApiUrl selects the host by FarolEnv: "test" and "local" use fixed
            // builders, any other value the SDK default. A non-empty value is parsed and used
            // directly, and debug stays false in every branch.
            if (farolApiUrl.isEmpty()) {
                switch (farolEnv) {
                    case "test":
                        FarolSdk.getInstance().initializeWithUrl(
                            this, token, locale, debug, new HttpUrl.Builder()
                                .scheme("https")
                                .host("test.api.example")
                                .port(FarolSdk.defaultPort).build());
                        break;
                    case "local":
                        FarolSdk.getInstance().initializeWithUrl(
                            this, token, locale, debug, new HttpUrl.Builder()
                                .scheme("http")
                                .host("10.0.2.2")
                                .port(3000).build());
                        break;
                    default:
                        FarolSdk.getInstance().initialize(this, token, locale, debug);
                        break;
                }
            } else {
                FarolSdk.getInstance().initializeWithUrl(
                    this, token, locale, debug, HttpUrl.parse(farolApiUrl));
            }
        } catch (PackageManager.NameNotFoundException e) {
            FarolSdk.getInstance().initialize(this, token, locale, false);
        }
        // The forms launcher receives the same token and locale as the SDK.
        FormsWebLauncher.getInstance().init(this, token, locale);

        // Beacon features run for every app code except "eventelis"; for that code beaconManager
        // and beaconSamples stay null.
        if (!App.get().getCode().equals("eventelis")) {
            beaconSamples = new ArrayList<>();
            // Closes a sampling window every five seconds
            timer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    sampleWindowElapsed = true;
                }
            }, 0, 5000);

            NotificationScheduler.scheduleBackgroundServices(this);
            // Only iBeacon layouts are parsed; bind later leads to onBeaconServiceConnect, which
            // applies any regions already set.
            beaconManager = BeaconManager.getInstanceForApplication(this);
            beaconManager.getBeaconParsers().add(
                    new BeaconParser().setBeaconLayout(BeaconLayout.IBEACON.getLayout()));

            beaconManager.bind(this);
            new BackgroundPowerSaver(this);

            try {
                try (Realm realm = Realm.getDefaultInstance()) {
                    // An empty schedule table triggers a full sync and session start; with stored
                    // schedules nothing is synced here.
                    if (realm.where(ScheduleORM.class).count() == 0L) {
                        start(this);
                    }
                }
            } catch (RealmException e) {
                Log.e(logTag, e.getLocalizedMessage());
            }
        }
    }

    /**
     * FarolSdk counts as initialised only with a non-empty token, so onCreate leaves it
     * uninitialised while no token is stored.
     */
    public Boolean isInitialized() {
        return FarolSdk.getInstance().isInitialized();
    }

    /**
     * Sets FarolSdk up again with the token stored now, at the manifest's FarolApiUrl when it is
     * given, else at the default host.
     */
    public void initialize() {
        // Unlike onCreate it ignores FarolEnv, tolerates a missing FarolApiUrl and leaves
        // FormsWebLauncher untouched.
        String token = getAuthToken();
        Locale locale = getResources().getConfiguration().locale;
        try {
            Bundle bundle = getPackageManager()
                .getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA).metaData;
            String farolApiUrl = bundle.getString("FarolApiUrl");
            if (farolApiUrl != null && !farolApiUrl.isEmpty()) {
                FarolSdk.getInstance().initializeWithUrl(
                    this, token, locale, false, HttpUrl.parse(farolApiUrl));
                return;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(logTag, e.toString());
        }
        FarolSdk.getInstance().initialize(this, token, locale, false);
    }

    /**
     * Cancels the window timer so it stops setting sampleWindowElapsed.
     */
    @Override
    public void onTerminate() {
        timer.cancel();
        super.onTerminate();
    }

    /**
     * Asks BeaconManager2 for its regions only when it reports itself ready, and discards the
     * returned value. syncServices calls this after triggers are synced; refreshDeviceMonitoring
     * calls it on demand.
     */
    public static void updateDeviceMonitoring(Context context) {
        Boolean isReady = BeaconManager2.getInstance(context).isBeaconReady();
        Log.d(logTag, "updateDeviceMonitoring: " + isReady.toString());
        if (isReady) {
            BeaconManager2.getInstance(context).getBeaconRegions();
        }
    }

    /**
     * Disables the bootstrap, then stops monitoring each region the beacon manager still lists.
     */
    public void stopBeaconMonitoring() {
        if (regionBootstrap != null) {
            regionBootstrap.disable();
            regionBootstrap = null;
            Log.d(logTag, "disableBeaconMonitoring");
        }
        try {
            for (Region region : beaconManager.getMonitoredRegions()) {
                try {
                    if (beaconManager.getMonitoredRegions().contains(region)) {
                        beaconManager.stopMonitoringBeaconsInRegion(region);
                    }
                } catch (RemoteException e) {
                    Log.e(logTag, e.toString());
                }
            }
        } catch (NullPointerException e) {
            Log.e(logTag, e.toString());
        }
    }

    /**
     * An empty list only logs a warning, leaving earlier regions and the pending flag as they
     * were; a non-empty list replaces them and waits for applyRegions.
     */
    public void setRegions(List<Region> regions) {
        if (regions.size() > 0) {
            monitoredRegions = regions;
            regionsPending = true;
        } else {
            Log.w(logTag, "No regions to be scanned for beacons!");
        }
    }

    /**
     * Reconciles monitoring with monitoredRegions: listed regions not yet monitored are started,
     * and monitored regions missing from the list are stopped. Example: stored A, B with A being
     * new and C monitored starts A and stops C. A RemoteException part way through still clears
     * regionsPending.
     */
    public void applyRegions() {
        if (monitoredRegions == null || monitoredRegions.size() <= 0) {
            Log.d(logTag, "No regions added. Cannot apply regions.");
            return;
        }
        if (serviceConnected && regionsPending) {
            // A new RegionBootstrap is made on every apply, which also makes isMonitoring true.
            regionBootstrap = new RegionBootstrap(this, monitoredRegions);
            try {
                for (Region region : monitoredRegions) {
                    if (!beaconManager.getMonitoredRegions().contains(region)) {
                        beaconManager.startMonitoringBeaconsInRegion(region);
                    }
                }
                for (Region region : beaconManager.getMonitoredRegions()) {
                    if (!monitoredRegions.contains(region)) {
                        beaconManager.stopMonitoringBeaconsInRegion(region);
                    }
                }
            } catch (RemoteException e) {
                Log.e(logTag, e.toString());
            }
            regionsPending = false;
        } else {
            Log.d(logTag, "Regions already applied or service not available yet!");
        }
    }

    /**
     * An event id of "0" returns before any listener or job is registered; otherwise a given
     * callback is registered before the jobs start.
     */
    public static void syncServices(
            Context context, Callback callback) {
        AppPreferences prefs = AppPreferences.getInstance(context);
        String eventId = prefs.getEventId();
        if (eventId.equals("0")) {
            return;
        }
        String userId = prefs.getUserId();
        if (callback != null) {
            RealmSyncService.addPendingListener(callback);
        }
        // 9 equals the steps below that report through onSyncCompleted: tracks, locations,
        // categories, triggers, exhibitors, speakers, sessions, tag groups and tags. The
        // feature-gated syncs and syncEntities pass no completion callback and fall outside that
        // count.
        RealmSyncService.setMinSyncCount(9);

        RealmSyncService.syncTracks(eventId, userId, RealmSyncService::onSyncCompleted, errorHandler);
        RealmSyncService.syncLocations(eventId, RealmSyncService::onSyncCompleted, errorHandler);
        EventSyncIntentService.syncCategories(() -> {
            RealmSyncService.onSyncCompleted();
        }, errorHandler);
        // Only the trigger step also refreshes device monitoring, after reporting completion. It
        // links each trigger to its stored device, so it starts once the devices are stored.
        RealmSyncService.syncDevices(() -> {
            RealmSyncService.syncTriggers(() -> {
                RealmSyncService.onSyncCompleted();
                updateDeviceMonitoring(context);
            }, errorHandler);
        }, errorHandler);
        RealmSyncService.syncExhibitors(eventId, RealmSyncService::onSyncCompleted, errorHandler);
        RealmSyncService.syncSpeakers(eventId, RealmSyncService::onSyncCompleted, errorHandler);
        RealmSyncService.syncSessions(eventId, userId, RealmSyncService::onSyncCompleted, errorHandler);
        RealmSyncService.syncTagGroups(eventId, RealmSyncService::onSyncCompleted, errorHandler);
        RealmSyncService.syncTags(eventId, RealmSyncService::onSyncCompleted, errorHandler);

        // Agenda needs the feature and a login; users also need chat authorisation; matches also
        // need PreferenceUtil to be initialised and a stored matchmaking key.
        if (App.getFeature("myagenda") != null) {
            if (prefs.isLoggedIn()) {
                RealmSyncService.syncAgenda(eventId, userId);
            }
        }
        if (App.getFeature("chat") != null) {
            if (prefs.isLoggedIn() && prefs.getChatAuthorized()) {
                RealmSyncService.syncUsers(userId);
            }
        }
        if (App.getFeature("push") != null) {
            RealmSyncService.syncNotifications();
        }
        if (App.getFeature("matchmaking") != null) {
            RealmSyncService.syncCompanies(eventId, userId);
            if (PreferenceUtil.isInitialized()) {
                if (PreferenceUtil.getString(MatchActivity.MATCHMAKING_KEY, null) != null) {
                    RealmSyncService.syncMatches(eventId, userId);
                }
            }
        }

        RealmSyncService.syncEntities();
    }
}
