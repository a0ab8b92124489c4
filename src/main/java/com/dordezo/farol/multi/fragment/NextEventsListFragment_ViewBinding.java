/*
 * Looks up the fragment's list and swipe-refresh views by id under the inflated layout and assigns
 * them to its fields. Unbind nulls both fields and the target, so a second call throws. The
 * fragment unbinds in onDestroyView, after which eventList and reload stay null until the next
 * bind.
 */
package com.dordezo.farol.multi.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class NextEventsListFragment_ViewBinding implements Unbinder {
  private NextEventsListFragment target;

  public NextEventsListFragment_ViewBinding(NextEventsListFragment target, View source) {
    this.target = target;

    target.eventList = Utils.findRequiredViewAsType(source, R.id.list, "field 'eventList'", RecyclerView.class);
    target.reload = Utils.findRequiredViewAsType(source, R.id.reloadSwipeRefresh, "field 'reload'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NextEventsListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventList = null;
    target.reload = null;
  }
}
