/*
 * Lists the registered users stored in Realm, sorted by first and then last name. Each row shows
 * an avatar loaded by user id and the full name. A tap opens the user details screen for a result.
 * The Realm opens when the adapter is created, and a listener on the current results redraws the
 * list while the adapter is attached. Detaching removes that listener and closes the Realm.
 * filterByText searches first name, last name and email, reapplies the same sort, and moves the
 * listener to the new results.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.activity.RegistrationUserDetailsActivity;
import com.dordezo.farol.codebase.features.templates.interfaces.ReloadMethod;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.multi.service.EventSyncIntentService;

import org.apache.commons.lang3.StringUtils;

import io.realm.Case;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.Sort;

public class RegistrationUserAdapter extends BaseRecyclerViewAdapter<RegistrationUserAdapter.ViewHolder> {

    private Context context;
    /**
     * Opened when the adapter is built, before the constructor body runs its query, and closed on
     * detach.
     */
    private Realm realm = Realm.getDefaultInstance();
    private RealmResults<UserDataORM> users;
    private RealmChangeListener<RealmResults<UserDataORM>> realmListener;

    /**
     * Extra key under which the tapped user's id is sent to the details screen.
     */
    public static final String USER_ID = "user_id";

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView profileImageView;
        public TextView nameTextView;
        private View userView;

        public ViewHolder(View itemView) {
            super(itemView);


            // Child views are looked up once here, so each bind reuses them instead of searching
            // again.
            userView = itemView.findViewById(R.id.userView);

            profileImageView = userView.findViewById(R.id.imageView);
            nameTextView = userView.findViewById(R.id.textView);
        }
    }

    public RegistrationUserAdapter(Context context) {
        this.context = context;
        RealmResults<UserDataORM> users = realm.where(UserDataORM.class).findAll();
        // Sorts by first name and then last name, both ascending, so Ana Silva comes before Ana
        // Souza, which comes before Bruno Lima.
        this.users = users.sort(new String[] { "first_name", "last_name" },
                                new Sort[]{Sort.ASCENDING, Sort.ASCENDING});
    }

    private Context getContext() {
        return context;
    }

    @Override
    public RegistrationUserAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View contactView = inflater.inflate(R.layout.template_registration_user, parent, false);
        RegistrationUserAdapter.ViewHolder viewHolder = new RegistrationUserAdapter.ViewHolder(contactView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RegistrationUserAdapter.ViewHolder viewHolder, int position) {
        final UserDataORM user = users.get(position);
        // A null row is left unbound and keeps whatever the recycled holder last showed.
        if (user == null) {
            return;
        }

        // The avatar URL is built from the user id, with no_avatar given as the placeholder image.
        String url = FarolSdk.getFileUrl("bas_user", user.getId(), "avatar", "png").toString();
        FarolSdk.getInstance().loadImageInto(url,
                                       viewHolder.profileImageView,
                                       R.drawable.no_avatar);

        TextView nameTextView = viewHolder.nameTextView;
        nameTextView.setText(user.getFullName());

        viewHolder.userView.setOnClickListener((View view) -> {
            // The casted context must be an Activity or the cast throws; 9090 is the request code
            // that activity gets back in onActivityResult.
            Intent intent = new Intent(context, RegistrationUserDetailsActivity.class);
            intent.putExtra(USER_ID, user.getId());
            ((Activity)context).startActivityForResult(intent, 9090);
        });
    }

    @Override
    public int getItemCount() {
        return users.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        realmListener = new RealmChangeListener<RealmResults<UserDataORM>>() {
            @Override
            public void onChange(RealmResults<UserDataORM> element) {
                notifyDataSetChanged();
            }
        };
        // From here on, every change to the sorted results redraws every row.
        this.users.addChangeListener(realmListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if(realm!=null && realmListener!=null) {
            // The listener comes off before the Realm that owns these results is closed.
            users.removeChangeListener(realmListener);
            realm.close();
        }
    }

    @Override
    public void refreshData(ReloadMethod.Success success, ReloadMethod.Error error) {
        // Starts the registration sync and forwards the caller's callbacks to it.
        EventSyncIntentService.syncRegisters(success::run, error::run);
    }

    @Override
    public void filterByText(String filter) {

        RealmQuery<UserDataORM> query = realm.where(UserDataORM.class);
        if (StringUtils.isNotEmpty(filter)){
            // An OR over three fields inside one group, all case-insensitive, so sil matches a
            // last name Silva even when the first name and email do not contain it.
            query.beginGroup();
                query.contains("first_name", filter, Case.INSENSITIVE);
                query.or();
                query.contains("last_name", filter, Case.INSENSITIVE);
                query.or();
                query.contains("email", filter, Case.INSENSITIVE);
            query.endGroup();
        }

        RealmResults<UserDataORM> realmUsers = query.findAll();
        if (realmListener != null) {
            // The old results stop triggering redraws before they are replaced.
            this.users.removeChangeListener(realmListener);
        }
        // The constructor's name sort is applied again, because a new query result is unsorted.
        this.users = realmUsers.sort(new String[] { "first_name", "last_name" },
                                     new Sort[]{Sort.ASCENDING, Sort.ASCENDING});
        if (realmListener != null) {
            this.users.addChangeListener(realmListener);
        }

        notifyDataSetChanged();
    }
}
