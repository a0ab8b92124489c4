/*
 * Connects a row's six view fields to the views with matching ids in the inflated item layout, and
 * clears them again on unbind. ButterKnife.bind in the row holder creates this binder by its
 * naming convention.
 */
package com.dordezo.farol.multi.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import com.farol.bridges.R;

public class UserEventsListFragment$EventsAdapter$ViewHolder_ViewBinding implements Unbinder
{
  private UserEventsListFragment.EventsAdapter.ViewHolder target;

  public UserEventsListFragment$EventsAdapter$ViewHolder_ViewBinding(UserEventsListFragment.EventsAdapter.ViewHolder target, View source)
  {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if an id is absent from the
    // row layout or the view has another type, so a layout change surfaces when the row is
    // created.
    target.cardView = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eventCardView, "field 'cardView'", CardView.class);
    target.label = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.banner = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eventBanner, "field 'banner'", ImageView.class);
    target.date = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eventDate, "field 'date'", TextView.class);
    target.title = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eventTitle, "field 'title'", TextView.class);
    target.location = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.eventLocation, "field 'location'", TextView.class);
  }

  @Override
  public void unbind()
  {
    UserEventsListFragment.EventsAdapter.ViewHolder target = this.target;
    // A second unbind throws instead of silently succeeding, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.label = null;
    target.banner = null;
    target.date = null;
    target.title = null;
    target.location = null;
  }
}
