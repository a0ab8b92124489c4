/*
 * Collects card details to pay for the shop items passed in the launching intent, shows their
 * summed discounted price, and submits a transaction. A repeating validation runnable on the
 * main-thread handler re-checks the four card fields every 500 ms and enables or disables the next
 * button. Tapping the button stops that loop, builds TransactionData and submits it on the IO
 * scheduler, with results delivered on the main thread. Success opens PaymentSuccessActivity with
 * the first item's owner id and deletes and re-syncs downloaded data. Failure re-enables the
 * button, restarts validation and shows a toast. onDestroy removes the runnable so the loop ends
 * with the activity.
 */
package com.dordezo.farol.multi.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.FarolDB;
import com.dordezo.farol.codebase.models.ShopItem;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.finance.transaction.TransactionData;
import com.dordezo.farol.finance.transaction.TransactionRepository;
import com.dordezo.farol.finance.transaction.TransactionResultData;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.shapes.ShapeDrawableHelper;
import com.dordezo.farol.support.shapes.ZigzagShape;
import com.dordezo.farol.multi.service.EventSyncIntentService;
import com.dordezo.farol.multi.util.CardValidator;
import com.dordezo.farol.multi.util.TransactionBuilder;
import com.dordezo.farol.multi.util.text.CardExpiryWatcher;
import com.dordezo.farol.multi.util.text.SpaceStrippingWatcher;

import java.util.ArrayList;
import java.util.List;

import rx.schedulers.Schedulers;

public class PaymentActivity extends AppCompatActivity {
    public static final String TAG = PaymentActivity.class.getCanonicalName();

    /**
     * Parsed from the "shop_items" string extra in onCreate; the first entry's owner id is sent to
     * the success screen.
     */
    private List<ShopItem> shopItems = new ArrayList<>();
    /**
     * Sum over all items of discounted unit price times quantity, computed once in onCreate and
     * passed unchanged to the transaction.
     */
    private Double totalPrice;

    private AppCompatButton nextButton;
    private View loadingView;

