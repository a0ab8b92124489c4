/*
 * Binds the three views of a contact row into a ContactsAdapter.ContactsViewHolder and clears them
 * again. The constructor looks up each view in the row by id and fails if one is missing or has
 * the wrong type; unbind sets the fields back to null.
 */
package com.dordezo.farol.single.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.farol.bridges.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactsAdapter$ContactsViewHolder_ViewBinding implements Unbinder {
  private ContactsAdapter.ContactsViewHolder target;

  public ContactsAdapter$ContactsViewHolder_ViewBinding(ContactsAdapter.ContactsViewHolder target,
      View source) {
    this.target = target;

    target.contactTitle = Utils.findRequiredViewAsType(source, R.id.contactName, "field 'contactTitle'", TextView.class);
    target.contactImage = Utils.findRequiredViewAsType(source, R.id.contactImage, "field 'contactImage'", CircleImageView.class);
    target.contactCompany = Utils.findRequiredViewAsType(source, R.id.contactCompany, "field 'contactCompany'", TextView.class);
  }

  @Override
  public void unbind() {
    ContactsAdapter.ContactsViewHolder target = this.target;
    // The stored target is the guard, so a second unbind throws instead of clearing nothing.
    // Target is dropped before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactTitle = null;
    target.contactImage = null;
    target.contactCompany = null;
  }
}
