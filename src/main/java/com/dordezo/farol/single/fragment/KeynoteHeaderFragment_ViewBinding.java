/*
 * Binds the keynote header fragment's pager and indicator fields from an inflated layout, and
 * clears them again on unbind.
 */
package com.dordezo.farol.single.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

import me.relex.circleindicator.CircleIndicator;

public class KeynoteHeaderFragment_ViewBinding implements Unbinder {
  private KeynoteHeaderFragment target;

  public KeynoteHeaderFragment_ViewBinding(KeynoteHeaderFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and names the field in the message.
    target.mPager = Utils.findRequiredViewAsType(source, R.id.contentGuideViewPager, "field 'mPager'", ViewPager.class);
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.contentGuideCircleIndicator, "field 'mIndicator'", CircleIndicator.class);
  }

  @Override
  public void unbind() {
    KeynoteHeaderFragment target = this.target;
    // Unbind may run only once per binding; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPager = null;
    target.mIndicator = null;
  }
}
