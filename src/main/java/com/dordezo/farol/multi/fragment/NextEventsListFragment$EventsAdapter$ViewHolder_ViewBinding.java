/*
 * Fills the event card holder's view fields by looking up each one by id under the row's root
 * view, and clears them again on unbind. The constructor must run before the holder's fields are
 * read. Unbind drops its target first, so a second call throws instead of nulling the fields
 * twice.
 */
package com.dordezo.farol.multi.fragment;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class NextEventsListFragment$EventsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private NextEventsListFragment.EventsAdapter.ViewHolder target;

  public NextEventsListFragment$EventsAdapter$ViewHolder_ViewBinding(NextEventsListFragment.EventsAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing from the row layout
    // or the view is not of the given class. A layout change therefore shows up at bind time
    // instead of as a null later.
    target.cardView = Utils.findRequiredViewAsType(source, R.id.eventCardView, "field 'cardView'", CardView.class);
    target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.eventBanner, "field 'banner'", ImageView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.eventDate, "field 'date'", TextView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.eventTitle, "field 'title'", TextView.class);
    target.location = Utils.findRequiredViewAsType(source, R.id.eventLocation, "field 'location'", TextView.class);
    target.highlighted = Utils.findRequiredViewAsType(source, R.id.highlighted, "field 'highlighted'", TextView.class);
  }

  @Override
  public void unbind() {
    NextEventsListFragment.EventsAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardView = null;
    target.label = null;
    target.banner = null;
    target.date = null;
    target.title = null;
    target.location = null;
    target.highlighted = null;
  }
}
