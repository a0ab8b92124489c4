/*
 * Inflates the registration cell layout into the given view, which must be a ViewGroup, and sets
 * its title to the name of the register's entity item; the constructor does all of the work.
 */
package com.dordezo.farol.codebase.features.templates.custom_cell;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.RegisterORM;

public class RegistrationCell {

    public RegistrationCell(RegisterORM register,
                            View elementView) {
        LayoutInflater inflater = (LayoutInflater) elementView.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // If no inflater service is available, the view is left untouched.
        if (inflater != null) {
            ViewGroup customListItem = (ViewGroup) elementView;
            // With a root given, inflate attaches the layout to elementView and returns that same
            // root.
            customListItem = (ViewGroup) inflater.inflate(R.layout.cell_registration, customListItem);
            ((TextView) customListItem.findViewById(R.id.titleTextView)).setText(register.getEntityItem().getName());
        }

    }
}
