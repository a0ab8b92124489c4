/*
 * Binds RatingActivity's toolbar, rating bar, comment field and loading view by id from the given
 * source view. Each lookup fails if its view is missing or of the wrong type. unbind nulls those
 * fields and the stored target, so a second unbind throws IllegalStateException.
 */
package com.dordezo.farol.multi.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class RatingActivity_ViewBinding implements Unbinder {
  private RatingActivity target;

  public RatingActivity_ViewBinding(RatingActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
    target.commentField = Utils.findRequiredViewAsType(source, R.id.comment, "field 'commentField'", EditText.class);
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind() {
    RatingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what lets a repeated unbind be detected by the null
    // check above.
    this.target = null;

    target.toolbar = null;
    target.ratingBar = null;
    target.commentField = null;
    target.loading = null;
  }
}
