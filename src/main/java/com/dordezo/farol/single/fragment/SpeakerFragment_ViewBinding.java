/*
 * Fills SpeakerFragment's eight bound views from the inflated layout and releases them again. Each
 * lookup by id must find a view of the stated type; otherwise the binding fails as it is created.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class SpeakerFragment_ViewBinding implements Unbinder {
  private SpeakerFragment target;

  public SpeakerFragment_ViewBinding(SpeakerFragment target, View source) {
    this.target = target;

    target.speakerAvatar = Utils.findRequiredViewAsType(source, R.id.speakerAvatarCircleImageView, "field 'speakerAvatar'", CircleImageView.class);
    target.speakerName = Utils.findRequiredViewAsType(source, R.id.speakerNameTextView, "field 'speakerName'", TextView.class);
    target.speakerCompany = Utils.findRequiredViewAsType(source, R.id.speakerCompanyTextView, "field 'speakerCompany'", TextView.class);
    target.speakerTitleHeader = Utils.findRequiredViewAsType(source, R.id.speakerTitleHeaderTextView, "field 'speakerTitleHeader'", TextView.class);
    target.speakerTitle = Utils.findRequiredViewAsType(source, R.id.speakerTitleTextView, "field 'speakerTitle'", TextView.class);
    target.speakerExpertiseHeader = Utils.findRequiredViewAsType(source, R.id.speakerExpertiseHeaderTextView, "field 'speakerExpertiseHeader'", TextView.class);
    target.speakerExpertise = Utils.findRequiredViewAsType(source, R.id.speakerExpertiseTextView, "field 'speakerExpertise'", TextView.class);
    // The scroll view is bound last; SpeakerFragment uses it to scroll to the top after the first
    // layout.
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.speakerScrollView, "field 'scrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    SpeakerFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field drops the fragment's references to the destroyed view hierarchy,
    // which onDestroyView relies on by calling unbind.
    target.speakerAvatar = null;
    target.speakerName = null;
    target.speakerCompany = null;
    target.speakerTitleHeader = null;
    target.speakerTitle = null;
    target.speakerExpertiseHeader = null;
    target.speakerExpertise = null;
    target.scrollView = null;
  }
}
