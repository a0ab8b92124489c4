/*
 * Binds the photo, name and company views of the speaker banner layout to the fragment's fields,
 * and throws if a view is missing or has the wrong type. unbind clears those fields and the target
 * reference. A second call throws IllegalStateException because the target is already null.
 */
package com.dordezo.farol.single.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ExhibitorBannerFragment_ViewBinding implements Unbinder {
  private ExhibitorBannerFragment target;

  @UiThread
  public ExhibitorBannerFragment_ViewBinding(ExhibitorBannerFragment target, View source) {
    this.target = target;

    target.speakerPhoto = Utils.findRequiredViewAsType(source, R.id.sessionSpeakerPhotoImageView, "field 'speakerPhoto'", ImageView.class);
    target.speakerName = Utils.findRequiredViewAsType(source, R.id.sessionSpeakerNameTextView, "field 'speakerName'", TextView.class);
    target.speakerCompany = Utils.findRequiredViewAsType(source, R.id.sessionSpeakerCompanyTextView, "field 'speakerCompany'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Kept in a local so the fields can still be cleared after this.target is set to null.
    ExhibitorBannerFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speakerPhoto = null;
    target.speakerName = null;
    target.speakerCompany = null;
  }
}
