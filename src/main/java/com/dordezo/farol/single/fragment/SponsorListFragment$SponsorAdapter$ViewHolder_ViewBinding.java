/*
 * Looks up the three views of a sponsor list row (category header, name text and logo image) and
 * stores them in the row's view holder. unbind sets the three holder fields back to null. Each
 * binding can be unbound only once.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class SponsorListFragment$SponsorAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SponsorListFragment.SponsorAdapter.ViewHolder target;

  public SponsorListFragment$SponsorAdapter$ViewHolder_ViewBinding(SponsorListFragment.SponsorAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails if the row layout lacks the id or holds a view of a different type. This
    // ties the list_item_sponsor layout to these exhibitor view ids.
    target.sponsorHeader = Utils.findRequiredViewAsType(source, R.id.exhibitorItemHeaderTextView, "field 'sponsorHeader'", TextView.class);
    target.sponsorName = Utils.findRequiredViewAsType(source, R.id.exhibitorItemNameTextView, "field 'sponsorName'", TextView.class);
    target.sponsorLogo = Utils.findRequiredViewAsType(source, R.id.exhibitorItemAvatarImageView, "field 'sponsorLogo'", ImageView.class);
  }

  @Override
  public void unbind() {
    SponsorListFragment.SponsorAdapter.ViewHolder target = this.target;
    // Clearing the target first makes any later unbind call hit this exception rather than
    // silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sponsorHeader = null;
    target.sponsorName = null;
    target.sponsorLogo = null;
  }
}
