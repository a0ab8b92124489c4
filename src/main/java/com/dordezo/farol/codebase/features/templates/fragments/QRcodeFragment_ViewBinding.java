/*
 * Connects QRcodeFragment's bound view fields and scan button to an inflated view and clears them
 * again. The constructor looks up each view by id, failing on a missing or wrongly typed view, and
 * routes scanButton clicks through a debouncing listener to scanClick. unbind nulls the target
 * first, so a second call throws instead of clearing twice.
 */
package com.dordezo.farol.codebase.features.templates.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class QRcodeFragment_ViewBinding implements Unbinder {
    /**
     * Null after unbind, which is how a repeated unbind is detected.
     */
    private QRcodeFragment target;

    /**
     * Kept so that unbind can remove the click listener from the same view.
     */
    private View scanButton;

    public QRcodeFragment_ViewBinding(final QRcodeFragment target, View source) {
        this.target = target;

        target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
        target.userExtraInfo = Utils.findRequiredViewAsType(source, R.id.userExtraInfo, "field 'userExtraInfo'", TextView.class);
        target.accessStatusIcon = Utils.findRequiredViewAsType(source, R.id.accessStatusIcon, "field 'accessStatusIcon'", ImageView.class);
        target.accessStatusMessage = Utils.findRequiredViewAsType(source, R.id.accessStatusMessage, "field 'accessStatusMessage'", TextView.class);
        target.syncStatusMessage = Utils.findRequiredViewAsType(source, R.id.status, "field 'syncStatusMessage'", TextView.class);
        target.checkState = Utils.findRequiredViewAsType(source, R.id.checkState, "field 'checkState'", Switch.class);

        View view;
        view = Utils.findRequiredView(source, R.id.scanButton, "method 'scanClick'");
        scanButton = view;
        // The debouncing listener ignores rapid repeat taps, so one tap opens at most one capture
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.scanClick();
            }
        });
    }

    @Override
    public void unbind() {
        QRcodeFragment target = this.target;

        // Guards against a second unbind after the fields are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.userName = null;
        target.userExtraInfo = null;
        target.accessStatusIcon = null;
        target.accessStatusMessage = null;
        target.syncStatusMessage = null;
        target.checkState = null;

        // Removing the listener releases the reference to the fragment held by the click callback.
        scanButton.setOnClickListener(null);
        scanButton = null;
    }
}
