/*
 * Shows NextEventORM records in a RecyclerView, each row showing the name, the discounted price,
 * the discount percentage and an image, and hands a tapped record to an outside callback before
 * dropping it from the list. The adapter keeps its own RealmList of records, filled either with
 * every NextEventORM in the default Realm or with a caller's list, and addNewItem can add more. A
 * Realm instance opened at construction gets a change listener on attach, so any write to that
 * Realm rebinds all rows. On detach the listener is removed and the Realm is closed.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.codebase.features.templates.interfaces.ReloadMethod;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.ResourceUtil;

import io.realm.RealmList;
import io.realm.exceptions.RealmException;
import io.realm.RealmQuery;
import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.List;

public class SuggestedItemAdapter extends BaseRecyclerViewAdapter<SuggestedItemAdapter.ViewHolder> {
    public static final String TAG = SuggestedItemAdapter.class.getName();

    /**
     * Unmanaged list owned by this adapter; positions given to onBindViewHolder index into it, and
     * getItemCount reports its size.
     */
    private RealmList<NextEventORM> items = new RealmList<>();

    private Context context;
    /**
     * Callback that receives the tapped record; while it is null, taps do nothing and no row is
     * removed.
     */
    private Lambda.Execute onClick;

    private Realm realm;
    /**
     * Kept so that onDetachedFromRecyclerView can remove the same listener instance that attach
     * registered.
     */
    private RealmChangeListener realmListener;

    public SuggestedItemAdapter(Context context) {
        initDefault(context);
        // Reads every NextEventORM from the Realm that initDefault opened, so initDefault must run
        // first.
        this.items.addAll((realm.where(NextEventORM.class).findAll()));
    }

    public SuggestedItemAdapter(Context context, List<NextEventORM> items) {
        initDefault(context);
        this.items.addAll(items);
    }

    private Context getContext() {
        return context;
    }

    private void initDefault(Context context) {
        this.context = context;
        // Default Realm used by the no-list constructor and by the change listener; it is closed
        // in onDetachedFromRecyclerView.
        this.realm = Realm.getDefaultInstance();
    }

    /**
     * Search text has no effect here; the list's content changes only through addNewItem and
     * through taps.
     */
    @Override
    public void filterByText(String newText) {
        // Not implemented.
    }

    @Override
    public void refreshData(ReloadMethod.Success onSuccess, ReloadMethod.Error onError) {
        // Not implemented.
    }

    public void addExternalOnClick(Lambda.Execute x) {
        this.onClick = x;
    }

    /**
     * Appends and rebinds every row; duplicates are not checked, so a record added twice appears
     * twice.
     */
    public void addNewItem(NextEventORM nextEventORM){
        this.items.add(nextEventORM);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Any committed write to the default Realm, not only a write to NextEventORM, rebinds
        // every row.
        realmListener = o -> notifyDataSetChanged();
        realm.addChangeListener(realmListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        // If the adapter was never attached, realmListener is still null, and the guard then skips
        // cleanup.
        if (realm != null && realmListener != null) {
            realm.removeChangeListener(realmListener);
            realm.close();
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final NextEventORM nextEventORM = items.get(position);
        final View actualItem = holder.itemView;
        updateView(nextEventORM, actualItem);

        actualItem.setClickable(true);
        actualItem.setFocusable(true);
        // Each bind installs a new listener that captures this row's record, replacing the one a
        // recycled view carried.
        actualItem.setOnClickListener(view -> {
            if (onClick != null) {
                // The callback sees the record while it is still in the list; removal afterwards
                // matches the record itself, not the position.
                onClick.exec(nextEventORM);
                items.remove(nextEventORM); // Should remove item from list
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned view itself.
        final View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.template_suggested_list_item, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills the row's texts and image from the record; a Realm or illegal-state failure is logged
     * and leaves the row partly filled.
     */
    private void updateView(NextEventORM nextEventORM, View view) {
        try {

            // The percent discount is truncated to an int and divided by 100 for formatPercent, so
            // 15 becomes 0.15f and 12.5 becomes 0.12f.
            LocaleFormatter localeFormatter = new LocaleFormatter(getContext());
            ((TextView) view.findViewById(R.id.name)).setText(nextEventORM.getName());
            ((TextView) view.findViewById(R.id.price)).setText(localeFormatter.formatCurrency(nextEventORM.getPriceWithDiscount()));
            ((TextView) view.findViewById(R.id.discountPercentage)).setText(localeFormatter.formatPercent(nextEventORM.getPercentDiscount().intValue() / 100f));
            ImageView image = view.findViewById(R.id.image);
            // Reads the record again by id from a default Realm instance to get its category,
            // which selects the fallback drawable.
            Realm defaultRealm = Realm.getDefaultInstance();
            RealmQuery<NextEventORM> query = defaultRealm.where(NextEventORM.class);
            query.equalTo("id", nextEventORM.getId());
            NextEventORM data = query.findFirst();
            // Looks up a drawable named "category_" followed by the record's category.
            int defaultResId = ResourceUtil.getResourceId("category_" + data.getCategory(), "drawable", context);
            // The image URL is built from the record id for the evt_event picture file of type
            // png.
            FarolSdk.getInstance().loadImageInto(FarolSdk.getFileUrl("evt_event", nextEventORM.getId(), "picture", "png").toString(), image, defaultResId, defaultResId);
        } catch (RealmException | IllegalStateException e) {
            Log.e(TAG, e.getLocalizedMessage());
        }
    }

    @SuppressWarnings("WeakerAccess")
    public class ViewHolder extends RecyclerView.ViewHolder {
        /**
         * Hides RecyclerView.ViewHolder.itemView with the inner shopItemView, which
         * onBindViewHolder fills and makes clickable.
         */
        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView.findViewById(R.id.shopItemView);
        }
    }
}
