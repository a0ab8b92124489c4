/*
 * Turns an app feature description into a screen or an action. openFeature is the public entry
 * point: it logs an analytics event, sends features that need a login to the login flow, and
 * handles the contact, logout and external-app templates itself. It hands every other template to
 * showFragment. showFragment maps the template string, sometimes together with the feature id, its
 * attributes or the app type, to a fragment, or starts an activity or a dialog instead. A built
 * fragment is kept in currentFragment and swapped into the container whose id the constructor
 * received. Some fragments get this dispatcher back through withFeatureManager, so they can open
 * further features through it.
 */
package com.dordezo.farol.k.navigation;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.farol.bridges.R;
import com.dordezo.farol.EventApplication;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.codebase.activity.MatchActivity;
import com.dordezo.farol.codebase.features.templates.adapters.CompanyAdapter;
import com.dordezo.farol.codebase.features.templates.adapters.CouponAdapterRealm;
import com.dordezo.farol.codebase.features.templates.adapters.MatchAdapter;
import com.dordezo.farol.codebase.features.templates.adapters.NotificationAdapter;
import com.dordezo.farol.codebase.features.templates.adapters.OrderAdapter;
import com.dordezo.farol.codebase.features.templates.adapters.RegistrationUserAdapter;
import com.dordezo.farol.codebase.features.templates.adapters.TopicAdapter;
import com.dordezo.farol.codebase.features.templates.fragments.AboutFragment;
import com.dordezo.farol.codebase.features.templates.fragments.DefaultFragment;
import com.dordezo.farol.codebase.features.templates.fragments.ListFragment;
import com.dordezo.farol.codebase.features.templates.fragments.QRcodeFragment;
import com.dordezo.farol.codebase.features.templates.fragments.TextFragment;
import com.dordezo.farol.codebase.features.templates.fragments.WebFragment;
import com.dordezo.farol.codebase.models.EntityORM;
import com.dordezo.farol.codebase.models.FarolDB;
import com.dordezo.farol.codebase.models.OrderORM;
import com.dordezo.farol.codebase.models.RegisterIndexORM;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.service.NotificationScheduler;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.IntentFactory;
import com.dordezo.farol.support.LoginNavigator;
import com.dordezo.farol.support.NotificationHelper;
import com.dordezo.farol.support.PreferenceUtil;
import com.dordezo.farol.multi.activity.PreferencesActivity;
import com.dordezo.farol.multi.fragment.HomeFragment;
import com.dordezo.farol.multi.fragment.SearchFilterFragment;
import com.dordezo.farol.multi.service.BootCompleteBroadcastReceiver;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.multi.service.FormsWebLauncher;
import com.dordezo.farol.single.activity.ContentGuideWizardActivity;
import com.dordezo.farol.single.fragment.AgendaFragment;
import com.dordezo.farol.single.fragment.ChatListFragment;
import com.dordezo.farol.single.fragment.EventGuideFragment;
import com.dordezo.farol.single.fragment.EventMapFragment;
import com.dordezo.farol.single.fragment.ExhibitorListFragment;
import com.dordezo.farol.single.fragment.FeatureButtonsFragment;
import com.dordezo.farol.single.fragment.GameFragment;
import com.dordezo.farol.single.fragment.HomeSingleFragment;
import com.dordezo.farol.single.fragment.KeynoteFragment;
import com.dordezo.farol.single.fragment.SocialFragment;
import com.dordezo.farol.single.fragment.SpeakerListFragment;
import com.dordezo.farol.single.fragment.SponsorListFragment;
import com.dordezo.farol.single.fragment.TrackTabsFragment;
import com.dordezo.farol.user.UserPreferences;
import com.dordezo.farol.user.UserRepository;

import io.realm.Realm;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

/**
 * Dynamic Screen loader based on the model
 */

public class FeatureDispatcher {

    public static final String TAG = "i";

    /**
     * Fragment last built by showFragment. It starts null and is only overwritten, never reset to
     * null, so cases that start an activity or show a dialog leave it holding the earlier
     * fragment.
     */
    private Fragment currentFragment = null;

    private AppCompatActivity activity;

    /**
     * View id of the container whose content showFragment replaces on each successful build.
     */
    private int containerId;

