/*
 * Assigns the WebView found in the inflated layout to SocialFragment's field and clears that field
 * again on unbind.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class SocialFragment_ViewBinding implements Unbinder {
  private SocialFragment target;

  public SocialFragment_ViewBinding(SocialFragment target, View source) {
    this.target = target;

    target.socialWebView = Utils.findRequiredViewAsType(source, R.id.socialWebView, "field 'socialWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    SocialFragment target = this.target;
    // Clearing target first makes a second unbind throw, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.socialWebView = null;
  }
}
