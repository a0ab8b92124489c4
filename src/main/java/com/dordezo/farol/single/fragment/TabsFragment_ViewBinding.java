/*
 * Looks up the tab strip, pager, status message and loading overlay of a tabs screen and stores
 * them in the fragment's fields. unbind sets all four fields back to null. Each binding can be
 * unbound only once.
 */
package com.dordezo.farol.single.fragment;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.astuetz.PagerSlidingTabStrip;
import com.farol.bridges.R;

public class TabsFragment_ViewBinding implements Unbinder {
  private TabsFragment target;

  public TabsFragment_ViewBinding(TabsFragment target, View source) {
    this.target = target;

    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", PagerSlidingTabStrip.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.tabViewPager, "field 'pager'", ViewPager.class);
    target.statusMessageView = Utils.findRequiredViewAsType(source, R.id.statusMessageView, "field 'statusMessageView'", TextView.class);
    // The loading overlay is looked up as a plain View, with no type check, so any view type works
    // for that id.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind() {
    TabsFragment target = this.target;
    // Clearing the target before the fields makes a repeated unbind throw here instead of acting
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.pager = null;
    target.statusMessageView = null;
    target.loading = null;
  }
}
