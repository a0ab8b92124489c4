/*
 * Connects the six views of one referral row to the fields of a row holder, and later clears them
 * again. The constructor finds each view by id in the row's root view and checks that it has the
 * expected type. unbind sets every field back to null and can run only once for each binding.
 */
package com.dordezo.farol.multi.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ReferralListFragment$ReferralsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ReferralListFragment.ReferralsAdapter.ViewHolder target;

  public ReferralListFragment$ReferralsAdapter$ViewHolder_ViewBinding(
      ReferralListFragment.ReferralsAdapter.ViewHolder target, View source) {
    this.target = target;

    // The quoted field name goes into the failure message if the id is missing from the row layout
    // or names a view of another type, so a layout mismatch fails here and not later when the row
    // is drawn.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.referralCardView, "field 'cardView'", CardView.class);
    target.eventName = Utils.findRequiredViewAsType(source, R.id.eventName, "field 'eventName'", TextView.class);
    target.referralDate = Utils.findRequiredViewAsType(source, R.id.referralDate, "field 'referralDate'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
  }

  @Override
  public void unbind() {
    ReferralListFragment.ReferralsAdapter.ViewHolder target = this.target;
    // A binding can be cleared only once: the first unbind drops the target reference, so a second
    // call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.eventName = null;
    target.referralDate = null;
    target.userName = null;
    target.status = null;
    target.company = null;
  }
}
