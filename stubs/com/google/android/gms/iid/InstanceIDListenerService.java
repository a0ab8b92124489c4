package com.google.android.gms.iid;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stands in for Google Play services' InstanceIDListenerService (play-services-iid), which is not
 * served. The real one calls onTokenRefresh when Play services announce a new token; here every
 * start of the service (action com.google.android.gms.iid.InstanceID) does.
 */
public class InstanceIDListenerService extends Service {

    public void onTokenRefresh() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        onTokenRefresh();
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
