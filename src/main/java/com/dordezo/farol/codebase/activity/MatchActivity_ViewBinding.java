/*
 * Binds the four views MatchActivity declares by looking them up in a source view, and nulls them
 * on unbind, which MatchActivity calls from onDestroy; a second unbind throws
 * IllegalStateException.
 */
package com.dordezo.farol.codebase.activity;

import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class MatchActivity_ViewBinding implements Unbinder {
  private MatchActivity target;

  public MatchActivity_ViewBinding(MatchActivity target, View source) {
    this.target = target;

    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title, "field 'titleTextView'", TextView.class);
    target.descriptionTextView = Utils.findRequiredViewAsType(source, R.id.description, "field 'descriptionTextView'", TextView.class);
    target.matchButton = Utils.findRequiredViewAsType(source, R.id.matchButton, "field 'matchButton'", AppCompatButton.class);
    // loading is looked up without a type check because the field is a plain View.
    target.loading = Utils.findRequiredView(source, R.id.loading, "field 'loading'");
  }

  @Override
  public void unbind() {
    MatchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.descriptionTextView = null;
    target.matchButton = null;
    target.loading = null;
  }
}
