/*
 * Whenever the instance ID token is refreshed, starts NotificationRegistrationService so the new
 * token is fetched and registered again.
 */
package com.dordezo.farol.codebase.service;

import android.content.Intent;

import com.google.android.gms.iid.InstanceIDListenerService;

public class NotificationInstanceIDListenerService extends InstanceIDListenerService {
    @Override
    public void onTokenRefresh() {
        startService(new Intent(this, NotificationRegistrationService.class));
    }
}
