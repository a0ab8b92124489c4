/*
 * Covers the coupon and purchase paths against a local BackendServer: filtering coupons by
 * category, going from a home coupon through the coupon page to the shop, paying by card and
 * watching the order status change, and posting a rating. The helpers chain screens the way the
 * app does. started takes the intent an activity just fired and builds the next activity from it.
 * refreshed fires the pull-to-refresh listener and waits for a row count. couponHome rewrites the
 * home feature in Realm before MainActivity is built. Drawer features are opened through the
 * FeatureDispatcher, which is read by reflection from MainActivity.
 */
package com.dordezo.farol.multi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dordezo.farol.MainLooper;
import com.dordezo.farol.codebase.activity.MainActivity;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.codebase.models.OrderORM;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeatureAttribute;
import com.dordezo.farol.multi.activity.CouponActivity;
import com.dordezo.farol.multi.activity.PaymentActivity;
import com.dordezo.farol.multi.activity.PaymentSuccessActivity;
import com.dordezo.farol.multi.activity.RatingActivity;
import com.dordezo.farol.multi.activity.ShoppingActivity;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.k.navigation.FeatureDispatcher;
import com.dordezo.farol.k.navigation.NavigationDrawer;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.PreferenceUtil;
import com.farol.bridges.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;
import java.time.Duration;

import backend.BackendServer;
import com.google.gson.JsonObject;
import io.realm.Realm;

@RunWith(RobolectricTestRunner.class)
public class CommerceTest {