    /**
     * Self-rescheduling validation loop. It is assigned after the click listener is set, but the
     * listener only reads it when clicked, by which time it is assigned.
     */
    private Runnable validationRunnable;
    /**
     * Created on the thread that builds the activity (the main thread), so the runnables it runs
     * may touch views.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        // Only when the app code is "gubbo" is the action bar title blanked and the custom
        // background applied.
        if (App.get().getCode().equals("gubbo")) {
            ActionBar ab = getSupportActionBar();
            if (ab != null) {
                ab.setTitle("");
                ab.setBackgroundDrawable(getResources().getDrawable(R.drawable.toolbar_background_custom));
            } else {
                Log.e(TAG, "No toolbar!");
            }
        }

        loadingView = findViewById(R.id.loading);

        Intent intent = getIntent();

        // Required extra: a null list would throw a NullPointerException in the for-each loop
        // below.
        List<String> shopItemStrings = intent.getStringArrayListExtra("shop_items");

        // Create shop items:
        for (String shopItemData : shopItemStrings) {
            ShopItem shopItem = new ShopItem(shopItemData);
            shopItems.add(shopItem);
        }

        // Example: an item at 10.0 with quantity 3 plus one at 5.0 with quantity 1 gives 30.0 +
        // 5.0 = 35.0.
        totalPrice = 0d;
        for (int i = 0; i < shopItems.size(); i++) {
            ShopItem shopItem = shopItems.get(i);
            double itemBaseTotalPrice = shopItem.dataObject.getPriceWithDiscount() * shopItem.quantity;
            totalPrice += itemBaseTotalPrice;
        }

        LocaleFormatter formatter = new LocaleFormatter(this);

        String total = getResources().getString(R.string.PAYMENT_TOTAL);
        TextView totalView = (TextView) findViewById(R.id.total);
        // The label text and the locale-formatted currency total are joined with no separator.
        totalView.setText(total + formatter.formatCurrency(totalPrice));

        findViewById(R.id.spikyBackgroundHolder).setBackground(ShapeDrawableHelper.fromShape(new ZigzagShape()));

        EditText cardHolder = (EditText) findViewById(R.id.cardHolder);
        EditText cardNumber = (EditText) findViewById(R.id.cardNumber);
        cardNumber.addTextChangedListener(new SpaceStrippingWatcher());

        EditText cardExpiry = (EditText) findViewById(R.id.cardExpiry);
        cardExpiry.addTextChangedListener(new CardExpiryWatcher());

        EditText cardVerifierView = (EditText) findViewById(R.id.cardVerifier);

        nextButton = (AppCompatButton) findViewById(R.id.nextButton);
        nextButton.setOnClickListener(view -> {
            // The button is disabled and the pending validation run removed first; otherwise the
            // loop would re-enable the button within 500 ms and allow a second submission while
            // this request is in flight.
            setNextButtonEnabled(false);
            handler.removeCallbacks(validationRunnable);

            showLoading(Boolean.valueOf(true));

            // 1. Build TransactionData
            String strippedCin = CardValidator.stripCardNumber(cardNumber.getText().toString());
            // Indices 0 and 1 are read without a length check, so a result with fewer than two
            // parts throws ArrayIndexOutOfBoundsException.
            String[] separatedExpiration = CardValidator.splitExpiry(cardExpiry.getText().toString());

            String ch = cardHolder.getText().toString();
            String cin = strippedCin;
            String cem = separatedExpiration[0];
            String cey = separatedExpiration[1];
            String cv = cardVerifierView.getText().toString();

            TransactionData transactionData = TransactionBuilder.buildTransaction(this, totalPrice, ch, cin, cem, cey, cv, shopItems);

            // 2. Send request to provider & fetch result
            TransactionRepository repository = TransactionRepository.getInstance();
            // Network work runs on the RxJava IO scheduler, and both callbacks are delivered on
            // the Android main thread so they can start activities and show toasts.
            repository.submitTransaction(transactionData).subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe((TransactionResultData resultData) -> {
                Intent successIntent = new Intent(PaymentActivity.this, PaymentSuccessActivity.class);
                // Reads the owner of the first shop item, so the list must be non-empty. The
                // success screen looks that owner up in Realm by this id.
                successIntent.putExtra("_id", shopItems.get(0).dataObject.getOwner().getId());
                startActivity(successIntent);

                Toast.makeText(this, "Atualizando cupons...", Toast.LENGTH_SHORT).show();
                // Local downloaded data is deleted before the sync service starts. The sync's
                // success and error callbacks only show toasts.
                FarolDB.deleteDownloadedData();
                EventSyncIntentService.startSync(this, () -> {
                    Toast.makeText(this, "Cupons atualizados.", Toast.LENGTH_SHORT).show();
                }, (s) -> {
                    Toast.makeText(this, "Erro ao atualizar cupons!", Toast.LENGTH_SHORT).show();
                });

            }, (Throwable e) -> {
                // Restores the form: hides loading, re-enables the button and restarts the
                // validation loop. The loop disables the button again if the fields are still
                // invalid.
                showLoading(Boolean.valueOf(false));
                setNextButtonEnabled(true);
                handler.post(validationRunnable);

                // 3. Present error results back to user
                Toast.makeText(this, "Ocorreu um problema com o seu pagamento. Por favor, verifique os dados " +
                                "informados.",
                        Toast.LENGTH_LONG).show();
            });
        });
        validationRunnable = new Runnable() {
            @Override
            public void run() {
                // Reschedules itself before checking, so it keeps running every 500 ms until
                // removeCallbacks is called in the click listener or onDestroy.
                handler.postDelayed(this, 500);
                if (areFieldsValid(cardHolder, cardNumber, cardExpiry, cardVerifierView)) {
                    setNextButtonEnabled(true);
                } else {
                    setNextButtonEnabled(false);
                }
            }
        };
        // Starts the loop; the first check runs when the handler processes this message.
        handler.post(validationRunnable);
    }

    @Override
    protected void onDestroy() {
        // Stops the self-rescheduling loop so the handler no longer runs it or updates views after
        // the activity is destroyed.
        handler.removeCallbacks(validationRunnable);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The toolbar's home/up arrow behaves like the back button.
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks if all fields are filled and valid.
     */
    public boolean areFieldsValid(EditText cardHolder, EditText cardNumber, EditText cardExpiry, EditText cardVerifier) {
        // Checks run in order and return false at the first failure. The holder must be non-empty,
        // CardValidator must accept the number and expiry, and the verifier needs at least three
        // characters; no upper bound or digit check is made here.
        if (cardHolder.getText().length() == 0) {
            return false;
        }

        if (!CardValidator.isValidCardNumber(cardNumber.getText().toString())) {
            return false;
        }

        if (!CardValidator.isValidExpiry(cardExpiry.getText().toString()))  {
            return false;
        }

        if (!(cardVerifier.getText().length() >= 3)) {
            return false;
        }

        return true;
    }

    private void setNextButtonEnabled(boolean enabled) {
        // Enabled state and background colour always change together, so the button's look matches
        // whether it can be clicked.
        if (enabled) {
            nextButton.setEnabled(true);
            nextButton.setBackground(getResources().getDrawable(R.color.colorPositive));
        } else {
            nextButton.setEnabled(false);
            nextButton.setBackground(getResources().getDrawable(R.color.colorLightGrey));
        }
    }

    /**
     * INVISIBLE rather than GONE keeps the loading view's space in the layout.
     */
    protected void showLoading(Boolean loading) {
        if (loading) {
            loadingView.setVisibility(View.VISIBLE);
        } else {
            loadingView.setVisibility(View.INVISIBLE);
        }
    }
}
