/*
 * Connects ReferActivity's annotated fields and click handlers to the views of its layout, and
 * releases them again. The constructor finds each view by id, checks its type and assigns it to
 * the activity's package-visible field. The submit button and the guide text get debounced click
 * listeners that forward to doActionRefer and doEventIndicationGuide. Those two views are also
 * kept here so unbind can detach their listeners after nulling every field. A second call to
 * unbind throws.
 */
package com.dordezo.farol.multi.activity;

import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ReferActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; a null target marks the bindings as already released.
   */
  private ReferActivity target;

  /**
   * Kept only so unbind can remove the click listeners attached in the constructor.
   */
  private View actionReferButtonView;

  private View eventIndicationGuideView;

  public ReferActivity_ViewBinding(final ReferActivity target, View source) {
    this.target = target;

    View view;
    // Throws an exception naming the field and method if the layout lacks this id; castView throws
    // in the same way if the view is not an AppCompatButton.
    view = Utils.findRequiredView(source, R.id.actionReferButton, "field 'actionRefer' and method 'doActionRefer'");
    target.actionRefer = Utils.castView(view, R.id.actionReferButton, "field 'actionRefer'", AppCompatButton.class);
    actionReferButtonView = view;
    // DebouncingOnClickListener collapses quick repeated clicks into one call to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doActionRefer(v);
      }
    });
    // Fields without a click handler are looked up and cast in one step; each must exist in the
    // layout with the declared type.
    target.externalTickets = Utils.findRequiredViewAsType(source, R.id.externalTicketsSpinner, "field 'externalTickets'", Spinner.class);
    target.internalTickets = Utils.findRequiredViewAsType(source, R.id.internalTicketsSpinner, "field 'internalTickets'", Spinner.class);
    target.firstNameInputLayout = Utils.findRequiredViewAsType(source, R.id.firstNameInputLayout, "field 'firstNameInputLayout'", TextInputLayout.class);
    target.firstName = Utils.findRequiredViewAsType(source, R.id.firstNameEditText, "field 'firstName'", EditText.class);
    target.lastNameInputLayout = Utils.findRequiredViewAsType(source, R.id.lastNameInputLayout, "field 'lastNameInputLayout'", TextInputLayout.class);
    target.lastName = Utils.findRequiredViewAsType(source, R.id.lastNameEditText, "field 'lastName'", EditText.class);
    target.function = Utils.findRequiredViewAsType(source, R.id.functionSpinner, "field 'function'", Spinner.class);
    target.emailInputLayout = Utils.findRequiredViewAsType(source, R.id.emailInputLayout, "field 'emailInputLayout'", TextInputLayout.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.emailEditText, "field 'email'", EditText.class);
    target.phoneInputLayout = Utils.findRequiredViewAsType(source, R.id.phoneInputLayout, "field 'phoneInputLayout'", TextInputLayout.class);
    target.phoneEditText = Utils.findRequiredViewAsType(source, R.id.phoneEditText, "field 'phoneEditText'", EditText.class);
    target.companyInputLayout = Utils.findRequiredViewAsType(source, R.id.companyInputLayout, "field 'companyInputLayout'", TextInputLayout.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.companyEditText, "field 'company'", EditText.class);
    target.industry = Utils.findRequiredViewAsType(source, R.id.industrySpinner, "field 'industry'", Spinner.class);
    target.publicCompany = Utils.findRequiredViewAsType(source, R.id.publicSelector, "field 'publicCompany'", RadioButton.class);
    target.relationship = Utils.findRequiredViewAsType(source, R.id.relationshipSpinner, "field 'relationship'", Spinner.class);
    target.solutionInputLayout = Utils.findRequiredViewAsType(source, R.id.solutionInputLayout, "field 'solutionInputLayout'", TextInputLayout.class);
    target.solution = Utils.findRequiredViewAsType(source, R.id.solutionEditText, "field 'solution'", EditText.class);
    target.rfpYes = Utils.findRequiredViewAsType(source, R.id.rfpYesSelector, "field 'rfpYes'", RadioButton.class);
    target.pipelineInputLayout = Utils.findRequiredViewAsType(source, R.id.pipelineInputLayout, "field 'pipelineInputLayout'", TextInputLayout.class);
    target.pipeline = Utils.findRequiredViewAsType(source, R.id.pipelineEditText, "field 'pipeline'", EditText.class);
    target.commentInputLayout = Utils.findRequiredViewAsType(source, R.id.commentInputLayout, "field 'commentInputLayout'", TextInputLayout.class);
    target.comment = Utils.findRequiredViewAsType(source, R.id.commentEditText, "field 'comment'", EditText.class);
    target.eventIndicationGuideCheckbox = Utils.findRequiredViewAsType(source, R.id.eventIndicationGuideCheckbox, "field 'eventIndicationGuideCheckbox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.eventIndicationGuideTextView, "field 'eventIndicationGuideTextView' and method 'doEventIndicationGuide'");
    target.eventIndicationGuideTextView = Utils.castView(view, R.id.eventIndicationGuideTextView, "field 'eventIndicationGuideTextView'", TextView.class);
    eventIndicationGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.doEventIndicationGuide(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Reads and clears the target first, so a second call sees null and throws instead of clearing
    // the fields twice.
    ReferActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these references stops the activity from holding its views after unbind.
    target.actionRefer = null;
    target.externalTickets = null;
    target.internalTickets = null;
    target.firstNameInputLayout = null;
    target.firstName = null;
    target.lastNameInputLayout = null;
    target.lastName = null;
    target.function = null;
    target.emailInputLayout = null;
    target.email = null;
    target.phoneInputLayout = null;
    target.phoneEditText = null;
    target.companyInputLayout = null;
    target.company = null;
    target.industry = null;
    target.publicCompany = null;
    target.relationship = null;
    target.solutionInputLayout = null;
    target.solution = null;
    target.rfpYes = null;
    target.pipelineInputLayout = null;
    target.pipeline = null;
    target.commentInputLayout = null;
    target.comment = null;
    target.eventIndicationGuideCheckbox = null;
    target.eventIndicationGuideTextView = null;

    // Removes the listeners before dropping the view references, so the views no longer call back
    // into the released activity.
    actionReferButtonView.setOnClickListener(null);
    actionReferButtonView = null;
    eventIndicationGuideView.setOnClickListener(null);
    eventIndicationGuideView = null;
  }
}
