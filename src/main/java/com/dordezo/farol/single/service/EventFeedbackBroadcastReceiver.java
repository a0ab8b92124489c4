/*
 * Handles a tap on the event feedback notification by opening the poll form built by
 * FormsWebLauncher with the user's id, then dismissing the notification whose id came in the
 * intent extra.
 */
package com.dordezo.farol.single.service;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.farol.bridges.R;
import com.dordezo.farol.multi.service.FormsWebLauncher;
import com.dordezo.farol.support.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

public class EventFeedbackBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        // A missing extra yields -1, in which case no notification is cancelled.
        final Integer notificationId = intent.getIntExtra("com.dordezo.eventelis.notification_id", -1);

        Intent openURL = FormsWebLauncher.getInstance().createIntentWithParams(R.color.colorPrimary, new ArrayList<String>() {{
            add("poll");
        }}, new HashMap<String, String>() {{
            put("user_id", AppPreferences.getInstance(context).getUserId());
        }});
        // NEW_TASK is required because a receiver's context is not an Activity.
        openURL.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(openURL);

        if (notificationId != -1) {
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.cancel(notificationId);
        }

    }
}
