/*
 * Binds an ExhibitorFragment's name, expertise header, expertise and scroll view fields to views
 * found in a given root, and clears them again on unbind. The constructor does every lookup at
 * once, and unbind may be called only once per binding.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ExhibitorFragment_ViewBinding implements Unbinder {

    private ExhibitorFragment target;

    public ExhibitorFragment_ViewBinding(ExhibitorFragment target, View source) {
        this.target = target;

        // Each required lookup throws when the id is absent from source or the found view has
        // another type, and the quoted string names the field in that error.
        target.exhibitorName = Utils.findRequiredViewAsType(source,R.id.exhibitorNameTextView, "field 'exhibitorName'", TextView.class);
        target.exhibitorExpertiseHeader = Utils.findRequiredViewAsType(source, R.id.exhibitorExpertiseHeaderTextView, "field 'exhibitorExpertiseHeader'", TextView.class);
        target.exhibitorExpertise = Utils.findRequiredViewAsType(source, R.id.exhibitorExpertiseTextView, "field 'exhibitorExpertise'", TextView.class);
        target.scrollView = Utils.findRequiredViewAsType(source,R.id.exhibitorScrollView, "field 'scrollView'", ScrollView.class);
    }

    @Override
    public void unbind() {
        ExhibitorFragment target = this.target;
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exhibitorName = null;
        target.exhibitorExpertiseHeader = null;
        target.exhibitorExpertise = null;
        target.scrollView = null;

    }
}
