/*
 * Connects the fragment's list and swipe-refresh fields to views found by id in its layout, and
 * clears them on unbind. If a view is missing or has the wrong type, the lookup fails and names
 * the field. A second unbind throws, because the first one drops the target.
 */
package com.dordezo.farol.multi.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ReferralListFragment_ViewBinding implements Unbinder {
  private ReferralListFragment target;

  public ReferralListFragment_ViewBinding(ReferralListFragment target, View source) {
    this.target = target;

    target.referralList = Utils.findRequiredViewAsType(source, R.id.list, "field 'referralList'", RecyclerView.class);
    target.reloadSwipeRefresh = Utils.findRequiredViewAsType(source, R.id.reloadSwipeRefresh, "field 'reloadSwipeRefresh'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    ReferralListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.referralList = null;
    target.reloadSwipeRefresh = null;
  }
}
