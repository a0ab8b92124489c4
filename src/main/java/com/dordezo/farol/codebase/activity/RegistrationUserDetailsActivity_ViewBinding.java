/*
 * Binds the seven view fields of RegistrationUserDetailsActivity to the views with matching ids in
 * the given root, failing when any is missing or of the wrong type, and clears them again on
 * unbind. No click listeners are set here; the activity attaches its own to the check button.
 */
package com.dordezo.farol.codebase.activity;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class RegistrationUserDetailsActivity_ViewBinding implements Unbinder {
  private RegistrationUserDetailsActivity activity;

  public RegistrationUserDetailsActivity_ViewBinding(RegistrationUserDetailsActivity target, View view) {
    // The target is kept so unbind knows which activity to clear and can detect a repeated call.
    activity = target;
    target.avatarCircleImageView = Utils.findRequiredViewAsType(view, R.id.userAvatarCircleImageView, "field 'avatarCircleImageView'", CircleImageView.class);
    target.userNameTextView = Utils.findRequiredViewAsType(view, R.id.userNameTextView, "field 'userNameTextView'", TextView.class);
    target.emailTextView = Utils.findRequiredViewAsType(view, R.id.emailTextView, "field 'emailTextView'", TextView.class);
    target.companyTextView = Utils.findRequiredViewAsType(view, R.id.companyTextView, "field 'companyTextView'", TextView.class);
    target.phoneTextView = Utils.findRequiredViewAsType(view, R.id.phoneTextView, "field 'phoneTextView'", TextView.class);
    target.checkRegistrationButton = Utils.findRequiredViewAsType(view, R.id.checkRegistrationButton, "field 'checkRegistrationButton'", Button.class);
    target.placeHolderView = Utils.findRequiredViewAsType(view, R.id.placeholder, "field 'placeHolderView'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RegistrationUserDetailsActivity target = activity;
    // A second call finds activity already null and throws instead of clearing twice.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    activity = null;

    // Nulling the fields drops the activity's references to its layout views.
    target.avatarCircleImageView = null;
    target.userNameTextView = null;
    target.emailTextView = null;
    target.companyTextView = null;
    target.phoneTextView = null;
    target.checkRegistrationButton = null;
    target.placeHolderView = null;
  }
}
