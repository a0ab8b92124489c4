/*
 * Connects the continue button of the wizard list layout to doOpenContentGuide and disconnects it
 * again. The constructor requires the button to exist. Butter Knife's debouncing listener ignores
 * a click that follows right after another. unbind removes the listener and throws if it is called
 * a second time.
 */
package com.dordezo.farol.single.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ContentGuideWizardListFragment_ViewBinding implements Unbinder {
  private ContentGuideWizardListFragment target;

  private View view;

  @UiThread
  public ContentGuideWizardListFragment_ViewBinding(final ContentGuideWizardListFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.continueToContentGuideListButton, "method 'doOpenContentGuide'");
    this.view = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.doOpenContentGuide();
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
