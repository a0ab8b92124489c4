/*
 * Binds PreLoginActivity's login button, signup text, loading layout and social container to views
 * in the given root, and routes the two clicks to callLogin and callSignup. The constructor keeps
 * the two clickable views so unbind can detach their listeners; unbind clears every field and may
 * run only once.
 */
package com.dordezo.farol.codebase.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class PreLoginActivity_ViewBinding implements Unbinder {
  private PreLoginActivity activity;

  private View loginButtonView;
  private View signupButtonView;

  public PreLoginActivity_ViewBinding(PreLoginActivity target, View view) {
    this.activity = target;

    View view1;
    // The description string appears in the exception thrown when the view is missing, naming both
    // the field and the click method that need it.
    view1 = Utils.findRequiredView(view, R.id.loginButton, "field 'loginButton' and method 'callLogin'");
    target.loginButton = Utils.castView(view1, R.id.loginButton, "field 'loginButton'", Button.class);
    loginButtonView = view1;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not trigger login
    // twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.callLogin(p);
      }
    });
    view1 = Utils.findRequiredView(view, R.id.signupButton, "field 'signupButton' and method 'callSignup'");
    target.signupButton = Utils.castView(view1, R.id.signupButton, "field 'signupButton'", TextView.class);
    signupButtonView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p) {
        target.callSignup(p);
      }
    });
    target.mLoginProgressLayout = Utils.findRequiredViewAsType(view, R.id.loading, "field 'mLoginProgressLayout'", LinearLayout.class);
    target.socialLogins = Utils.findRequiredViewAsType(view, R.id.socialLoginsLayout, "field 'socialLogins'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    PreLoginActivity target = activity;
    if (target == null) {
      // A second unbind fails here because the first one nulled activity.
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    target.loginButton = null;
    target.signupButton = null;
    target.mLoginProgressLayout = null;
    target.socialLogins = null;

    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    signupButtonView.setOnClickListener(null);
    signupButtonView = null;
  }
}
