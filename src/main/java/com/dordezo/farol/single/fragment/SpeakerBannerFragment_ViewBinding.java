/*
 * Looks up the photo, name and company views in the inflated card layout and assigns them to
 * SpeakerBannerFragment's fields. A missing or wrongly typed view makes the required lookup fail
 * while the binding is created.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class SpeakerBannerFragment_ViewBinding implements Unbinder {
  private SpeakerBannerFragment target;

  public SpeakerBannerFragment_ViewBinding(SpeakerBannerFragment target, View source) {
    this.target = target;

    target.speakerPhoto = Utils.findRequiredViewAsType(source, R.id.sessionSpeakerPhotoImageView, "field 'speakerPhoto'", ImageView.class);
    target.speakerName = Utils.findRequiredViewAsType(source, R.id.sessionSpeakerNameTextView, "field 'speakerName'", TextView.class);
    target.speakerCompany = Utils.findRequiredViewAsType(source, R.id.sessionSpeakerCompanyTextView, "field 'speakerCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    SpeakerBannerFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    // Nulling the three view fields leaves the fragment holding no views once onDestroyView has
    // called this.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speakerPhoto = null;
    target.speakerName = null;
    target.speakerCompany = null;
  }
}
