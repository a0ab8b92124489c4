/*
 * Routes the app's entry point and, once onboarding, login and permission setup are behind the
 * user, hosts the navigation drawer. onCreate picks the first matching screen among onboarding,
 * the login flow and the permission wizard, starts it and finishes this activity; only when none
 * applies does it build the layout, start background sync and push registration, and create the
 * NavigationDrawer. onResume and onPause pair up: resume schedules the unread-chat pin check and
 * watches connectivity, and pause cancels that check by its tag and logs the finish event. The
 * static onboardingShown flag is shared by every instance in the process.
 */
package com.dordezo.farol.codebase.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.farol.bridges.R;
import com.dordezo.farol.EventApplication;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.app.AppMenuItem;
import com.dordezo.farol.codebase.models.app.AppMenuSection;
import com.dordezo.farol.codebase.models.event.ChatORM;
import com.dordezo.farol.codebase.models.event.MessageORM;
import com.dordezo.farol.codebase.service.NotificationScheduler;
import com.dordezo.farol.codebase.service.NotificationRegistrationService;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.k.navigation.NavigationDrawer;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.LoginNavigator;
import com.dordezo.farol.support.PreferenceUtil;
import com.dordezo.farol.timer.TimerManager;
import com.dordezo.farol.wifi.WifiHelper;
import com.dordezo.farol.multi.fragment.SearchFilterFragment;
import com.dordezo.farol.multi.service.BootCompleteBroadcastReceiver;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.single.activity.PermissionWizardActivity;
import com.dordezo.farol.single.util.BeaconManager2;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.exceptions.RealmException;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class MainActivity extends RxAppCompatActivity {

    private static final String logTag = MainActivity.class.getSimpleName();
    /**
     * Process-wide flag, set to true at the end of every onCreate, so the onboarding branch can
     * run at most once per process; the persisted onboardingSkipped preference stops it across
     * launches.
     */
    private static Boolean onboardingShown;
    /**
     * Evaluates to "MainActivity.deepLinkKey". When an intent carries any string under this key,
     * onCreate syncs notifications and opens the push feature.
     */
    public static final String DEEP_LINK_EXTRA = logTag + ".deepLinkKey";

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;

    private Snackbar noInternetSnackbar;

    private NavigationDrawer drawerHelper;

    /**
     * Read at construction and read again in onCreate; the onCreate value is the one used for the
     * onboarding decision.
     */
    private AppFeature preLoginOnboarding = App.getFeature("preLoginOnboarding");


    static {
        // onboardingShown has no initializer, so it starts null; this block makes it false so that
        // the unboxing in onCreate's !onboardingShown never meets null.
        if(onboardingShown==null){
            onboardingShown = false;
        }
    }

    /**
     * Offers to join the network named by the connect_to_wifi feature's ssid attribute. It returns
     * silently when the feature is absent, Wi-Fi is off, the ssid is empty, the device is already
     * on that ssid, or the user earlier chose Never.
     */
    private void promptWifiConnection(){

        AppFeature wifiFeature = App.getFeature("connect_to_wifi");
        if(wifiFeature==null) return;

        if (WifiHelper.isWifiEnabled()) {

            String ssid = wifiFeature.getAttributeValue("ssid");
            if(ssid==null || ssid.isEmpty() || WifiHelper.getConnectedSsid().equals(ssid)) return;

            // "never" is the only stored value that suppresses the prompt; an unset key reads as
            // "" and lets the dialog show.
            String deny = PreferenceUtil.getString("REQUEST_WIFI_AUTO_CONNECT", "");
            if(deny.equals("never")) return;

            AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity.this);
            builder.setIcon(R.drawable.games_ios);
            builder.setTitle(R.string.CONNECT_TO_WIFI);
            builder.setMessage(R.string.DO_YOU_WANT_TO_CONNECT_TO_EVENT_WIFI);

            builder.setPositiveButton(R.string.YES, (dialog, which) -> {
                connectToWifi(ssid, wifiFeature);
            });

            builder.setNegativeButton(R.string.NEVER, (dialog, which) -> {
                PreferenceUtil.putString("REQUEST_WIFI_AUTO_CONNECT", "never");
            });

            builder.setNeutralButton(R.string.NOT_NOW, (dialog, which) -> {
                // Do nothing
            });

            // The dialog can't be cancelled, so the user must pick one of the three buttons; Not
            // now stores nothing, and the prompt returns the next time this runs.
            builder.setCancelable(false);
            AlertDialog alert = builder.create();
            alert.show();

        }
    }

    /**
     * Acts only on API 23 and up with coarse location granted, since reading scan results on those
     * versions requires location permission; on older versions or without the permission, nothing
     * happens.
     */
    private void connectToWifi(final String ssid, final AppFeature wifiFeature) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {

                WifiHelper.scanNetworks(results -> {
                    for(ScanResult result : results){
                        // Any double quotes are removed before the exact comparison, so "\"Hall\""
                        // and "Hall" match.
                        String availableSSID = result.SSID.replace("\"", "");
                        if(availableSSID.equals(ssid)){
                            String password = wifiFeature.getAttributeValue("password");
                            String auth = wifiFeature.getAttributeValue("security");
                            // Password and security type come from the same feature; only the
                            // first matching scan result triggers a connect, and then the loop
                            // stops.
                            WifiHelper.connect(new WifiHelper.WifiCredentials(ssid, password, auth));
                            break;
                        }
                    }
                });
            }
        }
    }

    /**
     * Shows a pin on the drawer's chat item when any chat has unread messages for the current
     * user. The check is deferred through TimerManager with delay 5000 under the tag
     * tag_of_chat_pin, which clearChatPin cancels, and the work then runs on the UI thread because
     * it changes drawer views. Without a stored user id nothing is scheduled.
     */
    @Deprecated
    protected void refreshChatPin() {
        // Initializes the application if it isn't yet, before the deferred Realm work is
        // scheduled.
        EventApplication eventApplication = ((EventApplication) getApplicationContext());
        if(!eventApplication.isInitialized()) {
            eventApplication.initialize();
        }

        String userId = AppPreferences.getInstance(this).getUserId();
        if (userId!=null) {
            TimerManager.getInstance().schedule(() -> {
                runOnUiThread(() -> {
                    boolean showPin = false;

                    try {
                        Realm realm = Realm.getDefaultInstance();
                        RealmResults<ChatORM> chats = realm.where(ChatORM.class).findAll();

                        // Stops at the first chat with at least one unread message; with no chats,
                        // showPin stays false and the pin is cleared.
                        for(ChatORM chat : chats){
                            if(MessageORM.getUnread(chat.getId(), userId).size()>0){
                                showPin = true;
                                break;
                            }
                        }
                        realm.close();

                        if(showPin) {
                            drawerHelper.setActionView("chat", R.layout.menu_pin);
                        }else{
                            drawerHelper.clearActionView("chat");
                        }

                    } catch (RealmException e) {
                        // Realm errors and invalidated objects are only logged, and the pin keeps
                        // its current state.
                        Log.e(logTag, e.getLocalizedMessage());
                    } catch (IllegalStateException e) {
                        Log.e(logTag, "Invalidated object trying to be accessed on Realm. ERROR: " + e.getMessage());
                    }
                });
            }, 5000, "tag_of_chat_pin");
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // drawerHelper exists only when onCreate took the main branch, hence the null check; the
        // drawer uses this result for picking the profile image.
        if(drawerHelper !=null) {
            drawerHelper.handleProfileImageResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so this activity stays
        // alive and back does not pop it.
        moveTaskToBack(true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // PreferenceUtil is read in the branches below, so it is set up here if nothing has done
        // so yet.
        if(!PreferenceUtil.isInitialized()) PreferenceUtil.init(this);

        AppFeature feature = App.getFeature("preLoginOnboarding");
        preLoginOnboarding = feature;

        // Exactly one branch runs, checked in this order: onboarding, then login, then the
        // permission wizard, and otherwise the main screen.
        if(preLoginOnboarding!=null
                && !onboardingShown
                && !PreferenceUtil.contains("onboardingSkipped"))
        {

            Intent onBoardingIntent = new Intent(getBaseContext(), OnboardingActivity.class);

            // The pages attribute must be a decimal integer string, or Integer.valueOf throws
            // NumberFormatException; the value becomes the slide count that OnboardingActivity
            // loops over.
            Integer pages = Integer.valueOf(feature.getAttributeValue("pages"));
            onBoardingIntent.putExtra(OnboardingActivity.EXTRA_NUMBER_OF_SLIDES, pages);

            onBoardingIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivityForResult(onBoardingIntent, 37);
            // Each early branch finishes this activity; OnboardingActivity comes back here through
            // launch when login isn't needed.
            finish();

        } else if(AppPreferences.getInstance(this).shouldShowLogin()){

            LoginNavigator.openLoginFlow(this);
            finish();

        } else if(!BeaconManager2.getInstance(this).canSkipPermissionRequest()) {
            Intent permissionIntent = new Intent(this, PermissionWizardActivity.class);
            permissionIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                    | Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(permissionIntent);
            finish();
        } else {

            setContentView(R.layout.activity_main);

            ButterKnife.bind(this);

            setSupportActionBar(toolbar);

            promptWifiConnection();


            // Sync registers only for the Eventelis app
            if (App.get().getCode().equals("eventelis")) {
                EventSyncIntentService.syncRegisters();
            }


            // The sync alarm, the first service run and the boot receiver are enabled together,
            // and only while no alarm is scheduled, so repeated launches don't restart them.
            if (EventSyncIntentService.isAlarmScheduled(this) == false) {
                EventSyncIntentService.setAlarmEnabled(this, true);
                startService(new Intent(this, EventSyncIntentService.class));
                BootCompleteBroadcastReceiver.setReceiverEnabled(this, true);
            }

            // Enabling push notifications
            AppFeature pushFeature = App.getFeature("push");
            if (null != pushFeature) {
                NotificationRegistrationService.startRegistration(this);
            }

            // The first item of the first side-menu section becomes the drawer's default feature;
            // the casts rely on that menu layout.
            AppMenuItem defaultFeature = (AppMenuItem) ((AppMenuSection) App.get()
                    .getMenu().getSide().first())
                    .getFeatures().first();

            AppFeature nullableFeature = App.getFeature(defaultFeature.getFeatureId());

            NotificationScheduler.scheduleBackgroundServices(this);

            drawerHelper = new NavigationDrawer(
                    nullableFeature, MainActivity.this, (DrawerLayout) findViewById(R.id.drawer_layout),
                    (NavigationView) findViewById(R.id.nav_view), toolbar
            );

            SearchFilterFragment.Companion.populateDefaultFilters(this);

            if (getIntent().getStringExtra(DEEP_LINK_EXTRA) != null) {
                RealmSyncService.syncNotifications();
                drawerHelper.getFeatureContainer().openFeature(pushFeature);
            }

        }
        // Runs on every path, including the ones that finish early.
        onboardingShown = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with refreshChatPin in onResume, so a check scheduled on resume is cancelled on
        // pause.
        clearChatPin();
        AnalyticsTracker.trackEvent(this, AnalyticsEvent.appFinish);
    }

    @Override
    protected void onResume() {
        super.onResume();

        refreshChatPin();


        // A new indefinite snackbar is built on each resume; it stays up until connectivity
        // returns or Dismiss is tapped.
        noInternetSnackbar = Snackbar.make(drawerLayout,
            String.format("%s", this.getString(R.string.NO_INTERNET_CONNECTION)), Snackbar.LENGTH_INDEFINITE);

        noInternetSnackbar.setAction(R.string.DISMISS, view -> {
            noInternetSnackbar.dismiss();
        });

        // bindToLifecycle ends this subscription at the lifecycle event opposite the one it was
        // made in, here onPause, so each resume has one live watcher. The debounce waits 100 ms of
        // quiet, so a burst of state changes yields only the last one, and any state other than
        // CONNECTED shows the snackbar.
        com.github.pwittchen.reactivenetwork.library.ReactiveNetwork.observeNetworkConnectivity(MainActivity.this)
            .subscribeOn(Schedulers.io())
            .compose(this.bindToLifecycle())
            .debounce(100L, TimeUnit.MILLISECONDS)
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(state -> {
                if (state.getState() == android.net.NetworkInfo.State.CONNECTED) {
                    noInternetSnackbar.dismiss();
                } else {
                    noInternetSnackbar.show();
                }
            });

        AnalyticsTracker.trackEvent(this, AnalyticsEvent.appStart);
    }

    @Deprecated
    protected void clearChatPin() {
        // Cancels only the scheduled check; a pin that is already shown stays on the drawer.
        TimerManager.getInstance().cancel("tag_of_chat_pin");
    }

    /**
     * NEW_TASK allows starting from a context that isn't an activity, and CLEAR_TOP removes any
     * activities above an existing MainActivity in its task.
     */
    public static void launch(Context context) {
        Intent main = new Intent(context, MainActivity.class);
        main.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(main);
    }
}
