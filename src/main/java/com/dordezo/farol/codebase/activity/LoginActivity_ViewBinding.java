/*
 * Binds LoginActivity's view fields and click handlers from a source view, and undoes both in
 * unbind. The constructor looks up each required view by id, casts it to the field's type and
 * stores it on the target; the four clickable views are also kept here so unbind can remove their
 * listeners. unbind works once: it clears the target reference first, and a second call throws
 * IllegalStateException.
 */
package com.dordezo.farol.codebase.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View forgotPasswordView;
  private View loginButtonView;
  private View signupView;
  private View cancelView;

  /**
   * The description strings go into the error thrown when a view is missing or of the wrong type.
   */
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.loginEventLogoImageView = Utils.findRequiredViewAsType(source, R.id.loginEventLogoImageView, "field 'loginEventLogoImageView'", ImageView.class);
    target.emailEditText = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'emailEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.passwordEditText, "field 'passwordEditText'", EditText.class);
    target.mEventCountryTextView = Utils.findRequiredViewAsType(source, R.id.eventCountryTextView, "field 'mEventCountryTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.loginButton, "field 'loginButton' and method 'doLogin'");
    target.loginButton = Utils.castView(view, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view;
    // DebouncingOnClickListener drops clicks that arrive before the main thread re-enables it
    // after a handled click, so a fast double tap calls doLogin once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.doLogin(clicked);
      }
    });
    // Same pattern for the other clickable views; each handler forwards to the matching
    // LoginActivity method, and only doLogin receives the clicked view.
    view = Utils.findRequiredView(source, R.id.forgotPasswordTextView, "field 'mForgotPasswordTextView' and method 'callForgotPassword'");
    target.mForgotPasswordTextView = Utils.castView(view, R.id.forgotPasswordTextView, "field 'mForgotPasswordTextView'", TextView.class);
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.signupTextView, "field 'signupButton' and method 'callRegister'");
    target.signupButton = Utils.castView(view, R.id.signupTextView, "field 'signupButton'", TextView.class);
    signupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelTextView, "field 'cancelButton' and method 'callCancel'");
    target.cancelButton = Utils.castView(view, R.id.cancelTextView, "field 'cancelButton'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.callCancel();
      }
    });
    // The progress layout has no click handler, so it is only looked up.
    target.mLoginProgressLayout = Utils.findRequiredViewAsType(source, R.id.loading, "field 'mLoginProgressLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading into a local and nulling the field first makes a second unbind fail fast instead of
    // clearing twice.
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loginEventLogoImageView = null;
    target.emailEditText = null;
    target.passwordEditText = null;
    target.mEventCountryTextView = null;
    target.loginButton = null;
    target.mForgotPasswordTextView = null;
    target.signupButton = null;
    target.cancelButton = null;
    target.mLoginProgressLayout = null;

    // Removing the listeners drops the anonymous classes, each of which holds the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    signupView.setOnClickListener(null);
    signupView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
