/*
 * Runs as a chain in which requestLocation leads to requestBluetooth. Each step either moves on at
 * once or starts a system request whose callback moves on. Every path ends in done, whatever the
 * user answered, and the two request codes keep the callbacks apart.
 */
package com.dordezo.farol.single.activity;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;

import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.single.util.BeaconManager2;
import com.dordezo.farol.support.PreferenceUtil;

/**
 * Asks, one step after the other, for what beacons need: the location permission, then Bluetooth
 * turned on. MainActivity opens it while BeaconManager2.canSkipPermissionRequest() is false; once
 * the steps were offered the key is stored, so it is shown only once, and MainActivity is opened
 * again.
 */
public class PermissionWizardActivity extends AppCompatActivity {

    private static final int LOCATION_REQUEST_CODE = 41;
    private static final int BLUETOOTH_REQUEST_CODE = 42;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // done writes through PreferenceUtil, so it must be initialized even when this activity is
        // the first to need it.
        if (!PreferenceUtil.isInitialized()) PreferenceUtil.init(this);

        // After recreation a request may already be showing, and starting the chain again would
        // ask twice.
        if (savedInstanceState == null) {
            requestLocation();
        }
    }

    private void requestLocation() {
        // Below Android 6 the permission is granted at install time, so the chain goes straight to
        // the Bluetooth step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && !BeaconManager2.getInstance(this).hasLocationPermission()) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION}, LOCATION_REQUEST_CODE);
        } else {
            requestBluetooth();
        }
    }

    private void requestBluetooth() {
        if (!BeaconManager2.getInstance(this).isBluetoothEnabled()) {
            startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), BLUETOOTH_REQUEST_CODE);
        } else {
            done();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Moves on whether the permission was granted or denied; grantResults is never read.
        if (requestCode == LOCATION_REQUEST_CODE) {
            requestBluetooth();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is ignored, so refusing to turn on Bluetooth still ends the wizard.
        if (requestCode == BLUETOOTH_REQUEST_CODE) {
            done();
        }
    }

    /**
     * Stored whether or not the user granted, so the wizard is not offered again.
     */
    private void done() {
        PreferenceUtil.putString(BeaconManager2.REQUESTED_PERMISSIONS_KEY, "requested");
        MainActivity.launch(this);
        // finish removes the wizard from the back stack, so Back from MainActivity does not return
        // here.
        finish();
    }
}
