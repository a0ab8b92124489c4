/*
 * Links FlyerActivity's fields to views found in the given source view and routes the clicks of
 * the three action buttons to the activity's handler methods. The constructor does every lookup at
 * once and keeps the button views so unbind can detach their listeners. unbind then nulls every
 * field it set, which breaks the links from the activity to its views. A binding is used once:
 * build it when the layout is in place and call unbind a single time.
 */
package com.dordezo.farol.multi.activity;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.farol.bridges.R;

import org.sufficientlysecure.htmltextview.HtmlTextView;

/**
 * Binds FlyerActivity's views and its three action buttons' click handlers. Every lookup is
 * required.
 */
public class FlyerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; that is how a second unbind call is detected.
   */
  private FlyerActivity target;

  /**
   * Kept only so unbind can clear the click listener; the same holds for the two fields below.
   */
  private View actionRegisterButtonView;

  private View actionRemoveInterestButtonView;

  private View actionReferButtonView;

  public FlyerActivity_ViewBinding(final FlyerActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message. A layout change that drops or retypes a view therefore fails here.
    target.layoutCoordinator = Utils.findRequiredViewAsType(source, R.id.layoutCoordinator, "field 'layoutCoordinator'", CoordinatorLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.fab = Utils.findRequiredViewAsType(source, R.id.fab, "field 'fab'", FloatingActionButton.class);
    target.eventName = Utils.findRequiredViewAsType(source, R.id.eventName, "field 'eventName'", TextView.class);
    target.eventDate = Utils.findRequiredViewAsType(source, R.id.eventDate, "field 'eventDate'", TextView.class);
    target.eventLocationName = Utils.findRequiredViewAsType(source, R.id.eventLocationName, "field 'eventLocationName'", TextView.class);
    target.details = Utils.findRequiredViewAsType(source, R.id.eventDetails, "field 'details'", HtmlTextView.class);
    target.bottomToolbar = Utils.findRequiredViewAsType(source, R.id.bottom_toolbar, "field 'bottomToolbar'", LinearLayout.class);
    // The button is found as a plain View first, so the same reference serves both the typed field
    // and the listener.
    view = Utils.findRequiredView(source, R.id.actionRegisterButton, "field 'actionRegister' and method 'doActionRegister'");
    target.actionRegister = Utils.castView(view, R.id.actionRegisterButton, "field 'actionRegister'", AppCompatButton.class);
    actionRegisterButtonView = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // has processed the first click, so a quick double tap reaches doActionRegister only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doActionRegister(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionRemoveInterestButton, "field 'actionRemoveInterest' and method 'doActionRemoveInterest'");
    target.actionRemoveInterest = Utils.castView(view, R.id.actionRemoveInterestButton, "field 'actionRemoveInterest'", AppCompatButton.class);
    actionRemoveInterestButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doActionRemoveInterest(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.actionReferButton, "field 'actionRefer' and method 'doActionRefer'");
    target.actionRefer = Utils.castView(view, R.id.actionReferButton, "field 'actionRefer'", AppCompatButton.class);
    actionReferButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doActionRefer(v);
      }
    });
  }

  @Override
  public void unbind() {
    FlyerActivity target = this.target;
    // A second unbind fails fast instead of dereferencing the button views that were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutCoordinator = null;
    target.toolbar = null;
    target.collapsingToolbarLayout = null;
    target.fab = null;
    target.eventName = null;
    target.eventDate = null;
    target.eventLocationName = null;
    target.details = null;
    target.bottomToolbar = null;
    target.actionRegister = null;
    target.actionRemoveInterest = null;
    target.actionRefer = null;

    // The listeners are removed because the anonymous listeners hold the activity; leaving them in
    // place would keep the activity reachable from its views.
    actionRegisterButtonView.setOnClickListener(null);
    actionRegisterButtonView = null;
    actionRemoveInterestButtonView.setOnClickListener(null);
    actionRemoveInterestButtonView = null;
    actionReferButtonView.setOnClickListener(null);
    actionReferButtonView = null;
  }
}
