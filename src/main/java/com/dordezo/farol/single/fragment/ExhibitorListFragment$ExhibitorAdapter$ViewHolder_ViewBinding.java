/*
 * Fills a list row holder's name text and logo image fields from the row view, and nulls them when
 * the binding is released.
 */
package com.dordezo.farol.single.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

public class ExhibitorListFragment$ExhibitorAdapter$ViewHolder_ViewBinding implements Unbinder {

    private ExhibitorListFragment.ExhibitorAdapter.ViewHolder target;

    public ExhibitorListFragment$ExhibitorAdapter$ViewHolder_ViewBinding(ExhibitorListFragment.ExhibitorAdapter.ViewHolder target, View source) {
        this.target = target;

        // Both views must exist in the list_item_exhibitor row that the adapter inflates.
        target.exhibitorName = Utils.findRequiredViewAsType(source, R.id.exhibitorNameTextView, "field 'exhibitorName'", TextView.class);
        target.exhibitorLogo = Utils.findRequiredViewAsType(source, R.id.exhibitorAvatarImageView, "field 'exhibitorLogo'", ImageView.class);
    }

    @Override
    public void unbind() {
        ExhibitorListFragment.ExhibitorAdapter.ViewHolder target = this.target;
        // Clearing target first makes a second unbind fail with this exception instead of nulling
        // the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.exhibitorName = null;
        target.exhibitorLogo = null;

    }
}
