/*
 * Decides whether beacon monitoring can run on this device and builds altbeacon Regions from the
 * beacon devices stored in Realm. The check methods combine Bluetooth adapter state, BLE support,
 * runtime location permission and login state. canSkipPermissionRequest adds a stored flag and the
 * "beacons" feature to decide whether the user needs to be asked. getBeaconRegions turns each
 * stored device into a Region and hands the list to the application.
 */
package com.dordezo.farol.single.util;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import com.dordezo.farol.EventApplication;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.cloud.DeviceORM;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.PreferenceUtil;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.Region;

public class BeaconManager2 {

    public static final String REQUESTED_PERMISSIONS_KEY = BeaconManager2.class.getName() + ".requested_permissions";
    private static final String TAG = "m";
    private static BeaconManager2 instance;
    private Context context;
    /**
     * Opened once in the constructor and held for the singleton's life, so it belongs to the
     * thread that first called getInstance.
     */
    private Realm realm;

    private BeaconManager2(Context context) {
        this.context = context;
        realm = Realm.getDefaultInstance();
    }

    public static BeaconManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new BeaconManager2(context);
        }
        return instance;
    }

    public Boolean isBluetoothEnabled() {
        // A null default adapter means the device has no Bluetooth, which counts as disabled.
        Boolean bluetoothEnabled = BluetoothAdapter.getDefaultAdapter() != null
                && BluetoothAdapter.getDefaultAdapter().isEnabled();
        Log.d(TAG, "Bluetooth is enabled: " + bluetoothEnabled);
        return bluetoothEnabled;
    }

    public Boolean isBeaconReady() {
        return isDeviceSupported() && isBluetoothEnabled()
                && hasLocationPermission() && AppPreferences.getInstance(context).isLoggedIn();
    }

    public Boolean isDeviceSupported() {
        // Requires an adapter, API 18 (JELLY_BEAN_MR2) or later, and the BLE system feature.
        Boolean deviceSupported = BluetoothAdapter.getDefaultAdapter() != null
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2
                && context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        Log.d(TAG, "Device support beacon: " + deviceSupported);
        return deviceSupported;
    }

    public Boolean hasLocationPermission() {
        Boolean locationPermission = true;
        // Below API 23 permissions are granted at install time, so the result stays true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                    != PackageManager.PERMISSION_GRANTED) {
                locationPermission = false;
            }
        }
        Log.d(TAG, "Have location permission: " + locationPermission);
        return locationPermission;
    }

    public Boolean canSkipPermissionRequest() {
        // Any one condition is enough: the request was already recorded, nothing needs granting,
        // the device cannot use beacons, or the beacons feature is absent.
        return PreferenceUtil.getString(REQUESTED_PERMISSIONS_KEY, null) != null || (isBluetoothEnabled() && hasLocationPermission()) || !isDeviceSupported() || App.getFeature("beacons") == null;
    }

    public List<DeviceORM> getBeaconRegions() {
        // Depth 1 copies each device and its direct links out of Realm as detached objects.
        List<DeviceORM> beacons = realm.copyFromRealm(realm.where(DeviceORM.class).findAll(), 1);
        ArrayList<Region> regions = new ArrayList<>();
        for (DeviceORM beacon : beacons) {
            String code = beacon.getId();
            // Each Region is named by the device id and matches that device's exact UUID, major
            // and minor.
            Identifier uuid = Identifier.parse(beacon.getUuid());
            Identifier id1 = Identifier.parse(beacon.getMajor().toString());
            Identifier id2 = Identifier.parse(beacon.getMinor().toString());
            Log.d(TAG, String.format("Beacon: %s / %s / %s", uuid, id1, id2));
            Region region = new Region(code, uuid, id1, id2);
            Log.d(TAG, "Added region: " + region);
            regions.add(region);
        }
        // With no stored devices the application's regions are left as they were; the method
        // returns the devices, not the Regions.
        if (beacons.size() > 0) {
            EventApplication app = (EventApplication) context.getApplicationContext();
            app.setRegions(regions);
            app.applyRegions();
        }
        return beacons;
    }
}
