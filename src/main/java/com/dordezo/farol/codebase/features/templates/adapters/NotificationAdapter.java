/*
 * Lists every notification stored in Realm in a RecyclerView, showing its message and, when
 * present, a relative time. The adapter opens the default Realm at construction and queries all
 * records. While the adapter is attached, a listener on those results redraws the list on every
 * change. Detaching removes the listener and closes the Realm. filterByText narrows the list to
 * messages containing the filter text and carries the listener over to the new results.
 * refreshData hands the caller's callbacks to the notification sync.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.features.templates.interfaces.ReloadMethod;
import com.dordezo.farol.codebase.models.NotificationORM;
import com.dordezo.farol.codebase.service.RealmSyncService;

import org.apache.commons.lang3.StringUtils;

import io.realm.Case;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

import java.util.Date;

public class NotificationAdapter extends BaseRecyclerViewAdapter<NotificationAdapter.ViewHolder> {

    private Context context;
    /**
     * Owned by this adapter and closed in onDetachedFromRecyclerView.
     */
    private Realm realm;
    /**
     * Live results, replaced by filterByText; getItemCount and onBindViewHolder read them by
     * position.
     */
    private RealmResults<NotificationORM> items;
    private RealmChangeListener<RealmResults<NotificationORM>> realmListener;

    private Context getContext() { return this.context; }

    public NotificationAdapter(Context context) {
        initDefault(context);
        // No condition is applied, so every notification is listed in the order Realm returns it.
        this.items = realm.where(NotificationORM.class).findAll();
    }

    private void initDefault(Context context) {
        this.context = context;
        this.realm = Realm.getDefaultInstance();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binds look up their views inside this notificationView child, not inside the row
            // root.
            this.itemView = itemView.findViewById(R.id.notificationView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View matchView = inflater.inflate(R.layout.template_notification, parent, false);
        NotificationAdapter.ViewHolder viewHolder = new NotificationAdapter.ViewHolder(matchView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(NotificationAdapter.ViewHolder viewHolder, int position) {
        final NotificationORM notification = items.get(position);
        View itemView = viewHolder.itemView;

        TextView messageTextView = itemView.findViewById(R.id.messageTextView);
        messageTextView.setText(notification.getMessage());

        Date time = notification.getTime();
        // Time is optional; when it is null, the time view is cleared in this bind.
        if (time != null) {
            TextView timeTextView = itemView.findViewById(R.id.timeTextView);
            // Shows days-level relative text up to a week old, such as 2 days ago, then a full
            // date with its year, followed by the time of day.
            timeTextView.setText(DateUtils.getRelativeDateTimeString(context,
                    time.getTime(),
                    DateUtils.DAY_IN_MILLIS,
                    DateUtils.WEEK_IN_MILLIS,
                    DateUtils.FORMAT_SHOW_YEAR)
                                         .toString());
        } else {
            TextView timeTextView = itemView.findViewById(R.id.timeTextView);
            // Holders are recycled, so without this a notification that has no time would keep the
            // time text of the row bound before it.
            timeTextView.setText("");
        }
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public RealmResults<NotificationORM> getItems(){
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        realmListener = new RealmChangeListener<RealmResults<NotificationORM>>() {
            @Override
            public void onChange(RealmResults<NotificationORM> elements) {
                // Any change to the results redraws every row.
                notifyDataSetChanged();
            }
        };
        this.items.addChangeListener(realmListener);

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if(realm!=null && realmListener!=null) {

            // The listener is removed first, while the Realm that owns these results is still
            // open.
            items.removeChangeListener(realmListener);
            realm.close();
        }
    }

    @Override
    public void refreshData(ReloadMethod.Success success, ReloadMethod.Error error) {
        // Unlike the match sync, this call takes no event or user id.
        RealmSyncService.syncNotifications(success::run, error::run);
    }

    @Override
    public void filterByText(String filter) {

        // A null or empty filter adds no condition, which brings back the full list.
        RealmQuery<NotificationORM> query = realm.where(NotificationORM.class);
        if (StringUtils.isNotEmpty(filter)){
            // Matches anywhere in the message regardless of case, so hello matches Say Hello.
            query.contains("message", filter, Case.INSENSITIVE);
        }
        if (realmListener != null) {
            // The listener is detached from the old results so they stop triggering redraws, then
            // attached to the new ones below.
            this.items.removeChangeListener(realmListener);
        }
        this.items = query.findAll();
        if (realmListener != null) {
            this.items.addChangeListener(realmListener);
        }

        notifyDataSetChanged();
    }
}
