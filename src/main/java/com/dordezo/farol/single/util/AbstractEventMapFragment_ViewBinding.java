/*
 * Binds the map container view into AbstractEventMapFragment and clears it again on unbind; the
 * fragment gets this binder from ButterKnife.bind and calls unbind in onDestroyView.
 */
package com.dordezo.farol.single.util;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class AbstractEventMapFragment_ViewBinding implements Unbinder {
  private AbstractEventMapFragment target;

  public AbstractEventMapFragment_ViewBinding(AbstractEventMapFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id, or if that view is not a FrameLayout.
    target.eventMapContainer = Utils.findRequiredViewAsType(source, R.id.eventMapContainerLayout, "field 'eventMapContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    AbstractEventMapFragment target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.eventMapContainer = null;
  }
}
