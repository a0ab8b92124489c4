/*
 * Shows a shopping list built from NextEventORM records. Each record is wrapped in a ShopItem that
 * carries a quantity the user changes with add and remove buttons. The records come either from
 * the default Realm or from a list the caller passes in, and they are copied into a plain
 * ArrayList that only this adapter changes. The listener on the Realm therefore only redraws the
 * current list. Add is capped by the record's stock, while remove drops the item at zero and
 * passes its record to the callback set through addExternalOnClick. Refresh and text filtering do
 * nothing.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.features.templates.interfaces.Lambda;
import com.dordezo.farol.codebase.features.templates.interfaces.ReloadMethod;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.codebase.models.ShopItem;
import com.dordezo.farol.support.LocaleFormatter;

import io.realm.RealmChangeListener;
import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

public class ShopItemAdapter extends BaseRecyclerViewAdapter<ShopItemAdapter.ViewHolder> {

    private Context context;
    private Realm realm;
    /**
     * A mutable copy owned by this adapter; the remove button and addNewItem change it directly.
     */
    private List<ShopItem> items;
    private RealmChangeListener realmListener;

    /**
     * Optional callback, run with the removed item's record when its quantity reaches zero.
     */
    private Lambda.Execute onClick;

    private Context getContext() { return this.context; }

    public ShopItemAdapter(Context context) {
        initDefault(context);

        // Loads every NextEventORM record; each one is wrapped in the loop below.
        List<NextEventORM> itemsToShop = realm.where(NextEventORM.class).findAll();

        this.items = new ArrayList<>();
        for (NextEventORM item :
                itemsToShop) {
            this.items.add(new ShopItem((item)));
        }
    }

    public ShopItemAdapter(Context context, List<NextEventORM> itemsToShop) {
        initDefault(context);

        this.items = new ArrayList<>();
        for (NextEventORM item :
                itemsToShop) {
            this.items.add(new ShopItem((item)));
        }
    }

    private void initDefault(Context context) {
        this.context = context;
        this.realm = Realm.getDefaultInstance();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public View itemView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView.findViewById(R.id.shopItemView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View matchView = inflater.inflate(R.layout.template_shopping_list_item, parent, false);
        ShopItemAdapter.ViewHolder viewHolder = new ShopItemAdapter.ViewHolder(matchView);
        return viewHolder;
    }

    private void updateView(final ShopItem item, final View itemView) {
        // Called on bind and after every quantity change, so the name, total and quantity always
        // match item.quantity.
        LocaleFormatter formatter = new LocaleFormatter(getContext());

        TextView nameTextView = itemView.findViewById(R.id.name);
        nameTextView.setText(item.dataObject.getName());

        TextView totalTextView = itemView.findViewById(R.id.total);
        // The total is the discounted unit price times the quantity, computed as a float, for
        // example 12.5 times 3 gives 37.5.
        float total = item.dataObject.getPriceWithDiscount().floatValue() * item.quantity;
        totalTextView.setText(formatter.formatCurrency(total));

        TextView quantityTextView = itemView.findViewById(R.id.quantity);
        quantityTextView.setText(String.valueOf(item.quantity));
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        final ShopItem item = items.get(position);
        final View itemView = viewHolder.itemView;

        updateView(item, itemView);

        ImageView addButton = itemView.findViewById(R.id.buttonAdd);
        addButton.setClickable(true);
        addButton.setFocusable(true);
        addButton.setOnClickListener(v -> {
            int stock = item.dataObject.getQuantity();
            // The stock is the record's quantity. With a stock of 5, presses raise the quantity up
            // to 5, and the next press shows the limit message instead.
            if (item.quantity < stock) {
                item.quantity++;
                updateView(item, itemView);
            } else {
                Toast.makeText(getContext(), "Você atingiu o limite de unidades disponíveis para compra deste produto.", Toast.LENGTH_LONG).show();
            }
        });

        ImageView removeButton = itemView.findViewById(R.id.buttonRemove);
        removeButton.setClickable(true);
        removeButton.setFocusable(true);
        removeButton.setOnClickListener(v -> {
            // The guard keeps the quantity from going negative. Reaching zero removes the item and
            // redraws the whole list, because the positions after it shift; only then is onClick
            // called.
            if (item.quantity > 0) {
                item.quantity--;
                updateView(item, itemView);
                if (item.quantity <= 0) {
                    items.remove(item);
                    notifyDataSetChanged();
                    if (this.onClick != null) {
                        this.onClick.exec(item.dataObject);
                    }
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public List<ShopItem> getItems(){
        return items;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Listens to the whole Realm, but items is a copy, so a change only redraws the existing
        // entries.
        realmListener = new RealmChangeListener() {
            @Override
            public void onChange(Object elements) {
                notifyDataSetChanged();
            }
        };
        realm.addChangeListener(realmListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if(realm!=null && realmListener!=null) {

            // The listener is unregistered before the Realm it is attached to is closed.
            realm.removeChangeListener(realmListener);
            realm.close();
        }
    }

    @Override
    public void refreshData(ReloadMethod.Success success, ReloadMethod.Error error) {
        //No Op
    }

    @Override
    public void filterByText(String filter) {
        //No Op
    }

    public void addExternalOnClick(Lambda.Execute execute){
        // Replaces any earlier callback; only one is kept.
        this.onClick = execute;
    }

    public void addNewItem(NextEventORM item){
        // Wraps the record and appends it at the end, then redraws every row.
        this.items.add(new ShopItem(item));
        notifyDataSetChanged();
    }
}
