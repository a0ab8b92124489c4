/*
 * Binds the contact search fragment's text field from an inflated layout, and clears it on unbind.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    // Throws if the search field id is absent from the layout or the view is not an EditText.
    target.searchEditText = Utils.findRequiredViewAsType(source, R.id.searchEditText, "field 'searchEditText'", EditText.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    // Repeated unbind throws, because the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchEditText = null;
  }
}
