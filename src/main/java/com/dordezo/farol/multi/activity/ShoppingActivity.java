/*
 * Builds a checkout screen around one event loaded from Realm by the id passed in the intent. That
 * event starts alone in the shop-item list. The owner's other events appear in a horizontal
 * suggestion list. Clicking an item in either adapter hands it to the other adapter's addNewItem,
 * so the two lists feed each other. A self-reposting handler task enables the next button only
 * while the shop list is non-empty. The button sends each item as JSON to PaymentActivity. The
 * Realm instance lives from onCreate to onDestroy, and the polling loop is removed there too.
 */
package com.dordezo.farol.multi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.MenuItem;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.features.templates.adapters.ShopItemAdapter;
import com.dordezo.farol.codebase.features.templates.adapters.SuggestedItemAdapter;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.codebase.models.ShopItem;
import com.dordezo.farol.codebase.models.app.App;

import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import java.util.ArrayList;

/********************************************************************************
 * Activity to show the shopping items and suggestions of a ticket.
 *
 ********************************************************************************/
public class ShoppingActivity extends AppCompatActivity {

    public static final String TAG = ShoppingActivity.class.getCanonicalName();

    private ShopItemAdapter shopItemAdapter;
    private SuggestedItemAdapter suggestedItemAdapter;
    /**
     * The ticket found by id; the query must match a stored event, since the code reads its owner
     * and id straight away.
     */
    protected NextEventORM nextEvent;

    /**
     * Held for the whole activity so the query results given to the adapters stay usable; it is
     * closed in onDestroy.
     */
    private Realm realm;
    private Handler handler;

    AppCompatButton nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping);

        // Only for the app whose code equals this literal is the action bar restyled, with its
        // title cleared and a custom background.
        if(App.get().getCode().equals("gubbo")){
            android.support.v7.app.ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle("");
                actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_background_custom));
            } else {
                Log.e(TAG, "No toolbar!");
            }
        }

        // Main item
        String ticketId = getIntent().getStringExtra("com.dordezo.farol.multi.activity.CouponActivity");

        realm = Realm.getDefaultInstance();
        RealmQuery<NextEventORM> query = realm.where(NextEventORM.class);

        query.equalTo("id", ticketId);

        nextEvent = query.findFirst();

        // The shop list starts with exactly one element, the ticket from the intent.
        shopItemAdapter = new ShopItemAdapter(this, new ArrayList<NextEventORM>() {{
            add(nextEvent);
        }});
        // The lambda reads suggestedItemAdapter when a click happens, not now, so it is fine that
        // the field is only assigned a few lines later.
        shopItemAdapter.addExternalOnClick(item -> suggestedItemAdapter.addNewItem((NextEventORM) item));

        // Suggested items
        RealmQuery<NextEventORM> otherQuery = realm.where(NextEventORM.class);
        // Suggestions are the same owner's events, excluding the main ticket itself.
        otherQuery.equalTo("owner._id", nextEvent.getOwner().getId());
        otherQuery.notEqualTo("id", nextEvent.getId());
        RealmResults<NextEventORM> otherEvents = otherQuery.findAll();
        suggestedItemAdapter = new SuggestedItemAdapter(this, otherEvents);
        suggestedItemAdapter.addExternalOnClick(item -> shopItemAdapter.addNewItem((NextEventORM) item));

        RecyclerView shopItemRecycler = (RecyclerView) findViewById(R.id.recyclerViewShopItems);
        shopItemRecycler.setAdapter(shopItemAdapter);
        shopItemRecycler.setLayoutManager(new LinearLayoutManager(this));

        RecyclerView suggestedItemRecycler = (RecyclerView) findViewById(R.id.recyclerViewSuggestedItems);
        suggestedItemRecycler.setAdapter(suggestedItemAdapter);
        suggestedItemRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        nextButton = (AppCompatButton) findViewById(R.id.nextButton);

        nextButton.setOnClickListener((view) -> {

            // A click with an empty shop list does nothing; the polling task also keeps the button
            // disabled in that case.
            if (shopItemAdapter.getItemCount()> 0) {
                Intent paymentIntent = new Intent(this, PaymentActivity.class);
                ArrayList<String> jsonList = new ArrayList<>();
                for (ShopItem item: shopItemAdapter.getItems()) {
                    jsonList.add(item.toJson());
                }

                // The payment screen gets one JSON string per shop item, in adapter order, under
                // the key "shop_items".
                paymentIntent.putStringArrayListExtra("shop_items", jsonList);

                startActivity(paymentIntent);
            }

        });

        // Polls every 500 ms instead of listening for adapter changes. The button state follows
        // the item count within about half a second of any add or remove from either list.
        handler = new Handler();
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Reposting first keeps the loop running regardless of the branch taken below;
                // only onDestroy stops it.
                handler.postDelayed(this, 500);
                if (shopItemAdapter.getItemCount()> 0) {
                    setNextButtonEnabled(true);
                } else {
                    setNextButtonEnabled(false);
                }
            }
        });

    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback, which ends the polling loop before the
        // Realm is closed.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        if (realm != null) {
            realm.close();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The action-bar home arrow behaves like the back key.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * The enabled state and the background colour change together, so a disabled button always
     * appears grey.
     */
    private void setNextButtonEnabled(boolean enabled) {

        if (enabled) {
            nextButton.setEnabled(true);
            nextButton.setBackground(getResources().getDrawable(R.color.colorPositive));
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackground(getResources().getDrawable(R.color.colorLightGrey));
        }

    }

}
