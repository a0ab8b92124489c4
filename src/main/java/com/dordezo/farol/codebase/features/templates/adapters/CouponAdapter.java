/*
 * Shows discount coupons as cards in a RecyclerView, each built from a Coupon holding preformatted
 * texts. Coupons come either from a caller's list or, with the one-argument constructor, from
 * every NextEventORM stored in the default Realm, converted once at construction. Binding fills
 * the texts, then opens a short-lived Realm instance to look the same event up again for its
 * category image and its owner's picture, and closes it before returning. Text filtering and data
 * refresh do nothing here, so the list never changes after construction. Tapping a card opens
 * CouponActivity for that coupon.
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
import com.dordezo.farol.codebase.models.Coupon;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.multi.activity.CouponActivity;
import com.dordezo.farol.support.CalendarDate;
import com.dordezo.farol.support.DateHelper;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.support.shapes.CurvedTabShape;
import com.dordezo.farol.support.shapes.ShapeDrawableHelper;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class CouponAdapter extends BaseRecyclerViewAdapter<CouponAdapter.ViewHolder> {
    // Store a member variable for the coupons
    private List<Coupon> coupons;
    // Store the context for easy access
    private Context context;

    private Context getContext() {
        return context;
    }

    // Pass in the coupon list into the constructor
    public CouponAdapter(Context context, List<Coupon> list) {
        coupons = list;
        this.context = context;
    }


    // Builds the coupons from the stored next events
    public CouponAdapter(Context context) {

        // Context must be set before the list below is built, because the list's initializer calls
        // getContext() on this adapter.
        this.context = context;

        // The anonymous ArrayList subclass fills itself in its instance initializer, and inside it
        // getContext refers to the enclosing adapter.
        this.coupons = new ArrayList<Coupon>() {
            {

                for(NextEventORM orm : Realm.getDefaultInstance().where(NextEventORM.class).findAll())
                {
                    CalendarDate calendarDate = DateHelper.toCalendarDate(orm.getEndOn());
                    // Example: day 5 with month name March gives VAL: 5 MAR; a month name shorter
                    // than three characters makes substring throw.
                    String expDate = "VAL: " + calendarDate.day + " " + calendarDate.monthName.substring(0, 3).toUpperCase();

                    Context context = getContext();

                    LocaleFormatter formatter = new LocaleFormatter(context);

                    String fullPrice = formatter.formatCurrency(orm.getPriceNoDiscount());
                    String discountPrice = formatter.formatCurrency(orm.getPriceWithDiscount());

                    // Turns a whole-number percent into a fraction for formatPercent, so 25
                    // becomes 0.25; intValue drops any fractional part first, so 12.5 becomes 12
                    // and then 0.12.
                    float discountFactor = (orm.getPercentDiscount().intValue() / 100.0f);
                    String discountPercentage = formatter.formatPercent(discountFactor);



                    Coupon coupon = new Coupon(orm.getId(), orm.getName(),
                            orm.getDetails(),
                            fullPrice,
                            discountPrice,
                            discountPercentage,
                            expDate
                    );

                    add(coupon);
                }
            }
        };
    }

    /**
     * No-op: the list is fixed once the constructor has built it.
     */
    @Override
    public void filterByText(String text) {
    }

    /**
     * Also a no-op, so neither callback is ever called.
     */
    @Override
    public void refreshData(ReloadMethod.Success responseMethod, ReloadMethod.Error errorMethod) {

    }


    @Override
    public int getItemCount() {
        return coupons.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public View couponView;

        public ViewHolder(View v) {
            super(v);
            couponView = v.findViewById(R.id.couponView);
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {

        Coupon coupon = coupons.get(i);

        View currentCouponView = viewHolder.couponView;

        // Coupon texts
        ((TextView) currentCouponView.findViewById(R.id.title)).setText(coupon.title);
        ((TextView) currentCouponView.findViewById(R.id.description)).setText(coupon.description);
        ((TextView) currentCouponView.findViewById(R.id.discountPercentage)).setText(coupon.discountPercentage);
        ((TextView) currentCouponView.findViewById(R.id.discountPrice)).setText(coupon.discountPrice);
        TextView fullPriceView = ((TextView) currentCouponView.findViewById(R.id.fullPrice));
        fullPriceView.setText(coupon.fullPrice);
        ResourceUtil.strikeThrough(fullPriceView);
        ((TextView) currentCouponView.findViewById(R.id.expirationDate)).setText(coupon.expirationDate);


        // Bottom - Key info

        ImageView productImageView = (ImageView) currentCouponView.findViewById(R.id.productImage);

        // Each bind opens its own Realm instance, and the finally block closes it even if a lookup
        // below throws, for example when no event has coupon.ID and findFirst returns null.
        Realm realm = Realm.getDefaultInstance();
        try {
        RealmQuery<NextEventORM> event = realm.where(NextEventORM.class);
        event.equalTo("id", coupon.ID);

        // The drawable name comes from the event category, so category food gives category_food;
        // the resolved id is passed twice to loadImageInto along with the event picture URL.
        int drawable = ResourceUtil.getResourceId("category_" + event.findFirst().getCategory(), "drawable", getContext());

        FarolSdk.getInstance().loadImageInto(FarolSdk.getFileUrl("evt_event", coupon.ID, "picture", "png").toString(), productImageView, drawable, drawable);

        //** - Event Vendor - ***
        ImageView vendorImageView = (ImageView) currentCouponView.findViewById(R.id.vendorImage);

        // The vendor picture URL is keyed by the event owner's id, and the company_logo drawable
        // id is passed in the same two arguments.
        int logoResId = ResourceUtil.getResourceId("company_logo", "drawable", getContext());
        RealmQuery<NextEventORM> eventVendor = realm.where(NextEventORM.class);
        eventVendor.equalTo("id", coupon.ID);
        FarolSdk.getInstance().loadImageInto(FarolSdk.getFileUrl("bas_user", eventVendor.findFirst().getOwner().getId(), "picture", "png").toString(), vendorImageView, logoResId, logoResId);
        } finally {
            realm.close();
        }

        ShapeDrawable curvedTabShape = ShapeDrawableHelper.fromShape(new CurvedTabShape());

        currentCouponView.findViewById(R.id.couponDescriptionView).setBackground(curvedTabShape);

        currentCouponView.setClickable(true);
        currentCouponView.setFocusable(true);

        currentCouponView.setOnClickListener(
                (View v) -> {

                    Intent intent = new Intent(context, CouponActivity.class);
                    // The coupon id is stored under the canonical name of CouponActivity as the
                    // extra key.
                    intent.putExtra(CouponActivity.class.getCanonicalName(), coupon.ID);

                    context.startActivity(intent);
                }
        );
    }

    // Usually involves inflating a layout from XML and returning the holder
    @Override
    public CouponAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflate the custom layout
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        View couponView = inflater.inflate(R.layout.template_coupon, parent, false);

        // Return a new holder instance
        return new ViewHolder(couponView);
    }

}
