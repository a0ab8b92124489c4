/*
 * Attaches doOpenMap to the open-map button through Butter Knife's debouncing click listener, and
 * requires that button in the layout. unbind removes the listener, drops both references and
 * throws if the bindings were already cleared.
 */
package com.dordezo.farol.single.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class EventGuideFragment_ViewBinding implements Unbinder {
  private EventGuideFragment target;

  private View view;

  @UiThread
  public EventGuideFragment_ViewBinding(final EventGuideFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.openMapButton, "method 'doOpenMap'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOpenMap();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view.setOnClickListener(null);
    view = null;
  }
}
