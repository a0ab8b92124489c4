/*
 * Binds the keynote tabs fragment's tab strip and pager fields from an inflated layout, and clears
 * them on unbind.
 */
package com.dordezo.farol.single.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.farol.bridges.R;

public class KeynoteTabsFragment_ViewBinding implements Unbinder {
  private KeynoteTabsFragment target;

  public KeynoteTabsFragment_ViewBinding(KeynoteTabsFragment target, View source) {
    this.target = target;

    // Throws if either id is missing from the layout or the view has the wrong type.
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.keynoteTabs, "field 'mTabs'", PagerSlidingTabStrip.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.keynoteViewPager, "field 'mPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    KeynoteTabsFragment target = this.target;
    // A second unbind on the same binding throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabs = null;
    target.mPager = null;
  }
}
