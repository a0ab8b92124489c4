/*
 * Looks up the name text view and avatar image view of one speaker list row and stores them in the
 * row's view holder. unbind later sets both holder fields back to null. Each binding can be
 * unbound only once.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class SpeakerListFragment$SpeakerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SpeakerListFragment.SpeakerAdapter.ViewHolder target;

  public SpeakerListFragment$SpeakerAdapter$ViewHolder_ViewBinding(SpeakerListFragment.SpeakerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Both lookups fail when the row layout lacks the id or holds a view of another type, so the
    // holder never gets a null view at bind time.
    target.speakerName = Utils.findRequiredViewAsType(source, R.id.speakerNameTextView, "field 'speakerName'", TextView.class);
    target.speakerLogo = Utils.findRequiredViewAsType(source, R.id.speakerAvatarImageView, "field 'speakerLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SpeakerListFragment.SpeakerAdapter.ViewHolder target = this.target;
    // The target is cleared before the fields, so a second unbind call lands on this check instead
    // of touching the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.speakerName = null;
    target.speakerLogo = null;
  }
}
