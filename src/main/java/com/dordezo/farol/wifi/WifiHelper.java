/*
 * Static Android Wi-Fi helpers that take the application context from FacebookSdk and get the
 * WifiManager system service from it. connect builds a WifiConfiguration from credentials, adds it
 * and switches the device to it. isWifiEnabled and getConnectedSsid read the current state.
 * scanNetworks turns Wi-Fi on, registers a one-shot ScanResultsReceiver and starts a scan whose
 * results arrive later through ScanResultsCallback. Each method does nothing, or returns its
 * default, when no WifiManager is available.
 */
package com.dordezo.farol.wifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.util.Log;
import android.widget.Toast;

import com.facebook.FacebookSdk;

import java.util.List;

public class WifiHelper {

    private static final String TAG = "com.dordezo.farol.k.c.k0.a";

    /**
     * A NullPointerException anywhere in the body is logged and not rethrown; null credentials or
     * a null securityType, which makes the String switch throw, end up there.
     */
    public static void connect(WifiCredentials credentials) {
        try {
            Context context = FacebookSdk.getApplicationContext();

            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

            if (wifiManager != null) {
                if (!wifiManager.isWifiEnabled()) {
                    Toast.makeText(context, "Wifi is disabled..making it enabled", Toast.LENGTH_SHORT).show();
                    wifiManager.setWifiEnabled(true);
                }

                WifiConfiguration conf = new WifiConfiguration();

                // Android reads quoted SSIDs and keys as ASCII text, so an ssid of Lobby is stored
                // with the surrounding quote characters.
                conf.SSID = '"' + credentials.ssid + '"';

                // Only the exact lowercase values "wep" and "wpa" pick a secured setup; any other
                // value, including "WPA", configures an open network and ignores the password.
                switch (credentials.securityType) {
                    case "wep":
                        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                        conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                        conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                        conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                        conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.SHARED);
                        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                        // The key goes into slot 0, and wepTxKeyIndex 0 selects that slot for
                        // sending.
                        conf.wepKeys[0] = '"' + credentials.password + '"';
                        conf.wepTxKeyIndex = 0;
                        break;
                    case "wpa":
                        conf.allowedProtocols.set(WifiConfiguration.Protocol.WPA);
                        conf.allowedProtocols.set(WifiConfiguration.Protocol.RSN);
                        conf.allowedAuthAlgorithms.set(WifiConfiguration.AuthAlgorithm.OPEN);
                        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.WPA_PSK);
                        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.CCMP);
                        conf.allowedPairwiseCiphers.set(WifiConfiguration.PairwiseCipher.TKIP);
                        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.TKIP);
                        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.CCMP);
                        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP104);
                        conf.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                        conf.preSharedKey = '"' + credentials.password + '"';
                        break;
                    default:
                        conf.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                        break;
                }

                // addNetwork returns the id of the saved network, which enableNetwork then refers
                // to.
                int netId = wifiManager.addNetwork(conf);

                //After processing authentication lets enable it
                wifiManager.disconnect();
                // Passing true disables every other configured network, so the reconnect that
                // follows associates with this one.
                wifiManager.enableNetwork(netId, true);
                wifiManager.reconnect();
            }
        } catch (NullPointerException e) {
            Log.e(TAG, e.toString());
        }
    }

    /**
     * Returns false both when Wi-Fi is off and when no WifiManager is available.
     */
    public static boolean isWifiEnabled() {
        WifiManager wifiManager = (WifiManager) FacebookSdk.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            return wifiManager.isWifiEnabled();
        }

        return false;
    }

    /**
     * Returns the SSID only while the supplicant state maps to CONNECTED or OBTAINING_IPADDR; in
     * any other state, or with Wi-Fi off, it returns an empty string.
     */
    public static String getConnectedSsid() {
        WifiManager wifiManager = (WifiManager) FacebookSdk.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null && wifiManager.isWifiEnabled()) {
            WifiInfo wiFiInfo = wifiManager.getConnectionInfo();
            SupplicantState supState = wiFiInfo.getSupplicantState();
            NetworkInfo.DetailedState detailedState = WifiInfo.getDetailedStateOf(supState);

            if (detailedState == NetworkInfo.DetailedState.CONNECTED || detailedState == NetworkInfo.DetailedState.OBTAINING_IPADDR) {
                // A stored SSID of "Lobby", quotes included, comes back as Lobby; replace removes
                // every double quote, including any inside the name.
                return wiFiInfo.getSSID().replace("\"", "");
            }
        }

        return "";
    }

    /**
     * Nothing is returned here; Wi-Fi is switched on first because scanning needs it, and the
     * results reach the callback once the system broadcasts them.
     */
    public static void scanNetworks(ScanResultsCallback callback) {
        WifiManager wifiManager = (WifiManager) FacebookSdk.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

        if (wifiManager != null) {
            if (!wifiManager.isWifiEnabled()) {
                wifiManager.setWifiEnabled(true);
            }

            // The receiver is registered before startScan so the broadcast for this scan is not
            // missed, and each call registers a receiver of its own.
            FacebookSdk.getApplicationContext().registerReceiver(new ScanResultsReceiver(callback), new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));

            wifiManager.startScan();
        }
    }

    public static class WifiCredentials {
        public String ssid;
        public String password;
        public String securityType;

        public WifiCredentials(String ssid, String password, String securityType) {
            this.ssid = ssid;
            this.password = password;
            this.securityType = securityType;
        }
    }

    public interface ScanResultsCallback {
        void onResults(List<ScanResult> scanResults);
    }

    /**
     * One-shot receiver: it delivers the current scan list to its callback at most once, then
     * unregisters itself from the application context.
     */
    public static class ScanResultsReceiver extends BroadcastReceiver {
        ScanResultsCallback callback;

        public ScanResultsReceiver(ScanResultsCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            WifiManager wifiManager = (WifiManager) FacebookSdk.getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // If Wi-Fi was switched off in the meantime, the callback is skipped rather than
            // called with an empty list; the receiver still unregisters, so it does not linger.
            if (wifiManager != null && wifiManager.isWifiEnabled()) {
                callback.onResults(wifiManager.getScanResults());
            }

            FacebookSdk.getApplicationContext().unregisterReceiver(this);
        }
    }
}
