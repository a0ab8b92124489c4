/*
 * Binds the session search fragment's text field from an inflated layout, and clears it on unbind.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class SearchSessionsFragment_ViewBinding implements Unbinder {
  private SearchSessionsFragment target;

  public SearchSessionsFragment_ViewBinding(SearchSessionsFragment target, View source) {
    this.target = target;

    // Throws if the search field is missing from the layout or is not an EditText.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchSessionsFragment target = this.target;
    // Unbinding twice throws, since the first call set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
  }
}
