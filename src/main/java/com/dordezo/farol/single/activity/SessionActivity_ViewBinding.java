/*
 * Connects SessionActivity's annotated view fields to views found by id under the given root. A
 * missing view, or one of the wrong type, makes findRequiredViewAsType throw, naming the field.
 * unbind nulls those fields and drops the target; ButterKnife.bind in SessionActivity returns this
 * object as the Unbinder it keeps.
 */
package com.dordezo.farol.single.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

import me.relex.circleindicator.CircleIndicator;

public class SessionActivity_ViewBinding implements Unbinder {
  private SessionActivity target;

  public SessionActivity_ViewBinding(SessionActivity target, View source) {
    this.target = target;

    target.sessionsSpeakerView = Utils.findRequiredViewAsType(source, R.id.sessionsSpeakerView, "field 'sessionsSpeakerView'", LinearLayout.class);
    target.mSpeakerPager = Utils.findRequiredViewAsType(source, R.id.sessionSpeakerViewPager, "field 'mSpeakerPager'", ViewPager.class);
    target.mSpeakerIndicator = Utils.findRequiredViewAsType(source, R.id.sessionSpeakerCircleIndicator, "field 'mSpeakerIndicator'", CircleIndicator.class);
    target.sessionTitle = Utils.findRequiredViewAsType(source, R.id.titleTextView, "field 'sessionTitle'", TextView.class);
    target.sessionLocation = Utils.findRequiredViewAsType(source, R.id.placeTextView, "field 'sessionLocation'", TextView.class);
    target.sessionTime = Utils.findRequiredViewAsType(source, R.id.timeTextView, "field 'sessionTime'", TextView.class);
    target.sessionSeats = Utils.findRequiredViewAsType(source, R.id.seatsTextView, "field 'sessionSeats'", TextView.class);
    target.sessionTrack = Utils.findRequiredViewAsType(source, R.id.trackTextView, "field 'sessionTrack'", TextView.class);
    target.sessionDescription = Utils.findRequiredViewAsType(source, R.id.abstractTextView, "field 'sessionDescription'", TextView.class);
  }

  @Override
  public void unbind() {
    SessionActivity target = this.target;
    // A second unbind fails here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sessionsSpeakerView = null;
    target.mSpeakerPager = null;
    target.mSpeakerIndicator = null;
    target.sessionTitle = null;
    target.sessionLocation = null;
    target.sessionTime = null;
    target.sessionSeats = null;
    target.sessionTrack = null;
    target.sessionDescription = null;
  }
}
