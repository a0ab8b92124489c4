/*
 * Binds and clears the row view field of TrackAdapter's ViewHolder: the constructor looks up
 * trackItemNameTextView in the row view, and unbind sets it back to null.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class TrackListFragment$TrackAdapter$ViewHolder_ViewBinding implements Unbinder {
  private TrackListFragment.TrackAdapter.ViewHolder target;

  public TrackListFragment$TrackAdapter$ViewHolder_ViewBinding(
      TrackListFragment.TrackAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row view has no such id or the view is not a TextView.
    target.trackItemNameTextView = Utils.findRequiredViewAsType(source, R.id.trackItemNameTextView, "field 'trackItemNameTextView'", TextView.class);
  }

  @Override
  public void unbind() {
    TrackListFragment.TrackAdapter.ViewHolder target = this.target;
    // A second call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.trackItemNameTextView = null;
  }
}
