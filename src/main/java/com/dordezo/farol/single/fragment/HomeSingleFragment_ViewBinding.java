/*
 * Finds the home fragment's check-in button, sponsor banner layout and sponsor image in a given
 * root and assigns them to its fields; unbind nulls the three fields and clears the target.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class HomeSingleFragment_ViewBinding implements Unbinder {

    private HomeSingleFragment target;

    public HomeSingleFragment_ViewBinding(HomeSingleFragment target, View source) {
        this.target = target;

        // The check-in button is looked up as a plain View with no type check, while the other two
        // lookups require a LinearLayout and an ImageView.
        target.checkinButton = Utils.findRequiredView(source, R.id.bannerCheckinButton, "field 'checkinButton'");
        target.mSponsorBanneLayout = Utils.findRequiredViewAsType(source, R.id.sponsorBannerLayout, "field 'mSponsorBanneLayout'", LinearLayout.class);
        target.mSponsorBanner = Utils.findRequiredViewAsType(source, R.id.sponsorBannerImageView, "field 'mSponsorBanner'", ImageView.class);

    }

    @Override
    public void unbind() {
        HomeSingleFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.checkinButton = null;
        target.mSponsorBanneLayout = null;
        target.mSponsorBanner = null;

    }
}
