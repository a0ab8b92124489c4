/*
 * Lists the companies stored in the default Realm and keeps the list live. The constructor opens a
 * Realm instance and queries all CompanyORM rows. Attaching to a RecyclerView registers a change
 * listener on those results that redraws the list, and filterByText swaps in a new query while
 * moving that listener to the new results. Detaching removes the listener and closes the Realm
 * opened in the constructor. Each row shows the company name and a liked marker, and tapping it
 * opens MatchActivity for that company.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.activity.MatchActivity;
import com.dordezo.farol.codebase.features.templates.interfaces.ReloadMethod;
import com.dordezo.farol.codebase.models.CompanyORM;
import com.dordezo.farol.codebase.service.RealmSyncService;
import com.dordezo.farol.support.AppPreferences;

import org.apache.commons.lang3.StringUtils;

import io.realm.Case;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;

public class CompanyAdapter extends BaseRecyclerViewAdapter<CompanyAdapter.ViewHolder> {

    /**
     * Opened in initDefault and closed only in onDetachedFromRecyclerView.
     */
    private Realm realm;

    /**
     * Stays null until onAttachedToRecyclerView; filterByText and onDetachedFromRecyclerView check
     * it, so both can run before attach.
     */
    private RealmChangeListener<RealmResults<CompanyORM>> realmListener;

    private Context getContext() {
        return context;
    }

    private Context context;

    /**
     * Must run before any query, because the constructor and filterByText both read realm.
     */
    private void initDefault(Context context) {
        this.context = context;
        this.realm = Realm.getDefaultInstance();
    }

    private RealmResults<CompanyORM> items;

    @Override
    public void filterByText(String text) {
        RealmQuery<CompanyORM> query = realm.where(CompanyORM.class);
        // When StringUtils.isNotBlank(text) is false no condition is added, and every company is listed.
        if (StringUtils.isNotBlank(text)) {
            query.contains("name", text, Case.INSENSITIVE);
        }
        // The listener belongs to the results object, so it is taken off the old results and put
        // on the new ones; without the move, live updates would stop after a filter. Example: with
        // text cab, only companies whose name contains cab in any case, such as CAB Ltd, remain.
        if (this.realmListener != null) {
            this.items.removeChangeListener(this.realmListener);
        }
        items = query.findAll();
        if (this.realmListener != null) {
            this.items.addChangeListener(this.realmListener);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public RealmResults<CompanyORM> getItems() {
        return items;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View itemView;

        public ViewHolder(View v) {
            super(v);
            itemView = v.findViewById(R.id.companyView);
        }

    }

    public CompanyAdapter(Context context) {
        initDefault(context);

        this.items = realm.where(CompanyORM.class).findAll();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.realmListener = companies -> notifyDataSetChanged();
        this.items.addChangeListener(this.realmListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // When the adapter was never attached the listener is null, so nothing is removed and the
        // Realm stays open.
        if (this.realm != null && this.realmListener != null) {
            this.items.removeChangeListener(this.realmListener);
            this.realm.close();
        }
    }

    @Override
    public void refreshData(ReloadMethod.Success responseMethod, ReloadMethod.Error errorMethod) {

        AppPreferences appPrefs = AppPreferences.getInstance(context);

        // The sync is keyed by the event and user ids saved in AppPreferences, and the callbacks
        // are adapted by method reference to the types syncCompanies expects.
        RealmSyncService.syncCompanies(appPrefs.getEventId(), appPrefs.getUserId(), responseMethod::run, errorMethod::run);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        CompanyORM company = items.get(i);

        View currentItemView = viewHolder.itemView;

        ((TextView) currentItemView.findViewById(R.id.name)).setText(company.getName());

        if (company.getLiked())
            currentItemView.findViewById(R.id.liked).setVisibility(View.VISIBLE);
        else
            currentItemView.findViewById(R.id.liked).setVisibility(View.GONE);

        // The id is read at bind time and captured by the click lambda, so a tap opens the company
        // this row was bound to, passed as MatchActivity.EXTRA_ID.
        String id = company.getId();

        currentItemView.setClickable(true);
        currentItemView.setFocusable(true);

        currentItemView.setOnClickListener((View v) -> {

            Intent intent = new Intent(context, MatchActivity.class);
            intent.putExtra(MatchActivity.EXTRA_ID, id);
            context.startActivity(intent);
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        // Inflate the custom layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.template_company, parent, false);
        // Return a new holder instance
        return new ViewHolder(view);
    }
}
