/*
 * Assigns the slide's image, title and text views by id under the slide layout, and throws if any
 * is missing or of the wrong type. Unbind clears its target first and then nulls the three fields,
 * so a second call throws. OnboardingSampleSlide unbinds in onDestroyView.
 */
package com.dordezo.farol.multi.fragment;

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

    target.slideImage = Utils.findRequiredViewAsType(source, R.id.slideImage, "field 'slideImage'", ImageView.class);
    target.slideTitle = Utils.findRequiredViewAsType(source, R.id.slideTitle, "field 'slideTitle'", TextView.class);
    target.slideText = Utils.findRequiredViewAsType(source, R.id.slideText, "field 'slideText'", TextView.class);
  }

  @Override
  public void unbind() {
    OnboardingSampleSlide target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.slideImage = null;
    target.slideTitle = null;
    target.slideText = null;
  }
}
