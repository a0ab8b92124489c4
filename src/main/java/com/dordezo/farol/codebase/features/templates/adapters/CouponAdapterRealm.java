/*
 * Shows upcoming events from the default Realm as discount coupon cards, formatting prices,
 * percentages and expiry dates at bind time. Both constructors open a Realm instance kept for the
 * adapter's life. The list starts as the given list or all stored NextEventORM rows, and
 * filterByText replaces it with a query that combines a text search, the category preferences and
 * a fixed sort. While attached, a listener on the whole Realm redraws the list after any Realm
 * change, and detaching removes it and closes the Realm. refreshData hands the reload to
 * EventSyncIntentService, and tapping a card opens CouponActivity for that event.
 */
package com.dordezo.farol.codebase.features.templates.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ShapeDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.features.templates.interfaces.ReloadMethod;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.multi.activity.CouponActivity;
import com.dordezo.farol.multi.fragment.SearchFilterFragment;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.support.CalendarDate;
import com.dordezo.farol.support.DateHelper;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.Pair;
import com.dordezo.farol.support.PreferenceUtil;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.support.shapes.CurvedTabShape;
import com.dordezo.farol.support.shapes.ShapeDrawableHelper;

import org.apache.commons.lang3.StringUtils;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.Iterator;
import java.util.List;

public class CouponAdapterRealm extends BaseRecyclerViewAdapter<CouponAdapterRealm.ViewHolder> {

    public static final String TAG = CouponAdapterRealm.class.getCanonicalName();

    // Store a member variable for the coupons
    private List<NextEventORM> coupons;

    private Realm realm;

    /**
     * Set in onAttachedToRecyclerView; while it is null, onDetachedFromRecyclerView neither
     * removes a listener nor closes the Realm.
     */
    private RealmChangeListener realmListener;

    private Context getContext() {
        return context;
    }

    // Store the context for easy access
    private Context context;


    public class ViewHolder extends RecyclerView.ViewHolder {
        public View couponView;

        public ViewHolder(View v) {
            super(v);
            couponView = v.findViewById(R.id.couponView);
        }
    }


    /**
     * Opens the Realm used by filterByText and onBindViewHolder; both constructors call it first.
     */
    private void initDefault() {
        this.realm = Realm.getDefaultInstance();
    }

    // Pass in the coupon list into the constructor
    public CouponAdapterRealm(Context context, List<NextEventORM> list) {
        initDefault();

        this.context = context;
        this.coupons = list;

    }

    // Loads all stored next events
    public CouponAdapterRealm(Context context) {

        initDefault();

        this.context = context;

        this.coupons = this.realm.where(NextEventORM.class).findAll();
    }

