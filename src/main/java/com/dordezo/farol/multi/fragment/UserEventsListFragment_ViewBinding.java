/*
 * Connects the fragment's list and swipe-refresh fields to their views in the inflated layout. It
 * clears them when the view is destroyed.
 */
package com.dordezo.farol.multi.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;

import com.farol.bridges.R;

public class UserEventsListFragment_ViewBinding implements Unbinder
{
  private UserEventsListFragment target;

  public UserEventsListFragment_ViewBinding(UserEventsListFragment target, View source)
  {
    this.target = target;

    // A missing id or a wrong view type throws during onCreateView, naming the field.
    target.eventList = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.list, "field 'eventList'", RecyclerView.class);
    target.reload = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.reloadSwipeRefresh, "field 'reload'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind()
  {
    UserEventsListFragment target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventList = null;
    target.reload = null;
  }
}