    /**
     * Creates a new Feature Dispatcher
     *
     * @param activity cannot be null, needs to be AppCompatActivity
     * @param id       of the container in which the Dispatcher will place the child fragment
     */
    public FeatureDispatcher(@NonNull AppCompatActivity activity, int id) {
        this.activity = activity;
        this.containerId = id;
    }

    /**
     * Builds the Fragment accordingly to the Template of the given Feature.
     * It then calls FragmentTransaction to place the new Fragment in the container set during
     * initialization.
     *
     * @param feature Feature which has at least its template set.
     */
    protected void showFragment(AppFeature feature) {
        // Shared by the cases that need withFeatureManager(this), so the built fragment can call
        // back into openFeature.
        FeatureFragment.FeatureFragmentBuilder builder;
        //Instances FragmentTransaction from the activity in which the fragment will be placed
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

        //Decides the framework specific Fragment accordingly to the template
        switch (feature.getTemplate()) {
            case "about":
                currentFragment = AboutFragment.newInstance(feature);
                break;
            case "home":
                // A home feature whose "type" attribute is "coupon" becomes a coupon list.
                // Otherwise the app type decides, and only the single-type home receives this
                // dispatcher.
                if (feature.getAttributeValue("type") != null && feature.getAttributeValue("type").equals("coupon")) {
                    currentFragment = ListFragment.newInstance(feature, new CouponAdapterRealm(activity));
                } else {
                    if (App.get().getType().equals("multi")) {
                        currentFragment = new FeatureFragment.FeatureFragmentBuilder(HomeFragment.class, feature).build();
                    } else {
                        builder = new FeatureFragment.FeatureFragmentBuilder(HomeSingleFragment.class,feature);
                        builder.withFeatureManager(this);
                        currentFragment = builder.build();
                    }
                }
                break;
            case "speakers":
                // In a multi app the speakers template lists every EntityORM row in the default
                // Realm. In a single app the feature id decides, so an id of "exhibitors" reuses
                // the exhibitor list under the speakers template.
                if (App.get().getType().equals("multi")) {
                    currentFragment = ListFragment.newInstance(feature, new TopicAdapter(activity, Realm.getDefaultInstance().where(EntityORM.class).findAll()));
                }else if(feature.getId().equals("exhibitors")){
                    currentFragment = ExhibitorListFragment.newInstance(feature);
                }else {
                    currentFragment = SpeakerListFragment.newInstance(feature);
                }
                break;
            case "sessions":
                currentFragment = TrackTabsFragment.newInstance(null, feature);
                break;
            case "keynotes":
                currentFragment = KeynoteFragment.newInstance(feature);
                break;
            case "exhibitors":
                currentFragment = ExhibitorListFragment.newInstance(feature);
                break;
            case "sponsors":
                String templateName = feature.getTemplate();
                switch (templateName) {
                    case "sponsors":
                        currentFragment = SponsorListFragment.newInstance(feature);
                        break;
                    case "web":
                        currentFragment = GameFragment.newInstance(feature);
                        break;
                }
                break;
            case "myagenda":
                currentFragment = AgendaFragment.newInstance(feature);
                break;
            case "social":
                currentFragment = SocialFragment.newInstance(feature);
                break;
            case "eventmap":
                // eventmap and floorplan1 both open the "floorplan1" map. loadMapSize gets the
                // activity before the fragment is placed in the container.
                EventMapFragment map = EventMapFragment.newInstance("floorplan1", feature);
                map.loadMapSize(activity);
                currentFragment = map;
                break;
            case "floorplan1":
                map = EventMapFragment.newInstance("floorplan1", feature);
                map.loadMapSize(activity);
                currentFragment = map;
                break;
            case "floorplan2":
                map = EventMapFragment.newInstance("floorplan2", feature);
                map.loadMapSize(activity);
                currentFragment = map;
                break;
            case "eventguide":
                currentFragment = EventGuideFragment.newInstance(feature);
                break;
            case "content_guide":
                // Opens a separate activity, and currentFragment is not reassigned in this case.
                activity.startActivity(new Intent(activity, ContentGuideWizardActivity.class));
                break;
            case "settings":
            case "filters":
                // settings and filters share one activity, which receives the template name as the
                // "template" extra to tell the two apart.
                activity.startActivity(new Intent(activity, PreferencesActivity.class).putExtra("template", feature.getTemplate()));
                break;
            case "qrcodeReader":
                builder = new FeatureFragment.FeatureFragmentBuilder(QRcodeFragment.class, feature);
                builder.withFeatureManager(this);
                currentFragment = builder.build();
                break;
            case "push":
                currentFragment = ListFragment.newInstance(feature, new NotificationAdapter(activity));
                break;
            case "web":
                // Inside the web template the feature id decides: game, two form screens built
                // through FormsWebLauncher, profile, or a plain WebFragment for any other id.
                switch (feature.getId()) {
                    case "game":
                        currentFragment = GameFragment.newInstance(feature);
                        break;
                    case "require_slot":
                        // The list names the form and the map carries its parameters. The user id
                        // comes from AppPreferences, and cnpj is the stored matchmaking value,
                        // which is null when none is stored.
                        Intent intent = FormsWebLauncher.getInstance()
                                .createIntentWithParams(R.color.colorPrimary, new ArrayList<String>() {{
                                    add("require_slot");
                                }}, new HashMap<String, String>() {{
                                    put("user_id", AppPreferences.getInstance(activity).getUserId());
                                    put("cnpj", PreferenceUtil.getString(MatchActivity.MATCHMAKING_KEY, null));
                                }});
                        activity.startActivity(intent);
                        break;
                    case "poll":
                        intent = FormsWebLauncher.getInstance()
                                .createIntentWithParams(R.color.colorPrimary, new ArrayList<String>() {{
                                    add("poll");
                                }}, new HashMap<String, String>() {{
                                    put("user_id", AppPreferences.getInstance(activity).getUserId());
                                }});
                        activity.startActivity(intent);
                        break;
                    case "profile":
                        // For one app code the profile is a fragment created by class name through
                        // Fragment.instantiate. Every other app opens the "profile" form in a
                        // separate activity.
                        if (App.get().getCode().equals("gubbo")) {
                            currentFragment = Fragment.instantiate(activity, "com.dordezo.farol.multi.fragment.ProfileFragment");
                        } else {
                            intent = FormsWebLauncher.getInstance()
                                    .createIntentWithParams(R.color.colorPrimary, new ArrayList<String>() {{
                                        add("profile");
                                    }}, new HashMap<String, String>() {{
                                        put("user_id", AppPreferences.getInstance(activity).getUserId());
                                    }});
                            activity.startActivity(intent);
                        }
                        break;
                    default:
                        currentFragment = WebFragment.newInstance(feature);
                        break;
                }
                break;
            case "flowButtons":
                builder = new FeatureFragment.FeatureFragmentBuilder(FeatureButtonsFragment.class, feature);
                builder.withFeatureManager(this);
                currentFragment = builder.build();
                break;
            case "chat":
                // The chat list opens only after chat has been authorized. Otherwise
                // showChatPrompt asks and stores the answer, so an accepted prompt shows the list
                // only on a later open.
                if (AppPreferences.getInstance(activity).getChatAuthorized()) {
                    currentFragment = ChatListFragment.newInstance(feature);
                } else {
                    showChatPrompt(activity.getResources().getString(R.string.WZRD_CHAT_TITLE),
                            activity.getResources().getString(R.string.WZRD_CHAT_INTRODUCTION));
                }
                break;
            case "text":
                // buyer_project shows the buttons screen instead of plain text only while a
                // matchmaking value is stored.
                if (feature.getId().equals("buyer_project") && PreferenceUtil.getString(MatchActivity.MATCHMAKING_KEY, null) != null) {
                    builder = new FeatureFragment.FeatureFragmentBuilder(FeatureButtonsFragment.class, feature);
                    builder.withFeatureManager(this);
                    currentFragment = builder.build();
                } else {
                    builder = new FeatureFragment.FeatureFragmentBuilder(TextFragment.class, feature);
                    builder.withFeatureManager(this);
                    currentFragment = builder.build();
                }
                break;
            case "orders":
                // Lists every OrderORM row in the default Realm.
                OrderAdapter adapter = new OrderAdapter(activity, Realm.getDefaultInstance().where(OrderORM.class).findAll());
                currentFragment = ListFragment.newInstance(feature, adapter);
                break;
            case "matchmaking":
                currentFragment = ListFragment.newInstance(feature, new CompanyAdapter(activity));
                break;
            case "match":
                currentFragment = ListFragment.newInstance(feature, new MatchAdapter(activity));
                break;
            case "searchFilter":
                currentFragment = SearchFilterFragment.Companion.newInstance(feature);
                break;
            case "registration_user_list":
                currentFragment = ListFragment.newInstance(feature, new RegistrationUserAdapter(activity));
                break;
            case "exit_matchmaking":
                // Clears the stored matchmaking value first, then opens the buyer_project feature
                // through openFeature when App returns it.
                PreferenceUtil.remove(MatchActivity.MATCHMAKING_KEY);
                feature = App.getFeature("buyer_project");
                if (feature != null) {
                    openFeature(feature);
                }
                // Returns before the commit below, so the transaction begun above is abandoned.
                // Any screen change has already been made by the nested openFeature call.
                return;
            case "close":
                // The "backTo" attribute names the id of the feature to return to. When
                // App.getFeature gives null, nothing is opened.
                feature = App.getFeature(feature.getAttributeValue("backTo"));
                if (feature != null) {
                    openFeature(feature);
                }
                return;
            default:
                // Stays false when any of the three caught exceptions occurs, and the finally
                // block then swaps in DefaultFragment.
                boolean instantiated = false;
                try {
                    // Builds the class name from the template with its first letter upper-cased,
                    // e.g. template "agenda" gives
                    // "com.dordezo.farol.codebase.features.templates.fragments.AgendaFragment".
                    // That class needs a public no-argument constructor and must extend
                    // FeatureFragment. An empty template makes substring throw an exception that
                    // is not caught here. Such an exception leaves the method after the finally
                    // block runs.
                    currentFragment = (FeatureFragment) Class.forName("com.dordezo.farol.codebase.features.templates.fragments." + feature.getTemplate().substring(0, 1).toUpperCase() + feature.getTemplate().substring(1, feature.getTemplate().length()) + "Fragment").newInstance();
                    ((FeatureFragment) currentFragment).setFeature(feature);
                    // Set only after setFeature has run. A ClassCastException from a class that is
                    // not a FeatureFragment is not caught, but the finally block still assigns
                    // DefaultFragment before it propagates.
                    instantiated = true;
                } catch (ClassNotFoundException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                } catch (InstantiationException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                } catch (IllegalAccessException e) {
                    Log.e(TAG, e.getLocalizedMessage());
                } finally {
                    // falls back to the default screen when the template class could not be created
                    if (!instantiated) {
                        currentFragment = DefaultFragment.newInstance(feature);
                    }
                }
                break;
        }

        // replace removes whatever fragments are in the container and adds this one. commit only
        // schedules the change, and the support library throws IllegalStateException if it is
        // called after the activity has saved its state.
        if (currentFragment != null) {
            transaction.replace(containerId, currentFragment);
            transaction.commit();
        }

    }

