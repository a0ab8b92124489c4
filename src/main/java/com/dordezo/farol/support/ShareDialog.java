package com.dordezo.farol.support;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Builds a plain-text chooser dialog that leaves out a fixed set of packages and activities.
 */
public class ShareDialog {

    public static void shareContent(final Context context, ShareContent content, final String entityId, final String entityItemId) {

        // Setup the base intent
        final Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // Queried before any package is set, so every activity that accepts text/plain send is
        // listed.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (content.getText() != null) {
            // Add text and hashtags info to intent
            intent.putExtra(Intent.EXTRA_TEXT, content.getText() + " " + App.getFeatureAttributeValue("social", "hashTags"));
        }

        // Get all applications info that can receive the base intent
        final List<ResolveInfo> allInfo = context.getPackageManager().queryIntentActivities(intent, 0);

        // Create a new list of chooser targets to show in a dialog.
        final List<ShareTarget> targets = new ArrayList<>();

        // Add valid applications to the list of chooser targets
        for (int i = 0; i < allInfo.size(); i++) {
            ResolveInfo info = allInfo.get(i);

            final String packageName = info.activityInfo.packageName;

            String targetActivity = info.activityInfo.targetActivity;
            // A placeholder replaces a null targetActivity so the equals check below cannot throw.
            if (targetActivity == null) {
                targetActivity = "NULL";
            }

            if (packageName.equals("com.samsung.android.app.FileShareClient") ||
                    packageName.equals("com.android.bluetooth") ||
                    packageName.equals("com.google.android.apps.photos") ||
                    targetActivity.equals("com.facebook.timeline.stagingground.ProfilePictureShareActivity") ||
                    packageName.equals("com.google.android.apps.maps") ||
                    packageName.equals("com.samsung.android.email.provider") ||
                    packageName.equals("com.microsoft.office.onenote") ||
                    packageName.equals("com.google.android.apps.docs") ||
                    packageName.equals("com.microsoft.skydrive") ||
                    packageName.equals("com.skype.raider") ||
                    packageName.equals("com.samsung.android.app.simplesharing") ||
                    packageName.equals("com.google.android.gm") ||
                    packageName.equals("com.google.android.talk")
            ) {
                // Remove invalid applications from the apps list
                allInfo.remove(i--);
            } else {
                // Add valid applications to the list of chooser targets
                targets.add(new ShareTarget(info.loadLabel(context.getPackageManager()).toString(), info.loadIcon(context.getPackageManager())));
            }
        }

        // Create the adapter for the alert dialog to be shown
        final ArrayAdapter<ShareDialog.ShareTarget> shareTargetAdapter = new ArrayAdapter<ShareDialog.ShareTarget>(context, android.R.layout.select_dialog_item, android.R.id.text1, targets) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View view = super.getView(position, convertView, parent);
                TextView textView = view.findViewById(android.R.id.text1);
                textView.setCompoundDrawablesWithIntrinsicBounds(targets.get(position).icon, null, null, null);

                // Converts 5dp to pixels, rounded to nearest. At density 2.0, 5 * 2.0 + 0.5 =
                // 10.5, which gives 10 px. At 1.5 it gives 8 px.
                float scale = context.getResources().getDisplayMetrics().density;
                int dpWidthInPx = (int) (5 * scale + 0.5f);
                textView.setCompoundDrawablePadding(dpWidthInPx);

                return view;
            }
        };

        // Create the alert dialog builder
        AlertDialog.Builder choiceDialog = new AlertDialog.Builder(context);
        if (content.getTitle() != null) {
            choiceDialog.setTitle(content.getTitle());
        }

        // Set adapter to the alert dialog builder
        choiceDialog.setAdapter(shareTargetAdapter, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Get the target activity label and set the intent package
                final ResolveInfo resolveInfo = allInfo.get(i);
                // The lowercased activity label is what analytics records as activityType.
                final String activityType = resolveInfo.activityInfo.loadLabel(context.getPackageManager()).toString().toLowerCase();

                Map<String, String> eventAttributes = new HashMap<>();
                eventAttributes.put("entityId", entityId);
                eventAttributes.put("entityItemId", entityItemId);
                eventAttributes.put("activityType", activityType);

                // Track share event in Analytics
                AnalyticsTracker.trackEvent(context, AnalyticsEvent.share, eventAttributes);

                // Set package and start activity
                intent.setPackage(resolveInfo.activityInfo.packageName);
                context.startActivity(intent);
            }
        });

        // Make an alert dialog from the alert dialog builder and show it
        final AlertDialog dialog = choiceDialog.create();
        dialog.show();
    }

    /**
     * toString supplies the row text that ArrayAdapter puts into text1.
     */
    private static class ShareTarget {
        public final String label;
        public final Drawable icon;

        public ShareTarget(String label, Drawable icon) {
            this.label = label;
            this.icon = icon;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }
}
