/*
 * Fills a contact list from a Realm collection of UserDataORM, one row per user, through
 * RealmBaseAdapter. getView reuses the ContactsViewHolder kept as a recycled row's tag, or
 * inflates a new row and binds a holder through ButterKnife. It then writes the user's full name,
 * loads an avatar from a file URL built from the user id, and shows the company taken from the
 * user's details.
 */
package com.dordezo.farol.single.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.codebase.models.UserDetailsORM;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.OrderedRealmCollection;
import io.realm.RealmBaseAdapter;

public class ContactsAdapter extends RealmBaseAdapter<UserDataORM> implements ListAdapter {

    public ContactsAdapter(OrderedRealmCollection<UserDataORM> data) {
        super(data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ContactsAdapter.ContactsViewHolder viewHolder;
        // Only a new row is inflated and bound; a recycled row already carries its holder in the
        // tag, so the lookup by id is done once per row view.
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_contact, parent, false);
            viewHolder = new ContactsAdapter.ContactsViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ContactsAdapter.ContactsViewHolder) convertView.getTag();
        }

        final UserDataORM obj = getItem(position);

        String name = obj.getFullName();

        // The avatar URL depends only on the user id, so it is built even when the name or details
        // are missing.
        String urlImg = FarolSdk.getFileUrl("bas_user", obj.getId(), "avatar", "png").toString();

        // A null name leaves the text the recycled row showed for its previous user.
        if (name != null) {
            viewHolder.contactTitle.setText(name);
        }

        FarolSdk.getInstance().loadImageInto(urlImg, viewHolder.contactImage, R.drawable.no_avatar);

        UserDetailsORM details = obj.getDetails();
        String companyText = null;
        if (details != null) {
            companyText = details.getCompany();
        }

        // The company line is hidden with GONE when the user has no details or no company, and set
        // back to VISIBLE otherwise. This way a recycled row never keeps the previous user's
        // company on screen.
        if (companyText != null) {
            viewHolder.contactCompany.setText(companyText);
            viewHolder.contactCompany.setVisibility(View.VISIBLE);
        } else {
            viewHolder.contactCompany.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ContactsViewHolder {
        @BindView(R.id.contactName)
        TextView contactTitle;
        @BindView(R.id.contactImage)
        CircleImageView contactImage;
        @BindView(R.id.contactCompany)
        TextView contactCompany;

        public ContactsViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