    protected void sendEmail(AppFeature feature) {
        Uri u = Uri.fromParts(
                "mailto", feature.getAttributeValue("formTo"), null);

        startEmailIntent(activity, u);
    }

    /**
     * Convenience method to uniformize the management of Features
     *
     * @param feature AppFeature to be opened. Can be null if no action is to be taken
     * @return returns false if the feature is null, true otherwise.
     */
    public Boolean openFeature(@Nullable AppFeature feature) {
        // res is never changed, so every non-null feature returns true, whether a screen was
        // shown, the login flow was opened, or nothing happened.
        Boolean res = true;
        if (feature == null) {
            return false;
        } else {
            Map<String, String> eventAttributes = new HashMap<>();
            eventAttributes.put("featureId", feature.getId());
            eventAttributes.put("template", feature.getTemplate());
            // Tracked before the access check, so features that redirect to login are still
            // counted.
            AnalyticsTracker.trackEvent(activity, AnalyticsEvent.feature, eventAttributes);
            //If user not logged in and feature needs user logged in, launch login flow
            if (!AppPreferences.getInstance(activity).isLoggedIn() &&
                    feature.getAccess() != null &&
                    feature.getAccess().equals("logged")) {
                LoginNavigator.openLoginFlow(activity);
            } else {
                switch (feature.getTemplate()) {
                    case "contact":
                        sendEmail(feature);
                        break;
                    case "logout":
                        // Choosing logout while logged out opens the login flow instead.
                        if (AppPreferences.getInstance(activity).isLoggedIn()) {
                            // For one app code, any unsent RegisterIndexORM rows bring up a
                            // confirmation dialog before logout. All other apps log out at once.
                            if (App.get().getCode().equals("eventelis")) {
                                Realm mRealm = Realm.getDefaultInstance();
                                try {
                                    long count = mRealm.where(RegisterIndexORM.class).count();
                                    if (count > 0) {
                                        new AlertDialog.Builder(activity)
                                                .setTitle(activity.getResources().getString(R.string.UNSYNCED_DATA))
                                                .setMessage("Existem dados a serem enviados. Sair e perder os dados?")
                                                .setPositiveButton(R.string.OK, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        logoutAndReset();
                                                    }
                                                })
                                                .setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
                                                    public void onClick(DialogInterface dialog, int whichButton) {
                                                        dialog.dismiss();
                                                    }
                                                })
                                                .create()
                                                .show();
                                    } else {
                                        logoutAndReset();
                                    }
                                } finally {
                                    // The Realm is closed as soon as the count is read, even while
                                    // the dialog stays open, because the dialog callbacks do not
                                    // use it.
                                    if (mRealm != null) {
                                        mRealm.close();
                                    }
                                }
                            } else {
                                logoutAndReset();
                            }
                        } else {
                            LoginNavigator.openLoginFlow(activity);
                        }
                        break;
                    case "app":
                        openExternalApp(feature);
                        break;
                    default:
                        showFragment(feature);
                        break;
                }
            }
        }
        return res;
    }

    protected void showChatPrompt(String title, String message) {
        // API 21 and above gets the Material alert dialog theme. Older versions use the default
        // dialog theme.
        AlertDialog.Builder b = Build.VERSION.SDK_INT >= 21 ? new AlertDialog.Builder(activity, android.R.style.Theme_Material_Dialog_Alert) : new AlertDialog.Builder(activity);
        b.setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Saves chat as true on a new thread and, on success, syncs the users
                        // again on the main thread. Errors are only logged.
                        UserPreferences up = new UserPreferences();
                        Boolean value = true;
                        up.setChat(value);
                        final AppPreferences appPref = AppPreferences.getInstance(activity);
                        UserRepository.getInstance().savePreferences(appPref.getUserId(), up).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe((result) -> {
                                    Log.d(TAG, "Nothing to tell...");
                                    RealmSyncService.syncUsers(AppPreferences.getInstance(activity).getUserId());
                                }, error -> {
                                    Log.e(TAG, error.toString());
                                    if (error instanceof HttpException) {
                                        Log.e(TAG, ((HttpException) error).getMessage());
                                    }
                                });
                        // Runs right away, before the request finishes, so chat stays authorized
                        // locally even if the server save fails.
                        appPref.setChatAuthorized(value);
                    }
                })
                .setNegativeButton(android.R.string.no, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Mirrors the positive button with false, but starts no user sync after a
                        // successful save.
                        UserPreferences up = new UserPreferences();
                        Boolean value = false;
                        up.setChat(value);
                        final AppPreferences appPref = AppPreferences.getInstance(activity);
                        UserRepository.getInstance().savePreferences(appPref.getUserId(), up).subscribeOn(Schedulers.newThread()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                                .subscribe((result) -> Log.d(TAG, "Nothing to tell..."), error -> {
                                    Log.e(TAG, error.toString());
                                    if (error instanceof HttpException) {
                                        Log.e(TAG, ((HttpException) error).getMessage());
                                    }
                                });
                        appPref.setChatAuthorized(value);
                    }
                })
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Opens a chooser to send an e-mail with ACTION_SENDTO as its base
     *
     * @param context passes the context to start the intent
     * @param u       the mailto uri of the recipient
     */
    public static void startEmailIntent(Context context, Uri u) {
        // ACTION_SENDTO with a mailto URI offers only apps that handle e-mail. The subject is the
        // app name, the body is empty, and the chooser title is the SEND_EMAIL string.
        Intent i = new Intent(Intent.ACTION_SENDTO, u);
        i.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name));
        i.putExtra(Intent.EXTRA_TEXT, "");
        context.startActivity(Intent.createChooser(i, context.getString(R.string.SEND_EMAIL)));
    }

    /**
     * Static variant that needs no dispatcher. It reads the "formTo" attribute of the "contact"
     * feature through App and then follows the same path as sendEmail.
     */
    public static void sendContactEmail(Context context) {
        Uri u = Uri.fromParts(
                "mailto", App.getFeatureAttributeValue("contact", "formTo"), null);
        startEmailIntent(context, u);
    }

    /**
     * Tears down the session in a fixed order: it unregisters the device, removes fragments, wipes
     * and recreates data, clears preferences, stops background work, then restarts on a new
     * MainActivity.
     */
    protected void logoutAndReset() {
        NotificationHelper.unregisterDevice(activity);
        try {
            FragmentManager fm = activity.getSupportFragmentManager();
            // Each fragment the manager holds is removed. commitAllowingStateLoss lets this run
            // even after state has been saved, since the activity is finished at the end anyway. A
            // RuntimeException here is logged and does not stop the reset.
            if (fm.getFragments().size() > 0) {
                //ensure we don't have any lingering fragments
                FragmentTransaction fragmentTransaction = fm.beginTransaction();
                for (Fragment f : fm.getFragments()) {
                    fragmentTransaction.remove(f);
                }
                fragmentTransaction.commitAllowingStateLoss();
            }
        } catch (RuntimeException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }

        ((EventApplication) activity.getApplication()).clearRegions();
        // clear followed by setup leaves an empty database ready, so the restarted app does not
        // see the previous user's data.
        FarolDB.clear(activity);
        FarolDB.setup(activity);
        // Removes the user and the onboarding, matchmaking and Wi-Fi auto-connect preference keys,
        // so the next user starts from a fresh state.
        AppPreferences.getInstance(activity).clearUser();
        PreferenceUtil.remove("onboardingSkipped");
        PreferenceUtil.remove(MatchActivity.MATCHMAKING_KEY);
        PreferenceUtil.remove("REQUEST_WIFI_AUTO_CONNECT");
        BootCompleteBroadcastReceiver.setReceiverEnabled(activity, true);
        // The sync alarm is turned off only when one is scheduled. NotificationScheduler then
        // cancels the remaining background services.
        if (EventSyncIntentService.isAlarmScheduled(activity)) {
            EventSyncIntentService.setAlarmEnabled(activity, false);
        }
        NotificationScheduler.cancelBackgroundServices(activity);
        // Restarts application-level setup and launches MainActivity before this activity
        // finishes, so the user lands on a new main screen.
        EventApplication.start(activity);
        MainActivity.launch(activity);
        activity.finish();
    }

    protected void openExternalApp(AppFeature feature) {
        String appUrl = feature.getAttributeValue("action");
        String id = feature.getAttributeValue("androidAppId");
        try {
            appUrl = appUrl + (URLEncoder.encode(AppPreferences.getInstance(activity).getUserEmail(), "utf-8"));
        } catch (UnsupportedEncodingException e) {
            Log.e(TAG, e.toString());
        }
        Log.d(TAG, "App " + appUrl);
        PackageManager packageManager = activity.getPackageManager();
        Intent i = IntentFactory.getInstance(activity).createIntent(appUrl);
        // resolveActivity returns null when no installed app handles the URL. In that case the
        // Play Store page for the "androidAppId" attribute is opened instead, and if nothing
        // handles that either, the failure is only logged.
        if (i.resolveActivity(packageManager) != null) {
            Log.d(TAG, "App installed " + i);
            activity.startActivity(i);
        } else {
            Log.e(TAG, "No app to handle " + i);
            i = IntentFactory.getInstance(activity).createIntent("http://play.google.com/store/apps/details?id=" + id);
            if (i.resolveActivity(packageManager) != null) {
                activity.startActivity(i);
            } else {
                Log.e(TAG, "No app to handle " + i);
            }

        }

    }
}
