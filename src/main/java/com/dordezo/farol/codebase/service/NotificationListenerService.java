/*
 * Turns each incoming GCM message into a system notification. The payload's message, url and key
 * decide what the notification does. By default it opens MainActivity with the key as deep link; a
 * key starting with "CHAT/" opens ChatActivity for that chat instead and starts a user sync; a url
 * adds a Visit action. The bundle's hash code serves both as notification id and as the Visit
 * action's request code.
 */
package com.dordezo.farol.codebase.service;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import com.farol.bridges.R;
import com.google.android.gms.gcm.GcmListenerService;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.single.activity.ChatActivity;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.IntentFactory;

public class NotificationListenerService extends GcmListenerService {
    private static final String TAG = NotificationListenerService.class.getSimpleName();

    @Override
    public void onMessageReceived(String from, Bundle data) {
        // Prefers "message" and falls back to "default"; if both are missing, message stays null
        // and the notification shows no text.
        String message = data.getString("message", data.getString("default", null));
        String url = data.getString("url", null);
        // Defaults to an empty string instead of null, so the isEmpty test below needs no null
        // check.
        String key = data.getString("key", "");
        Intent intent = new Intent(this, MainActivity.class);
        intent.putExtra(MainActivity.DEEP_LINK_EXTRA, key);
        intent.setFlags(67108864);
        // Fill the placeholders of the pushed url with the current user's data
        if (url != null) {
            url = url.replace(":userEmail:", AppPreferences.getInstance(this).getUserEmail()).replace(":userId:", AppPreferences.getInstance(this).getUserId()).replace(":appToken:", App.get().getToken());
        }
        if (!key.isEmpty()) {
            // A key such as "CHAT/42" splits into "CHAT" and "42" and routes the notification to
            // chat 42.
            String[] dataParts = key.split("/");
            if (dataParts[0].equals("CHAT")) {
                // This replaces the MainActivity intent entirely, so the deep-link extra and flags
                // set above do not carry over to chat notifications.
                intent = new Intent(this, ChatActivity.class);
                intent.putExtra("com.dordezo.eventelis.chat_id", dataParts[1]);
                // The sync runs only for chat keys; other keys trigger no sync.
                RealmSyncService.syncUsers(AppPreferences.getInstance(this).getUserId());
            }
        }
        Log.d(TAG, "From: " + from);
        Log.d(TAG, "Message: " + message);
        Log.d(TAG, "Url: " + data.getString("url", null));
        // Every content intent uses request code 0, unlike the Visit action below, which uses the
        // bundle's hash code.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 134217728);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this);
        notificationBuilder.setTicker(getText(R.string.APP_NAME));
        notificationBuilder.setSmallIcon(R.drawable.notification);
        notificationBuilder.setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher));
        notificationBuilder.setColor(ContextCompat.getColor(this, R.color.colorPrimary));
        notificationBuilder.setContentTitle(getText(R.string.APP_NAME));
        notificationBuilder.setContentText((CharSequence) message);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setPriority(1);
        notificationBuilder.setDefaults(7);
        notificationBuilder.setVisibility(1);
        notificationBuilder.setContentIntent(contentIntent);
        if (url != null) {
            Intent viewUrlIntent = IntentFactory.getInstance(this).createIntent(url);
            // The bundle's hash code as request code gives each message's Visit action its own
            // PendingIntent, so two notifications do not share one url.
            notificationBuilder.addAction(R.drawable.browser, getString(R.string.VISIT), PendingIntent.getActivity(this, data.hashCode(), viewUrlIntent, 134217728));
        }
        NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
        style.bigText(message);
        notificationBuilder.setStyle(style);
        NotificationCompat.WearableExtender wearableExtender = new NotificationCompat.WearableExtender();
        wearableExtender.setHintHideIcon(true);
        wearableExtender.setBackground(BitmapFactory.decodeResource(getResources(), R.drawable.wear_background));
        notificationBuilder.extend(wearableExtender);
        NotificationManager notificationManager = (NotificationManager) getSystemService("notification");
        // A NullPointerException from building or posting is only logged, so the message is
        // dropped without ending the service. A bundle with the same hash code as an earlier one
        // replaces that notification instead of adding another.
        try {
            notificationManager.notify(data.hashCode(), notificationBuilder.build());
        } catch (NullPointerException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }
}
