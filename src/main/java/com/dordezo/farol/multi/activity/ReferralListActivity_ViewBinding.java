/*
 * Binds the list activity's coordinator layout and view pager, each required and type-checked, and
 * clears both references on unbind.
 */
package com.dordezo.farol.multi.activity;

import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ReferralListActivity_ViewBinding implements Unbinder {
  private ReferralListActivity target;

  public ReferralListActivity_ViewBinding(ReferralListActivity target, View source) {
    this.target = target;

    target.layoutCoordinator = Utils.findRequiredViewAsType(source, R.id.layoutCoordinator, "field 'layoutCoordinator'", CoordinatorLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.container, "field 'viewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    ReferralListActivity target = this.target;
    // Reading and nulling the target first makes a second unbind throw IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCoordinator = null;
    target.viewPager = null;
  }
}
