/*
 * Lists orders in an expandable RecyclerView. Each row has a header with the item name, formatted
 * price and latest status, and an accordion body with the company, the status again, a
 * contact-email button and a rating button. Rows come either from all OrderORM records in the
 * default Realm or from a list the caller passes in. filterByText replaces them with a Realm query
 * sorted in descending order. A separate list of booleans, indexed by row position, holds each
 * row's expanded state: onBindViewHolder reads it and a click on the row flips it. While the
 * adapter is attached, a listener on the whole Realm appends flags to that list and redraws the
 * rows.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.features.templates.interfaces.ReloadMethod;
import com.dordezo.farol.codebase.models.OrderORM;
import com.dordezo.farol.codebase.models.StatusORM;
import com.dordezo.farol.k.navigation.FeatureDispatcher;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.multi.activity.RatingActivity;
import com.dordezo.farol.multi.service.EventSyncIntentService;

import org.apache.commons.lang3.StringUtils;

import io.realm.Case;
import io.realm.RealmChangeListener;
import io.realm.RealmList;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Realm;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class OrderAdapter extends BaseRecyclerViewAdapter<OrderAdapter.ViewHolder> {

    private Realm realm;
    /**
     * Holds either live Realm results or the caller's list; filterByText replaces it with sorted
     * query results.
     */
    private List<OrderORM> orders;

    private Context context;
    private RealmChangeListener realmListener;
    /**
     * One flag per row position. It needs at least as many entries as orders has, or
     * expandedOrder.get(position) in onBindViewHolder throws.
     */
    private List<Boolean> expandedOrder = new ArrayList<>();
    /**
     * The value given to every new flag, so rows start expanded.
     */
    private boolean expanded = true;

    private RecyclerView recyclerView;

    private Context getContext() { return this.context; }

    public OrderAdapter(Context context){
        initDefault();
        this.context = context;
        this.orders = realm.where(OrderORM.class).findAll();

        // Runs after orders is set, so there is one flag per starting order.
        setDefaultExpandedState();
    }

    public OrderAdapter(Context context, List<OrderORM> orders) {
        initDefault();
        this.context = context;
        this.orders = orders;

        setDefaultExpandedState();
    }

    private void initDefault(){
        this.realm = Realm.getDefaultInstance();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View orderView;

        public ViewHolder(View itemView) {
            super(itemView);
            orderView = itemView.findViewById(R.id.orderView);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View orderView = inflater.inflate(R.layout.template_order, parent, false);
        return new ViewHolder(orderView);
    }

    /**
     * Finds the status with the latest time by a linear scan from the first element. On a tie the
     * earlier element stays, because only a strictly later time replaces it. For example, times
     * 10:00, 12:00 and 11:00 yield the 12:00 status. An empty list returns null.
     */
    private StatusORM findNewerOrderStatus(RealmList<StatusORM> statusList) {

        StatusORM mostRecentStatus = null;
        if(statusList.size() > 0) {
            mostRecentStatus = statusList.get(0);
        }
        for(int orderStatusIndex = 1; orderStatusIndex < statusList.size(); orderStatusIndex++){
            StatusORM status = statusList.get(orderStatusIndex);
            Date latestDate = mostRecentStatus.getTime();
            if(latestDate.before(status.getTime())){
                mostRecentStatus  = status;
            }
        }
        return mostRecentStatus;
    }

    private String getStatusMessage(int status){
        // Codes 1 to 4 get fixed labels; any other code keeps the asterisk.
        String orderStatus = "*";
        switch (status){
            case 1:
                orderStatus = "Criado";
                break;
            case 2:
                orderStatus = "Disponível";
                break;
            case 3:
                orderStatus = "Pendente";
                break;
            case 4:
                orderStatus = "Anulado";
                break;
        }
        return orderStatus;
    }

    private int getStatusColor(int status){
        // Magenta is the fallback for unknown codes; 1 and 2 share green, 3 is yellow and 4 is
        // red.
        int statusColor = Color.rgb(255, 0, 255);

        switch (status){
            case 1:
                statusColor = Color.rgb(0, 255, 0);
                break;
            case 2:
                statusColor = Color.rgb(0, 255, 0);
                break;
            case 3:
                statusColor = Color.rgb(255, 255, 0);
                break;
            case 4:
                statusColor = Color.rgb(255, 0, 0);
                break;
        }
        return statusColor;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        this.recyclerView = recyclerView;

        // Registered on the Realm as a whole, so a change to any object, not only orders, fires
        // it.
        realmListener = new RealmChangeListener() {
            @Override
            public void onChange(Object elements) {
                // Appends one flag per current order before redrawing, so every position has a
                // flag; existing flags are kept rather than cleared.
                setDefaultExpandedState();
                notifyDataSetChanged();
            }
        };
        realm.addChangeListener(realmListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);

        if(realm!=null && realmListener!=null) {

            // Removed before close, because the listener belongs to this Realm instance.
            realm.removeChangeListener(realmListener);
            realm.close();
        }
    }

    @Override
    public void refreshData(ReloadMethod.Success success, ReloadMethod.Error error) {
        // Passes the context along with the caller's callbacks to the order sync.
        EventSyncIntentService.syncOrders(this.getContext(), success::run, error::run);
    }

    public void setDefaultExpandedState() {
        // This method only appends. A caller that wants a fresh state clears expandedOrder first,
        // as filterByText does.
        for(int i = 0; i < orders.size(); i++) {
            expandedOrder.add(expanded);
        }
    }

    @Override
    public void filterByText(String filter) {
        // The query runs on its own default Realm instance rather than on the field.
        Realm realm = Realm.getDefaultInstance();
        RealmQuery<OrderORM> query = realm.where(OrderORM.class);

        String[] sortFields = {"entityItem.name", "entityItem.owner.details.company", "value"};
        Sort[] sortDirections = {Sort.DESCENDING, Sort.DESCENDING, Sort.DESCENDING};

        if (StringUtils.isNotEmpty(filter)){

            // Keeps only the digits so that the value can be compared. R$ 30 becomes 30, which
            // matches a value of 30.0, while 12,50 becomes 1250 and does not match 12.5.
            String onlyNumbersFilter = filter.replaceAll("[^0-9]", "");
            // When the filter has no digits the value clause compares against -1, so it matches
            // only an order whose value is exactly -1.
            double IMPOSSIBLE_VALUE = -1;
            double onlyNumbersDouble = IMPOSSIBLE_VALUE;

            if(onlyNumbersFilter.length() > 0) {
                onlyNumbersDouble = Double.valueOf(onlyNumbersFilter);
            }

            // START GROUP
            query.beginGroup();

                // criteria -> name
                query.contains(sortFields[0], filter, Case.INSENSITIVE);
                // OR
                query.or();
                // criteria -> company
                query.contains(sortFields[1], filter, Case.INSENSITIVE);
                // OR
                query.or();
                // criteria -> value
                query.equalTo(sortFields[2], onlyNumbersDouble);

            // END GROUP
            query.endGroup();
        }

        // sort by name, company & value in descending order
        RealmResults<OrderORM> filteredOrders = query.findAll();
        // sort returns a new results object, so the assignment is needed; the findAll results
        // themselves stay unsorted.
        filteredOrders = filteredOrders.sort(sortFields, sortDirections);
        this.orders = filteredOrders;
        // Clearing before refilling gives exactly one new flag per filtered order, so flags from
        // the old list do not carry over to new positions.
        expandedOrder.clear();
        setDefaultExpandedState();
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, final int position) {
        final OrderORM order = orders.get(position);
        final View orderView = viewHolder.orderView;

        // A new formatter is built on every bind to turn the order value into currency text.
        final LocaleFormatter formatter = new LocaleFormatter(this.getContext());

        TextView header_orderName = orderView.findViewById(R.id.orderName);
        header_orderName.setText(order.getEntityItem().getName());

        TextView header_priceTextView = orderView.findViewById(R.id.orderPrice);
        header_priceTextView.setText(formatter.formatCurrency(order.getValue()));

        TextView header_statusTextView = orderView.findViewById(R.id.orderStatus);

        // The header and the body show the same latest status, and the scan runs once for each of
        // them.
        StatusORM header_newerStatus = findNewerOrderStatus(order.getOrderStatus());
        int header_newerStatusValue = header_newerStatus.getStatus();

        String header_newerStringStatus = getStatusMessage(header_newerStatusValue);
        int header_statusColor = getStatusColor(header_newerStatusValue);

        header_statusTextView.setTextColor(header_statusColor);
        header_statusTextView.setText(header_newerStringStatus);

        TextView orderName2TextView = orderView.findViewById(R.id.orderName2);
        orderName2TextView.setText(order.getEntityItem().getName());

        TextView companyTextView = orderView.findViewById(R.id.company);
        companyTextView.setText(order.getEntityItem().getOwner().getDetails().getCompany());

        TextView statusTextView = orderView.findViewById(R.id.orderStatus2);

        StatusORM newerStatus = findNewerOrderStatus(order.getOrderStatus());
        int newerStatusValue = newerStatus.getStatus();

        String newerStringStatus = getStatusMessage(newerStatusValue);
        int statusColor = getStatusColor(newerStatusValue);

        statusTextView.setTextColor(statusColor);
        statusTextView.setText(newerStringStatus);

        TextView bugButtonTextView = orderView.findViewById(R.id.bug);
        bugButtonTextView.setOnClickListener(view -> {
            FeatureDispatcher.sendContactEmail(context);
        });

        final View accordionBody = orderView.findViewById(R.id.accordionBody);
        // The stored flag decides whether this position's body is shown, because recycled holders
        // would otherwise keep the previous row's visibility.
        accordionBody.setVisibility(expandedOrder.get(position)?View.VISIBLE:View.GONE);

        View rateButton = orderView.findViewById(R.id.rate);
        rateButton.setOnClickListener((View view) -> {
            Intent intent = new Intent(context, RatingActivity.class);
            // The rating screen receives the order id under ENTITY_ID.
            intent.putExtra("ENTITY_ID", order.getId());
            context.startActivity(intent);
        });

        orderView.setClickable(true);
        orderView.setFocusable(true);
        orderView.setActivated(true);
        // Derives the new state from the body's current visibility, stores it, then rebinds only
        // this row so that onBindViewHolder applies it.
        orderView.setOnClickListener((View view) -> {
            boolean expand = accordionBody.getVisibility() != View.VISIBLE;
            expandedOrder.set(position, expand);
            notifyItemChanged(position);
        });
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

}