    @Override
    public void filterByText(String text) {

        RealmQuery<NextEventORM> query = this.realm.where(NextEventORM.class);

        // When StringUtils.isNotBlank(text) is false there is no text condition, and only the category rules below
        // apply.
        if (StringUtils.isNotBlank(text)) {
            // Match the text in the name or in the details
            query.beginGroup();
            query.contains("name", text, Case.INSENSITIVE);
            query.or();
            query.contains("details", text, Case.INSENSITIVE);
            query.endGroup();
        }

        // PreferenceUtil must be initialized before getString is read in the loop below.
        if (!PreferenceUtil.isInitialized()) PreferenceUtil.init(context);


        // Restrict to the categories that have a stored preference
        boolean firstRun = true;
        // A category key takes part when its stored preference is a non-empty string. The first
        // such key opens a group and later ones are joined with or, so the group is closed only if
        // it was opened. Example: text pizza with preferences set for food and drink gives (name
        // or details contains pizza) and (category food or category drink); with no preference
        // set, every category passes.
        Iterator<Pair<String, String>> iterator = SearchFilterFragment.Companion.getCategoryFilters().iterator();
        while (iterator.hasNext()) {
            Pair<String, String> categoryPair = iterator.next();
            if (!PreferenceUtil.getString(categoryPair.key, "").isEmpty()) {
                if (firstRun) {
                    query.beginGroup();
                    firstRun = false;
                } else {
                    query.or();
                }
                query.equalTo("category", categoryPair.key);
            }
        }
        if (!firstRun) {
            query.endGroup();
        }

        RealmResults<NextEventORM> results = query.findAll();

        // Sorts by name, then details, both ascending, then by discounted price and percent
        // discount, both descending; each later field only breaks ties in the earlier ones.
        String[] fields = {"name", "details", "priceWithDiscount", "percentDiscount"};
        Sort[] order = {Sort.ASCENDING, Sort.ASCENDING, Sort.DESCENDING, Sort.DESCENDING};
        coupons = results.sort(fields, order);

        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {

        return coupons.size();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The listener sits on the Realm itself rather than on the results, so any write to this
        // Realm redraws the list, including after filterByText has swapped the results.
        this.realmListener = changedObject -> notifyDataSetChanged();
        this.realm.addChangeListener(this.realmListener);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        if (this.realm != null && this.realmListener != null) {
            this.realm.removeChangeListener(this.realmListener);
            this.realm.close();

        }
    }

    @Override
    public void refreshData(ReloadMethod.Success responseMethod, ReloadMethod.Error errorMethod) {

        // The adapter's context is passed along with the callbacks, which are converted by method
        // reference.
        EventSyncIntentService.syncNextEvents(context, responseMethod::run, errorMethod::run);
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        NextEventORM event = coupons.get(i);

        View currentCouponView = viewHolder.couponView;
        // One formatter serves all texts of the row; the percent shown is percentDiscount divided
        // by 100, so 30 becomes 0.3 for formatPercent.
        LocaleFormatter formatter = new LocaleFormatter(getContext());

        // Coupon texts
        ((TextView) currentCouponView.findViewById(R.id.title)).setText(event.getName());
        ((TextView) currentCouponView.findViewById(R.id.description)).setText(event.getDetails());
        ((TextView) currentCouponView.findViewById(R.id.discountPercentage))
                .setText(formatter.formatPercent(event.getPercentDiscount().intValue() / 100f));
        ((TextView) currentCouponView.findViewById(R.id.discountPrice))
                .setText(formatter.formatCurrency(event.getPriceWithDiscount()));
        TextView fullPriceView = ((TextView) currentCouponView.findViewById(R.id.fullPrice));
        fullPriceView.setText(formatter.formatCurrency(event.getPriceNoDiscount()));
        ResourceUtil.strikeThrough(fullPriceView);
        TextView expDateView = ((TextView) currentCouponView.findViewById(R.id.expirationDate));
        CalendarDate calendarDate = DateHelper.toCalendarDate(event.getEndOn());
        // Example: day 5 of March gives VAL: 5 MAR; a month name shorter than three characters
        // makes substring throw.
        String expDate = "VAL: " + calendarDate.day + " " + calendarDate.monthName.substring(0, 3).toUpperCase();
        expDateView.setText(expDate);


        // Bottom - Key info

        ImageView productImageView = (ImageView) currentCouponView.findViewById(R.id.productImage);

        // Looks the event up again by id in this adapter's Realm; if no row has that id, findFirst
        // returns null and getCategory throws.
        RealmQuery<NextEventORM> event2 = this.realm.where(NextEventORM.class);
        event2.equalTo("id", event.getId());

        int drawable = ResourceUtil.getResourceId("category_" + event2.findFirst().getCategory(), "drawable", getContext());

        FarolSdk.getInstance().loadImageInto(
                FarolSdk.getFileUrl("evt_event", event.getId(), "picture", "png").toString(),
                productImageView, drawable, drawable
        );

        //** - Event Vendor - ***
        ImageView vendorImageView = (ImageView) currentCouponView.findViewById(R.id.vendorImage);

        // The vendor image uses the owner's avatar file, with the company_logo drawable id passed
        // in both drawable arguments.
        int logoResId = ResourceUtil.getResourceId("company_logo", "drawable", getContext());
        RealmQuery<NextEventORM> eventVendor = this.realm.where(NextEventORM.class);
        eventVendor.equalTo("id", event.getId());
        FarolSdk.getInstance().loadImageInto(
                FarolSdk.getFileUrl("bas_user", eventVendor.findFirst().getOwner().getId(), "avatar", "png").toString(),
                vendorImageView, logoResId, logoResId
        );

        ShapeDrawable curvedTabShape = ShapeDrawableHelper.fromShape(new CurvedTabShape());

        currentCouponView.findViewById(R.id.couponDescriptionView).setBackground(curvedTabShape);

        currentCouponView.setClickable(true);
        currentCouponView.setFocusable(true);

        currentCouponView.setOnClickListener(
                (View v) -> {

                    Intent intent = new Intent(context, CouponActivity.class);
                    // The event id travels under CouponActivity's canonical class name as the
                    // extra key.
                    intent.putExtra(CouponActivity.class.getCanonicalName(), event.getId());

                    context.startActivity(intent);
                }
        );
    }


    @Override
    public CouponAdapterRealm.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View couponView = inflater.inflate(R.layout.template_coupon, parent, false);

        // Return a new holder instance
        return new ViewHolder(couponView);
    }
}
