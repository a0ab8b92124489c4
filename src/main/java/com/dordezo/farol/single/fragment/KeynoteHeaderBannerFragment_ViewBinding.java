/*
 * Assigns a KeynoteHeaderBannerFragment's banner image, speaker name and company views from the
 * given root, and nulls them on unbind.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class KeynoteHeaderBannerFragment_ViewBinding implements Unbinder {

    private KeynoteHeaderBannerFragment target;

    public KeynoteHeaderBannerFragment_ViewBinding(KeynoteHeaderBannerFragment target, View view) {
        this.target = target;

        // Each lookup throws when its id is missing from view or the found view has another type,
        // so the banner layout must contain all three.
        target.keynoteSpeakerBanner = Utils.findRequiredViewAsType(view, R.id.keynoteHeaderImageView, "field 'keynoteSpeakerBanner'", ImageView.class);
        target.keynoteSpeakerName = Utils.findRequiredViewAsType(view, R.id.keynoteSpeakerTextView, "field 'keynoteSpeakerName'", TextView.class);
        target.keynoteSpeakerCompany = Utils.findRequiredViewAsType(view, R.id.keynoteSpeakerCompanyTextView, "field 'keynoteSpeakerCompany'", TextView.class);

    }

    @Override
    public void unbind() {
        KeynoteHeaderBannerFragment target = this.target;
        // Clearing target before nulling the fields makes any second unbind throw this exception.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.keynoteSpeakerBanner = null;
        target.keynoteSpeakerName = null;
        target.keynoteSpeakerCompany = null;


    }
}
