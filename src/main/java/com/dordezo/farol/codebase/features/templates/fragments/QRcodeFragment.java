/*
 * Scans a barcode, looks the scanned value up among users stored in Realm, and shows access
 * allowed or denied while sending a check-in request and an analytics event. scanClick starts the
 * capture activity, onActivityResult receives its value, and validateAndRegisterAccess calls
 * findUser and then either postCheckIn with allowAccess or denyAccess. One Realm instance is
 * opened in onCreate and closed in onDestroy, and every query here goes through it. Spinner
 * listeners keep the chosen event and location ids in fields. postCheckState works through pending
 * RegisterIndexORM rows one at a time, moving to the next row from each analytics success
 * callback.
 */
package com.dordezo.farol.codebase.features.templates.fragments;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.farol.bridges.R;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.dordezo.farol.codebase.features.templates.adapters.RealmArrayAdapter;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.codebase.models.RegisterIndexORM;
import com.dordezo.farol.codebase.models.RegisterORM;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.codebase.util.barcode.BarcodeCaptureActivity;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.DateHelper;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.registration.RegistrationRepository;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class QRcodeFragment extends FeatureFragment {
    /**
     * Request code for the capture activity; onActivityResult uses it to tell barcode results
     * apart from registration results.
     */
    private static final int RC_BARCODE_CAPTURE = 9001;
    /**
     * Request code for registration results; onActivityResult also handles it, and it is public so
     * other code can start that flow with the same code.
     */
    public static final int RC_USER_REGISTRATION = 9090;
    private static final String TAG = QRcodeFragment.class.getCanonicalName();
    /**
     * Intent extra key that onActivityResult reads from a successful registration result.
     */
    public static final String USER_ID = "user_id";
    @BindView(R.id.userName)
    TextView userName;

    @BindView(R.id.userExtraInfo)
    TextView userExtraInfo;

    @BindView(R.id.accessStatusIcon)
    ImageView accessStatusIcon;

    @BindView(R.id.accessStatusMessage)
    TextView accessStatusMessage;

    @BindView(R.id.status)
    TextView syncStatusMessage;

    @BindView(R.id.checkState)
    Switch checkState;

    /**
     * Shared by findUser, postCheckState and queryCollectedUserRegistration, so those may only run
     * between onCreate, which opens it, and onDestroy, which closes it.
     */
    private Realm realm;

    /**
     * Set by EventItemClickListener and also saved in AppPreferences; it is null when the selected
     * item is no longer valid.
     */
    String eventId = null;
    String locationId = null;

    /**
     * onDestroy detaches the two change listeners only when they are non-null, so leaving them
     * unset is allowed.
     */
    private RealmArrayAdapter eventAdapter;
    private RealmChangeListener eventRealmListener;

    private RealmArrayAdapter locationAdapter;
    private RealmChangeListener locationRealmListener;

    /**
     * Matches a user whose extId or _id equals the code and returns the first match or null; for
     * example, code "A1" finds a user with extId "A1" or with _id "A1".
     */
    private UserDataORM findUser(String code) {
        RealmQuery<UserDataORM> query = realm.where(UserDataORM.class);
        query.equalTo("extId", code);
        query.or();
        query.equalTo("_id", code);
        return query.findFirst();
    }

    /**
     * Sets the feature before the fragment is attached, so feature data is ready by onCreate.
     */
    public static QRcodeFragment newInstance(AppFeature data) {
        QRcodeFragment it = new QRcodeFragment();
        it.setFeature(data);
        return it;
    }

    /**
     * Leaves locationAdapter unchanged; it only asks RealmSyncService to sync locations for the
     * current eventId.
     */
    private void updateLocationAdapter() {
        RealmSyncService.syncLocations(eventId);
    }

    public class EventItemClickListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            NextEventORM item = (NextEventORM) parent.getItemAtPosition(position);

            // A Realm object that has been deleted is no longer valid; in that case eventId is
            // cleared, and nothing is saved or synced.
            if (item.isValid()) {
                eventId = item.getId();
                // The saved event id is what TextFragment.actionValidateCNPJ later reads from
                // preferences.
                AppPreferences.getInstance(getContext()).setEventId(eventId);
                updateLocationAdapter();
            } else {
                eventId = null;
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
            Log.d(TAG, "Nothing selected on Spinner!");
        }
    }

    public class LocationItemClickListener implements AdapterView.OnItemSelectedListener {
        public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            LocationORM item = (LocationORM) parent.getItemAtPosition(position);
            // A valid item only records its id; an invalid one clears locationId and requests a
            // fresh location sync for the current event.
            if (item.isValid()) {
                locationId = item.getId();
            } else {
                locationId = null;
                updateLocationAdapter();
            }
        }

        public void onNothingSelected(AdapterView<?> parent) {
            Log.d(TAG, "Nothing selected on Spinner!");
        }
    }

    /**
     * Success here means the scanned value matches a known user. The check-in request runs without waiting, so
     * the screen shows access allowed before and regardless of the server's answer. The outcome is
     * always tracked as "true" or "false".
     */
    private Boolean validateAndRegisterAccess(String scannedValue) {
        // entityId is always "evt_event", and scannedValue is added only when present, so a null
        // scan is tracked without it.
        Map<String, String> properties = new HashMap<>();
        properties.put("entityId", "evt_event");

        if (scannedValue != null) {
            properties.put("scannedValue", scannedValue);
        }

        // The null check short-circuits, so findUser is never queried with null.
        Boolean success = scannedValue != null && findUser(scannedValue) != null;

        if (success) {
            postCheckIn(scannedValue);
            allowAccess();
        } else {
            denyAccess();
        }

        // The result is added after the UI update, so both outcomes reach the tracker.
        properties.put("success", success.toString());
        AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.registration, properties);

        return success;
    }

    /**
     * Looks up "thumbs_up" as a drawable or mipmap, tints it with colorPositive and shows
     * ACCESS_ALLOWED in the same colour; a NullPointerException from any of these steps is logged,
     * which can leave the status partly updated.
     */
    public void allowAccess() {
        try {
            int resourceId = ResourceUtil.getDrawableOrMipmapId("thumbs_up", getActivity());
            Drawable icon = getResources().getDrawable(resourceId);
            ResourceUtil.tintIfPossible(R.color.colorPositive, icon, getActivity());
            accessStatusIcon.setImageDrawable(icon);

            accessStatusMessage.setText(getText(R.string.ACCESS_ALLOWED));
            accessStatusMessage.setTextColor(getResources().getColor(R.color.colorPositive));
        } catch (NullPointerException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Same steps as allowAccess, using "thumbs_down", colorNegative and ACCESS_DENIED.
     */
    public void denyAccess() {
        try {
            int resourceId = ResourceUtil.getDrawableOrMipmapId("thumbs_down", getActivity());
            Drawable icon = getResources().getDrawable(resourceId);
            ResourceUtil.tintIfPossible(R.color.colorNegative, icon, getActivity());
            accessStatusIcon.setImageDrawable(icon);

            accessStatusMessage.setText(getText(R.string.ACCESS_DENIED));
            accessStatusMessage.setTextColor(getResources().getColor(R.color.colorNegative));
        } catch (NullPointerException ex) {
            Log.e(TAG, ex.getLocalizedMessage());
        }
    }

    /**
     * Resource id 0 clears the icon. There is no exception guard here, so the bound views must
     * still be set when this runs.
     */
    public void clearAllFields() {
        userName.setText(null);
        userExtraInfo.setText(null);
        accessStatusIcon.setImageResource(0);
        accessStatusMessage.setText(null);
    }

    // region Android lifecycle methods

    @OnClick(R.id.scanButton)
    public void scanClick() {
        // The result comes back through onActivityResult with RC_BARCODE_CAPTURE.
        Intent intent = new Intent(getActivity(), BarcodeCaptureActivity.class);
        startActivityForResult(intent, RC_BARCODE_CAPTURE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are dispatched by request code. A code that matches neither constant goes to
        // super, and for both handled codes a result other than CommonStatusCodes.SUCCESS clears
        // the screen.
        if (requestCode == RC_USER_REGISTRATION) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    data.getStringExtra(USER_ID);
                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                    clearAllFields();
                }
            } else {
                Log.d(TAG, "Activity closed!");
                clearAllFields();
            }
        } else if (requestCode == RC_BARCODE_CAPTURE) {
            if (resultCode == CommonStatusCodes.SUCCESS) {
                if (data != null) {
                    // The capture activity returns its result as a parcelable under "Barcode", and
                    // its displayValue is what gets validated.
                    com.google.android.gms.vision.barcode.Barcode barcode = data.getParcelableExtra("Barcode");
                    String scannedValue = barcode.displayValue;
                    Boolean success = scannedValue != null;

                    // The boolean result is not needed here, because validateAndRegisterAccess
                    // already updates the status views itself.
                    validateAndRegisterAccess(scannedValue);

                } else {
                    Log.d(TAG, "No barcode captured, intent data is null");
                    clearAllFields();
                }
            } else {
                Log.d(TAG, "Activity closed!");
                clearAllFields();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_qrcode, container, false);
        // Fills the @BindView fields and wires scanButton to scanClick through
        // QRcodeFragment_ViewBinding.
        ButterKnife.bind(this, view);
        // Makes the system call onCreateOptionsMenu, which here adds nothing beyond super.
        setHasOptionsMenu(true);
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // onCreate runs before onCreateView, so the Realm instance exists before any view callback
        // can query it.
        realm = Realm.getDefaultInstance();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The listeners are removed before close so that none stays registered on a closed
        // instance.
        if (realm != null) {
            if (eventRealmListener != null) {
                realm.removeChangeListener(eventRealmListener);
            }

            if (locationRealmListener != null) {
                realm.removeChangeListener(locationRealmListener);
            }

            realm.close();
        }
    }

    // endregion

    // region Public "post" methods

    @Deprecated
    public void postCheckIn(final String id) {
        // Runs the request on the io scheduler and delivers results on the main thread; both
        // handlers are empty, so the outcome never changes the screen.
        RegistrationRepository.getInstance()
            .checkIn(id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(o -> {
            }, error -> {
            });
    }

    /**
     * Tracks the register that matches the given index, and after each analytics success deletes
     * that index and recurses on the next remaining one. success fires only once no index is left.
     * For example, with pending A, B and C, success fires after C is tracked and deleted. If no
     * RegisterORM matches, the method returns without calling either callback, and the index stays
     * in place.
     */
    public void postCheckState(final RegisterIndexORM it,
                                final Lambda.Success success,
                                final Lambda.Error error) {
        RealmQuery<RegisterORM> registerORMRealmQuery = realm.where(RegisterORM.class);
        registerORMRealmQuery.equalTo("id", it.getId());
        RegisterORM registerORM = registerORMRealmQuery.findFirst();

        if (registerORM == null) return;

        final String entityId = registerORM.getEntity();
        final String entityItemId = registerORM.getEntityItem().getId();
        final String registerId = registerORM.getId();

        Map<String, String> properties = new HashMap<>();
        properties.put("entityId", entityId);
        properties.put("entityItemId", entityItemId);
        properties.put("registrationId", registerId);
        // The index time is sent as a UTC-formatted string.
        properties.put("time", DateHelper.formatUtc(it.getTime()));

        AnalyticsTracker.trackEvent(
            getContext(),
            it.getAction(),
            properties,
            new Lambda.Success() {
                @Override
                public void method() {
                    RealmQuery<RegisterIndexORM> indexORMRealmQuery = realm.where(RegisterIndexORM.class);
                    // registerId equals it.getId() because the register was found by that id, so
                    // this deletes the index entry that was just tracked.
                    indexORMRealmQuery.equalTo("id", registerId);
                    RegisterIndexORM registerIndexORM = indexORMRealmQuery.findFirst();

                    if (registerIndexORM != null) {
                        realm.executeTransaction(new Realm.Transaction() {
                            @Override
                            public void execute(Realm realm) {
                                registerIndexORM.deleteFromRealm();
                            }
                        });
                    }

                    // The query runs again after the delete, so the processed entry cannot be
                    // picked twice.
                    RealmQuery<RegisterIndexORM> realmQuery = realm.where(RegisterIndexORM.class);
                    RegisterIndexORM first = realmQuery.findFirst();

                    if (first != null) {
                        postCheckState(first, success, error);
                    } else {
                        if (success != null) success.method();
                    }
                }
            },
            new Lambda.Error() {
                @Override
                public void method(String identifier) {
                    // An error stops the chain at the current entry, which stays stored; error is
                    // called at most once per chain.
                    if (error != null) error.method(identifier);
                }
            }
        );
    }

    /**
     * Returns the first register whose extId equals userId, or null.
     */
    public RegisterORM queryCollectedUserRegistration(String userId) {
        RealmQuery<RegisterORM> query = realm.where(RegisterORM.class);
        query.equalTo("extId", userId);
        return query.findFirst();
    }

    // endregion

    public class EventArrayAdapter extends RealmArrayAdapter<NextEventORM> {

        public EventArrayAdapter(Activity a, int resource, int textViewResourceId, RealmResults<NextEventORM> results) {
            super(a, resource, textViewResourceId, results);
        }

        public EventArrayAdapter(Activity a, RealmResults<NextEventORM> results) {
            super(a, results);
        }

        /**
         * Inflates a new row from the adapter's resourceId on every call instead of reusing
         * convertView, then writes the event name into the textViewId view.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            View v = inflater.inflate(resourceId, null, false);
            NextEventORM item = getItem(position);
            TextView title = (TextView) v.findViewById(textViewId);

            title.setText(item.getName());
            return v;
        }
    }

    public class LocationArrayAdapter extends RealmArrayAdapter<LocationORM> {

        public LocationArrayAdapter(Activity a, int resource, int textViewResourceId, RealmResults<LocationORM> results) {
            super(a, resource, textViewResourceId, results);
        }

        public LocationArrayAdapter(Activity a, RealmResults<LocationORM> results) {
            super(a, results);
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            View v = inflater.inflate(resourceId, null, false);
            LocationORM item = getItem(position);
            TextView title = (TextView) v.findViewById(textViewId);

            // A null or deleted location leaves the freshly inflated row's title as it was
            // inflated, so getView does not fail on removed rows.
            if (item != null && item.isValid()) {
                title.setText(item.getName());
            }

            return v;
        }
    }
}
