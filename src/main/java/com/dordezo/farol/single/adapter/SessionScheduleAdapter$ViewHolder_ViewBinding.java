/*
 * Binds the eleven views of a session row into a SessionScheduleAdapter.ViewHolder and clears them
 * on unbind. The three group views and the timeline and line views are looked up as plain Views,
 * while the five text fields are cast to TextView. Every lookup is required, so a layout lacking
 * one of these ids fails when the row is bound, not later in getView.
 */
package com.dordezo.farol.single.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class SessionScheduleAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SessionScheduleAdapter.ViewHolder target;

  public SessionScheduleAdapter$ViewHolder_ViewBinding(SessionScheduleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.sessionLocationGroup = Utils.findRequiredView(source, R.id.sessionItemLocationGroup, "field 'sessionLocationGroup'");
    target.sessionTrackGroup = Utils.findRequiredView(source, R.id.sessionItemTrackGroup, "field 'sessionTrackGroup'");
    target.sessionSpeakerGroup = Utils.findRequiredView(source, R.id.sessionItemSpeakerGroup, "field 'sessionSpeakerGroup'");
    target.sessionTitle = Utils.findRequiredViewAsType(source, R.id.sessionItemTitleTextView, "field 'sessionTitle'", TextView.class);
    target.sessionTime = Utils.findRequiredViewAsType(source, R.id.sessionItemTimeTextView, "field 'sessionTime'", TextView.class);
    target.sessionLocation = Utils.findRequiredViewAsType(source, R.id.sessionItemLocationTextView, "field 'sessionLocation'", TextView.class);
    target.sessionTrack = Utils.findRequiredViewAsType(source, R.id.sessionItemTrackTextView, "field 'sessionTrack'", TextView.class);
    target.sessionSpeaker = Utils.findRequiredViewAsType(source, R.id.sessionItemSpeakerTextView, "field 'sessionSpeaker'", TextView.class);
    // timelineView, topLine and bottomLine stay untyped Views because getView only changes their
    // visibility.
    target.timelineView = Utils.findRequiredView(source, R.id.timelineView, "field 'timelineView'");
    target.topLine = Utils.findRequiredView(source, R.id.topLine, "field 'topLine'");
    target.bottomLine = Utils.findRequiredView(source, R.id.bottomLine, "field 'bottomLine'");
  }

  @Override
  public void unbind() {
    SessionScheduleAdapter.ViewHolder target = this.target;
    // The stored target is the guard, so a second unbind throws. Target is cleared before the
    // fields, so the binding also drops its reference to the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sessionLocationGroup = null;
    target.sessionTrackGroup = null;
    target.sessionSpeakerGroup = null;
    target.sessionTitle = null;
    target.sessionTime = null;
    target.sessionLocation = null;
    target.sessionTrack = null;
    target.sessionSpeaker = null;
    target.timelineView = null;
    target.topLine = null;
    target.bottomLine = null;
  }
}
