/*
 * Connects ResetPasswordActivity's view fields to views found under a source view. It also
 * attaches click listeners that call resetPassword and callCancel. unbind reverses all of this,
 * and a second call throws.
 */
package com.dordezo.farol.multi.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  /**
   * Kept so that unbind can detach the click listeners from the same views it attached them to.
   */
  private View resetPasswordView;
  private View cancelView;

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups fail with an exception naming the field when the id is missing
    // from the layout, instead of leaving the field null.
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.resetPasswordButton, "field 'resetPasswordButton' and method 'resetPassword'");
    target.resetPasswordButton = Utils.castView(view, R.id.resetPasswordButton, "field 'resetPasswordButton'", Button.class);
    resetPasswordView = view;
    // DebouncingOnClickListener collapses rapid repeated taps, so one burst of clicks starts a
    // single reset request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.resetPassword(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTextView, "field 'cancelButton' and method 'callCancel'");
    target.cancelButton = Utils.castView(view, R.id.cancelTextView, "field 'cancelButton'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.callCancel();
      }
    });
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // target is nulled at the end of unbind, which makes a second call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.emailEditText = null;
    target.resetPasswordButton = null;
    target.cancelButton = null;
    target.loading = null;

    // Clearing the listeners stops the views from keeping the activity reachable through the
    // anonymous listener classes.
    resetPasswordView.setOnClickListener(null);
    resetPasswordView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;

    this.target = null;
  }
}