    private static final String EVENT_ID = "5d962fca90eba00012e9c389";
    private static BackendServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = BackendServer.start(BackendServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void loggedIn() {
        ShadowLog.stream = System.out;
        AppPreferences.getInstance(RuntimeEnvironment.getApplication())
                .setUser("ana@example.com", "user-ana", "Ana", "Souza");
    }

    /** Pulls the list down, as the user does to load it. */
    private static RecyclerView refreshed(Activity activity, int rows) {
        SwipeRefreshLayout reload = activity.findViewById(R.id.reloadSwipeRefresh);
        // Calls the layout's private listener directly, which starts the same load a pull gesture
        // would without simulating touches.
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(reload, "mListener").onRefresh();
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        // Both conditions are needed because the child count alone can already match before the
        // reload ends, as in the orders test, where the same single row is refreshed again after
        // the payment.
        MainLooper.idleUntil(() -> !reload.isRefreshing() && list.getChildCount() == rows);
        return list;
    }

    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each call yields
        // the next screen the activity opened. The class check fails at once if something else was
        // opened.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The launcher with a coupon home: a list of the next events as coupons. */
    private static MainActivity couponHome() {
        // Realm writes need a transaction, and the attribute must be on the home feature before
        // MainActivity is built so that it is in place when setup creates the home screen.
        Realm.getDefaultInstance().executeTransaction(realm -> {
            AppFeatureAttribute type = realm.createObject(AppFeatureAttribute.class);
            type.setKey("type");
            type.setValue("coupon");
            App.getFeature("home").getAttributes().add(type);
        });
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void aCategoryChosenInTheSearchFilterNarrowsTheCoupons() {
        MainActivity main = couponHome();
        refreshed(main, 1);
        // MainActivity keeps its drawer helper in a private field, read here to reach the
        // dispatcher that opens features by their App definition.
        FeatureDispatcher dispatcher = ReflectionHelpers.<NavigationDrawer>getField(main, "drawerHelper")
                .getFeatureContainer();
        dispatcher.openFeature(App.getFeature("searchFilter"));
        // Runs the posted fragment transaction so that the placeholder holds the filter fragment
        // before its view is read.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup filters = (ViewGroup) main.getSupportFragmentManager().findFragmentById(R.id.placeholder).getView();
        MainLooper.idleUntil(() -> filters.getChildCount() > 0);
        // The first filter is the first category, "ration".
        ((ViewGroup) filters.getChildAt(0)).getChildAt(0).performClick();
        // The choice is kept in PreferenceUtil under the category's key; after the home feature is
        // reopened, the single coupon no longer appears.
        assertTrue(PreferenceUtil.contains("ration"));

        dispatcher.openFeature(App.getFeature("home"));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView coupons = main.findViewById(R.id.recyclerView);
        MainLooper.idleUntil(() -> coupons.getAdapter().getItemCount() == 0);
        // PreferenceUtil keeps its preferences past the test.
        PreferenceUtil.remove("ration");
    }

    @Test
    public void aCouponOfTheHomeListIsBoughtInTheShop() {
        MainActivity main = couponHome();
        View coupon = refreshed(main, 1).getChildAt(0);
        assertEquals("Harbour Summit 2027", ((TextView) coupon.findViewById(R.id.title)).getText().toString());

        coupon.findViewById(R.id.couponView).performClick();
        CouponActivity couponActivity = started(main, CouponActivity.class);
        assertEquals("Harbour Summit 2027",
                ((TextView) couponActivity.findViewById(R.id.productName)).getText().toString());

        couponActivity.findViewById(R.id.actionBuyButton).performClick();
        ShoppingActivity shop = started(couponActivity, ShoppingActivity.class);
        RecyclerView items = shop.findViewById(R.id.recyclerViewShopItems);
        // The shop starts with the chosen coupon as its only item, at quantity one.
        MainLooper.idleUntil(() -> items.getChildCount() == 1);
        assertEquals("1", ((TextView) items.getChildAt(0).findViewById(R.id.quantity)).getText().toString());
    }

    @Test
    public void aPaymentIsPendingInTheOrdersUntilTheBackEndMarksItPaid() {
        // MainActivity is built first and kept, because the orders feature is opened in it at the
        // end of the test.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // handleIntent runs the sync service synchronously on the test thread. The wait then
        // confirms the event reached Realm before the shop, which is keyed by that event id, is
        // opened.
        Robolectric.buildIntentService(EventSyncIntentService.class).create().handleIntent();
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(NextEventORM.class).count() == 1);
        // The shop reads its event id from an extra keyed by CouponActivity's canonical class
        // name.
        ShoppingActivity shop = Robolectric.buildActivity(ShoppingActivity.class, new Intent()
                .putExtra(CouponActivity.class.getCanonicalName(), EVENT_ID)).setup().get();
        shop.findViewById(R.id.nextButton).performClick();

        PaymentActivity payment = started(shop, PaymentActivity.class);
        ((EditText) payment.findViewById(R.id.cardHolder)).setText("Ana Souza");
        ((EditText) payment.findViewById(R.id.cardNumber)).setText("4111 1111 1111 1111");
        ((EditText) payment.findViewById(R.id.cardExpiry)).setText("08/29");
        ((EditText) payment.findViewById(R.id.cardVerifier)).setText("123");
        // Advances the main looper by 500 ms of virtual time so that tasks posted ahead by the
        // text changes run before the pay button's state is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(payment.findViewById(R.id.nextButton).isEnabled());
        payment.findViewById(R.id.nextButton).performClick();
        // Peeks without removing the intent, so that started below can still take it once the
        // payment call has come back.
        MainLooper.idleUntil(() -> shadowOf(payment).peekNextStartedActivity() != null);
        PaymentSuccessActivity done = started(payment, PaymentSuccessActivity.class);
        assertEquals(View.VISIBLE, done.findViewById(R.id.callButton).getVisibility());

        FeatureDispatcher dispatcher = ReflectionHelpers.<NavigationDrawer>getField(main, "drawerHelper")
                .getFeatureContainer();
        dispatcher.openFeature(App.getFeature("orders"));
        shadowOf(Looper.getMainLooper()).idle();
        // The new order shows as pending until the backend changes it.
        TextView status = refreshed(main, 1).getChildAt(0).findViewById(R.id.orderStatus);
        assertEquals("Pendente", status.getText().toString());

        // markPaid returns true when the server found the order whose id the app stored in Realm.
        // Refreshing again then fetches the new status for the same single row.
        assertTrue(server.markPaid(Realm.getDefaultInstance().where(OrderORM.class).findFirst().getId()));
        status = refreshed(main, 1).getChildAt(0).findViewById(R.id.orderStatus);
        assertEquals("Disponível", status.getText().toString());
    }

    @Test
    public void aRatingIsPostedAndAveragedIntoTheCouponsVendorRating() {
        RatingActivity rating = Robolectric.buildActivity(RatingActivity.class,
                new Intent().putExtra("ENTITY_ID", "order-1")).setup().get();
        ((RatingBar) rating.findViewById(R.id.ratingBar)).setRating(4);
        ((EditText) rating.findViewById(R.id.comment)).setText("Great talks");
        rating.findViewById(R.id.sendButton).performClick();
        // The activity finishes once the rating is sent, so the store is read only after that.
        MainLooper.idleUntil(rating::isFinishing);
        JsonObject posted = server.store().first("ratings", "entity_item_id", "order-1");
        assertEquals(4, posted.get("rate").getAsInt());
        assertEquals("Great talks", posted.get("comment").getAsString());

        // The sync runs after the rating is posted, so the event synced into Realm is fetched
        // after the backend already holds the new rating.
        Robolectric.buildIntentService(EventSyncIntentService.class).create().handleIntent();
        MainLooper.idleUntil(() -> Realm.getDefaultInstance().where(NextEventORM.class).count() == 1);
        CouponActivity coupon = Robolectric.buildActivity(CouponActivity.class, new Intent()
                .putExtra(CouponActivity.class.getCanonicalName(), EVENT_ID)).setup().get();
        RatingBar vendor = coupon.findViewById(R.id.vendorEvaluation);
        // The rating bar may be filled after setup, so its value is awaited instead of asserted at
        // once.
        MainLooper.idleUntil(() -> vendor.getRating() == 4);
    }
}
