/*
 * Shows the Realm-stored matches that have a start date in a RecyclerView, one row per match with
 * its name and a relative schedule string. The constructor opens the default Realm and runs the
 * first query. onAttachedToRecyclerView puts a change listener on the current results so that any
 * update redraws the list, and onDetachedFromRecyclerView removes that listener and closes the
 * Realm. filterByText swaps in a fresh query result and moves the listener across to it.
 * refreshData only starts a sync for the event and user stored in preferences.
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
import com.dordezo.farol.codebase.models.MatchORM;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.support.AppPreferences;

import org.apache.commons.lang3.StringUtils;

import io.realm.Case;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class MatchAdapter extends BaseRecyclerViewAdapter<MatchAdapter.ViewHolder> {

    private Context context;
    /**
     * Opened in the constructor and closed on detach, so the adapter must not run queries after it
     * has been detached.
     */
    private Realm realm;
    /**
     * Live Realm results that track changes in the Realm; filterByText replaces them as a whole.
     */
    private RealmResults<MatchORM> items;
    /**
     * Null until the adapter is attached; filterByText checks this before moving the listener to
     * the new results.
     */
    private RealmChangeListener<RealmResults<MatchORM>> realmListener;

    private Context getContext() { return this.context; }

    public MatchAdapter(Context context) {
        initDefault(context);
        RealmQuery<MatchORM> query = realm.where(MatchORM.class);
        // Rows without a start date are left out here and in filterByText, because
        // onBindViewHolder calls getStart().getTime() with no null check.
        query.isNotNull("start");
        this.items = query.findAll();
    }

    private void initDefault(Context context) {
        this.context = context;
        this.realm = Realm.getDefaultInstance();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            // This field holds the matchView child of the inflated row rather than the row root,
            // so the lookups in onBindViewHolder search inside it.
            this.itemView = itemView.findViewById(R.id.matchView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View matchView = inflater.inflate(R.layout.template_match, parent, false);
        MatchAdapter.ViewHolder viewHolder = new MatchAdapter.ViewHolder(matchView);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(MatchAdapter.ViewHolder viewHolder, int position) {
        final MatchORM match = items.get(position);
        View itemView = viewHolder.itemView;

        TextView matchNameTextView = itemView.findViewById(R.id.title);
        matchNameTextView.setText(match.getName());

        TextView scheduleTextView = itemView.findViewById(R.id.scheduleView);
        // The minimum resolution of a day gives relative text in days, such as yesterday or 3 days
        // ago. Past a week it switches to an absolute date that shows the year, and the time of
        // day is appended.
        scheduleTextView.setText(DateUtils.getRelativeDateTimeString(this.context, match.getStart().getTime(), DateUtils.DAY_IN_MILLIS, DateUtils.WEEK_IN_MILLIS, DateUtils.FORMAT_SHOW_YEAR).toString());
    }


    @Override
    public int getItemCount() {
        return items.size();
    }

    public RealmResults<MatchORM> getItems(){
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        realmListener = new RealmChangeListener<RealmResults<MatchORM>>() {
            @Override
            public void onChange(RealmResults<MatchORM> elements) {
                // The whole list is redrawn because this listener receives no per-row detail.
                notifyDataSetChanged();
            }
        };
        this.items.addChangeListener(realmListener);

    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if(realm!=null && realmListener!=null) {

            // The listener comes off the results before the Realm that owns them is closed.
            items.removeChangeListener(realmListener);
            realm.close();
        }
    }

    @Override
    public void refreshData(ReloadMethod.Success success, ReloadMethod.Error error) {
        AppPreferences preferences = AppPreferences.getInstance(context);
        // This only starts the sync; the caller's success and error callbacks are passed through
        // as method references, so the outcome is reported to the caller.
        RealmSyncService.syncMatches(preferences.getEventId(), preferences.getUserId(), success::run, error::run);
    }

    @Override
    public void filterByText(String filter) {
        // A null or empty filter leaves the name unrestricted, so every match with a start date is listed.
        RealmQuery<MatchORM> query = realm.where(MatchORM.class);
        query.isNotNull("start");
        if (StringUtils.isNotEmpty(filter)){
            query.contains("name", filter, Case.INSENSITIVE);
        }
        if (realmListener != null) {
            // The listener moves from the old results to the new ones, so updates follow the
            // filtered set and the old set stops triggering redraws.
            this.items.removeChangeListener(realmListener);
        }
        this.items = query.findAll();
        if (realmListener != null) {
            this.items.addChangeListener(realmListener);
        }
        notifyDataSetChanged();
    }
}
