/*
 * Binds and releases AboutFragment's view fields. The constructor finds the version label and the
 * policy button in the inflated view and fails if either is missing or has the wrong type; unbind
 * sets both fields back to null.
 */
package com.dordezo.farol.codebase.features.templates.fragments;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionNameTextView, "field 'versionName'", TextView.class);
    target.policyButton = Utils.findRequiredViewAsType(source, R.id.button, "field 'policyButton'", AppCompatButton.class);
  }

  @Override
  public void unbind() {
    AboutFragment target = this.target;
    // A second unbind is refused with an exception rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.versionName = null;
    target.policyButton = null;
  }
}
