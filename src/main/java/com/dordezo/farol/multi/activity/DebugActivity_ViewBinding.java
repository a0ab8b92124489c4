/*
 * Connects DebugActivity's five EditText fields to their views by id and clears them again on
 * unbind. The constructor looks up each required view in the source view and casts it. unbind can
 * run once only.
 */
package com.dordezo.farol.multi.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class DebugActivity_ViewBinding implements Unbinder {
  private DebugActivity target;

  public DebugActivity_ViewBinding(DebugActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or of another type, and the quoted
    // field description is used in that error.
    target.isLogged = Utils.findRequiredViewAsType(source, R.id.debugIsLogged, "field 'isLogged'", EditText.class);
    target.userEmail = Utils.findRequiredViewAsType(source, R.id.debugUserEmail, "field 'userEmail'", EditText.class);
    target.userId = Utils.findRequiredViewAsType(source, R.id.debugUserId, "field 'userId'", EditText.class);
    target.gcmToken = Utils.findRequiredViewAsType(source, R.id.debugGcmToken, "field 'gcmToken'", EditText.class);
    target.endpointArn = Utils.findRequiredViewAsType(source, R.id.debugEndpointArn, "field 'endpointArn'", EditText.class);
  }

  @Override
  public void unbind() {
    DebugActivity target = this.target;
    // Clearing target before nulling the fields makes a second unbind throw instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.isLogged = null;
    target.userEmail = null;
    target.userId = null;
    target.gcmToken = null;
    target.endpointArn = null;
  }
}
