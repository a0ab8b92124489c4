/*
 * Wires the three row views of a content-guide list item into a ViewHolder's fields and clears
 * them again. The constructor looks up each view by its id in the row and throws if one is missing
 * or has the wrong type. unbind nulls the fields and may run only once.
 */
package com.dordezo.farol.single.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ContentGuideWizardListFragment$ContentGuideWizardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContentGuideWizardListFragment.ContentGuideWizardAdapter.ViewHolder target;

  @UiThread
  public ContentGuideWizardListFragment$ContentGuideWizardAdapter$ViewHolder_ViewBinding(ContentGuideWizardListFragment.ContentGuideWizardAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.contentGuideHeader = Utils.findRequiredViewAsType(source, R.id.contentGuidewizardItemHeaderTextView, "field 'contentGuideHeader'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.contentGuidewizardItemNameTextView, "field 'name'", TextView.class);
    target.isChecked = Utils.findRequiredViewAsType(source, R.id.contentGuidewizardItemCheckBox, "field 'isChecked'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContentGuideWizardListFragment.ContentGuideWizardAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentGuideHeader = null;
    target.name = null;
    target.isChecked = null;
  }
}
