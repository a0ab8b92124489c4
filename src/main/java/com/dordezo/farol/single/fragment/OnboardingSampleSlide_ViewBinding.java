/*
 * Binds a slide's image, title and text fields from a given view and clears them on unbind. The
 * bound views must already be inflated, because this class only looks them up.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class OnboardingSampleSlide_ViewBinding implements Unbinder {
  private OnboardingSampleSlide target;

  public OnboardingSampleSlide_ViewBinding(OnboardingSampleSlide target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the expected type.
    target.slideImage = Utils.findRequiredViewAsType(source, R.id.slideImage, "field 'slideImage'", ImageView.class);
    target.slideTitle = Utils.findRequiredViewAsType(source, R.id.slideTitle, "field 'slideTitle'", TextView.class);
    target.slideText = Utils.findRequiredViewAsType(source, R.id.slideText, "field 'slideText'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingSampleSlide target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideImage = null;
    target.slideTitle = null;
    target.slideText = null;
  }
}
