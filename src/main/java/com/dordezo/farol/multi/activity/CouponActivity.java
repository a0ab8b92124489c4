/*
 * Shows one coupon's detail screen, reading the coupon id from the launching Intent and loading
 * the matching event from the default Realm. onCreate then fills the views from that event and its
 * owner: product image, name, attributes, prices, stock, start date, vendor logo, company,
 * manager, phone and address. The vendor rating is fetched asynchronously on an IO thread and
 * applied on the main thread. The buy button hands the same coupon id on to the shopping screen
 * through the login navigator.
 */
package com.dordezo.farol.multi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.MenuItem;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.codebase.models.UserDetailsORM;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.cloud.LocationORM;
import com.dordezo.farol.rate.RateRepository;
import com.dordezo.farol.rate.RatingData;
import com.dordezo.farol.support.CalendarDate;
import com.dordezo.farol.support.DateHelper;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.LoginNavigator;
import com.dordezo.farol.support.Ratio;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.eventattributes.AttributesTableCell;
import com.dordezo.farol.eventattributes.LocationMapCell;

import io.realm.Realm;
import io.realm.RealmQuery;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

public class CouponActivity extends AppCompatActivity {
    public static final String TAG = CouponActivity.class.getCanonicalName();
    /**
     * Id of the event to show; it is also forwarded unchanged to ShoppingActivity under the same
     * extra key.
     */
    protected String couponId;
    protected NextEventORM event;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon);
        // The extra key is this class's canonical name, so whatever launches this screen must use
        // that key. The buy button reuses the same key when passing the id on.
        this.couponId = this.getIntent().getStringExtra(CouponActivity.class.getCanonicalName());

        RealmQuery<NextEventORM> query = Realm.getDefaultInstance().where(NextEventORM.class);
        query.equalTo("id", this.couponId);
        // findFirst gives null when no event has this id. Everything below dereferences event
        // without a check, so the id must match a stored event.
        this.event = query.findFirst();

        // Only the app whose code is "gubbo" gets a blank title and the custom toolbar background;
        // other apps keep the default action bar.
        if (App.get().getCode().equals("gubbo")) {
            ActionBar actionbar = getSupportActionBar();
            if (actionbar != null) {
                actionbar.setTitle("");
                actionbar.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_background_custom));
            } else {
                Log.e(TAG, "No toolbar!");
            }
        }

        final ImageView productImage = (ImageView) findViewById(R.id.productImage);
        // The placeholder drawable is chosen by the event's category; for example, category 3
        // looks up "category_3". It is passed for both fallback slots of the image load.
        int placeholder = ResourceUtil.getResourceId("category_" + this.event.getCategory(), "drawable", this);
        FarolSdk.getInstance().loadImageInto(
                FarolSdk.getFileUrl("evt_event", this.event.getId(), "picture", "png").toString(),
                productImage,
                placeholder,
                placeholder
        );

        // Read right after the load call, so this is the intrinsic width of whatever drawable the
        // view holds at that moment. The ratio built from it below is square whatever the value
        // is.
        int width = productImage.getDrawable().getIntrinsicWidth();
        final int imageWidth = width;
        // Pushes the image down so that it keeps a square ratio at the view's width
        productImage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                ViewTreeObserver obs = productImage.getViewTreeObserver();
                // Removed on the first call, so the padding is computed only once, from the first
                // complete layout.
                obs.removeOnGlobalLayoutListener(this);

                int currentHeight = productImage.getWidth();
                Ratio ratio = new Ratio(imageWidth, imageWidth);
                int newHeight = ResourceUtil.createScaleCalculator().scale(currentHeight, ratio);
                // Top padding is the view's height minus the scaled height. For example, a view
                // 600 wide and 800 high gets padding 200 if the square scale yields 600.
                int difference = productImage.getHeight() - newHeight;
                productImage.setPadding(0, difference, 0, 0);
            }
        });


        TextView productName = (TextView) findViewById(R.id.productName);
        productName.setText(this.event.getName());

        AttributesTableCell attributes = new AttributesTableCell(this.event, findViewById(R.id.attributesTable));

        TextView productDetails = (TextView) findViewById(R.id.productDetails);
        productDetails.setText(this.event.getDetails());

        TextView productObservations = (TextView) findViewById(R.id.productObservations);
        productObservations.setText(this.event.getComments());

        LocaleFormatter formatter = new LocaleFormatter(this);

        TextView fullPriceDetails = (TextView) findViewById(R.id.fullPrice_Copy);
        fullPriceDetails.setText(formatter.formatCurrency(this.event.getPriceNoDiscount()));
        // Struck through to mark the price before discount, which is shown beside the discounted
        // one.
        ResourceUtil.strikeThrough(fullPriceDetails);

        TextView priceDetails = (TextView) findViewById(R.id.discountPrice_Copy);
        priceDetails.setText(formatter.formatCurrency(this.event.getPriceWithDiscount()));

        TextView couponsLeft = (TextView) findViewById(R.id.couponsLeft);
        String coupons = getResources().getString(R.string.COUPON_COUPONS);
        // Stock text is the quantity, a space, then the localized word; for example, 12 gives "12
        // " followed by that string.
        couponsLeft.setText(this.event.getQuantity() + " " + coupons);

        CalendarDate date = DateHelper.toCalendarDate(this.event.getStartOn());
        TextView releaseDate = (TextView) findViewById(R.id.releaseDate);
        String mont = date.monthName;
        // Upper-cases only the first letter of the month name, so "março" becomes "Março". An
        // empty month name would make substring(0,1) throw.
        String monthName = mont.substring(0,1).toUpperCase() + mont.substring(1, mont.length());
        // Formats the date as day, month and year joined by the literal "de", whatever the device
        // locale is.
        releaseDate.setText(date.day + " de "+monthName+" de " + date.year);

        final UserDataORM owner = this.event.getOwner();

        //vendorImage
        final ImageView vendorImage = (ImageView)findViewById(R.id.vendorImage);
        int placeholder2 = ResourceUtil.getResourceId("company_logo", "drawable", this);
        // The vendor logo comes from the owner's user record, with the generic company logo passed
        // as both fallback drawables.
        FarolSdk.getInstance().loadImageInto(FarolSdk.getFileUrl("bas_user", owner.getId(), "picture", "png").toString(), vendorImage, placeholder2, placeholder2);

        TextView vendorName = (TextView) findViewById(R.id.vendorName);
        // Details may be null. The company name and telephone are set only when details are
        // present; otherwise those views keep their layout text.
        final UserDetailsORM details = owner.getDetails();

        if (details != null) {
            vendorName.setText(details.getCompany());
        }

        TextView vendorManager = (TextView) findViewById(R.id.vendorManager);
        vendorManager.setText(owner.getFullName());

        final RatingBar vendorEvaluation = (RatingBar) findViewById(R.id.vendorEvaluation);


        // Subscribes on an IO thread and observes on the main thread, so the RatingBar and the
        // toasts are touched only from the UI thread.
        RateRepository.getInstance().listRatings()
                .subscribeOn(Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                        ratings -> {
                            // value is an int, so the average truncates: rates 4, 5 and 5 sum to
                            // 14 and set 4. An empty result skips the update, which avoids
                            // dividing by zero.
                            int value = 0;
                            for (RatingData rating : ratings) {
                                value += rating.rate;
                            }
                            if (ratings.length > 0) {
                                vendorEvaluation.setRating(value / ratings.length);
                            }
                        },
                        throwable -> {
                            Log.e(TAG, throwable.toString());
                            if (throwable instanceof HttpException) {
                                HttpException exception = (HttpException) throwable;
                                // A 404 is only logged at debug level. Other HTTP errors show
                                // their message in a toast, and failures that are not HTTP show
                                // the connection error string.
                                if (exception.code() != 404) {
                                    Toast.makeText(this,
                                            throwable.getLocalizedMessage(),
                                            Toast.LENGTH_SHORT).show();
                                }else {
                                    Log.d(TAG,throwable.toString());
                                }
                            } else {
                                Toast.makeText(this,
                                        R.string.CONNECTION_ERROR,
                                        Toast.LENGTH_SHORT).show();
                            }
                        }
                );

        if (details != null) {
            TextView vendorTelephone = (TextView) findViewById(R.id.vendorTelephone);
            vendorTelephone.setText(details.getTelephone());
        }

        // The address shows the location's name only when the owner has a location.
        LocationORM location = owner.getLocation();
        if (location != null) {
            TextView vendorAddress = (TextView) findViewById(R.id.vendorAddress);
            vendorAddress.setText(location.getName());
        }

        TextView vendorOpen = (TextView) findViewById(R.id.vendorOpen);

        TextView fullPrice = (TextView)findViewById(R.id.fullPrice);
        // The same two prices as the detail copies above, formatted and struck through the same
        // way, for a second pair of views.
        fullPrice.setText(formatter.formatCurrency(this.event.getPriceNoDiscount()));
        ResourceUtil.strikeThrough(fullPrice);

        TextView discountPrice = (TextView) findViewById(R.id.discountPrice);
        discountPrice.setText(formatter.formatCurrency(this.event.getPriceWithDiscount()));

        LocationMapCell map = new LocationMapCell(this.event, findViewById(R.id.locationLayout));


        AppCompatButton button = (AppCompatButton) findViewById(R.id.actionBuyButton);
        // The navigation is handed to LoginNavigator.requireLogin as a callback rather than
        // started directly. The id goes out under this class's canonical name.
        button.setOnClickListener(v -> LoginNavigator.requireLogin(this, () -> {
            Intent intent = new Intent(CouponActivity.this, ShoppingActivity.class);
            intent.putExtra(CouponActivity.class.getCanonicalName(), couponId);
            startActivity(intent);
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's home arrow acts like the back button and reports the event handled; other
        // items fall through to the default handling.
        if (id == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
