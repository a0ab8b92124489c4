/*
 * Lets the user rate an entity, whose id comes from the "ENTITY_ID" extra, with stars and a
 * comment. Views are bound through ButterKnife after setContentView. The send button posts a
 * RatingData made of the stored user id, the type "evt_event", the entity id, the rating and the
 * comment, on the IO scheduler. Success shows a toast and goes back. Errors hide the loading view
 * and show either the HTTP error message or a connection error; an HTTP 404 is only logged.
 */
package com.dordezo.farol.multi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.farol.bridges.R;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.rate.RateRepository;
import com.dordezo.farol.rate.RatingData;

import java.net.HttpURLConnection;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

public class RatingActivity extends AppCompatActivity {
    public static final String TAG = RatingActivity.class.getCanonicalName();
    private String entityId;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.comment)
    EditText commentField;

    @BindView(R.id.loading)
    View loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_rating);
        // Binding must follow setContentView so the views exist; it fills the @BindView fields
        // used below.
        ButterKnife.bind(this, findViewById(android.R.id.content));

        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the bound toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView title = (TextView) findViewById(R.id.toolbar_title);
        String sTitle = getResources().getString(R.string.RATE);
        title.setText(sTitle);

        //event id
        entityId = getIntent().getExtras().getString("ENTITY_ID");

        AppCompatButton sendButton = (AppCompatButton) findViewById(R.id.sendButton);
        sendButton.setOnClickListener(v -> {
            // The float rating is truncated toward zero; for example, 3.5 stars is sent as 3.
            int rating = (int) ratingBar.getRating();
            String comment = commentField.getText().toString();

            // The loading view stays visible until an error hides it; on success the screen is
            // left through onBackPressed instead.
            showLoading(true);
            RateRepository repository = RateRepository.getInstance();
            repository.postRate(new RatingData(AppPreferences.getInstance(this).getUserId(),
                    "evt_event",
                    entityId,
                    rating, comment))
            .subscribeOn(Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(data -> {
                Toast.makeText(RatingActivity.this, getResources().getString(R.string.RATING_SENT), Toast
                        .LENGTH_LONG)
                        .show();
                onBackPressed();
            }, (Throwable e) -> {
                showLoading(false);
                Log.e(TAG, e.toString());
                // HTTP errors other than 404 toast the exception's message, a 404 is only logged,
                // and any other throwable is reported as a connection error.
                if (e instanceof HttpException) {
                    if (((HttpException) e).code() != HttpURLConnection.HTTP_NOT_FOUND) {
                        Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                    } else {
                        Log.d(TAG, e.toString());
                    }
                } else {
                    Toast.makeText(this, R.string.CONNECTION_ERROR, Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    protected void showLoading(Boolean loading) {
        if (loading) {
            this.loading.setVisibility(View.VISIBLE);
        } else {
            this.loading.setVisibility(View.INVISIBLE);
        }
    }
}
