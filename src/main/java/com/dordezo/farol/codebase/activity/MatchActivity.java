/*
 * Shows one locally stored company and lets the user like it once. onCreate reads the company by
 * the id extra to fill in the title, the description and the button state. A tap posts the like
 * through MatchmakingRepository, writes the returned company back to Realm and disables the
 * button. onDestroy cancels an unfinished request before releasing the bound views.
 */
package com.dordezo.farol.codebase.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.features.templates.fragments.TextFragment;
import com.dordezo.farol.codebase.models.CompanyORM;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.PreferenceUtil;
import com.dordezo.farol.retry.RetryWithDelay;
import com.dordezo.farol.matchmaking.MatchmakingRepository;

import io.realm.Realm;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class MatchActivity extends AppCompatActivity {

    public static final String TAG = MatchActivity.class.getName();
    public static final String EXTRA_ID = TAG + "::id";
    /**
     * Built from TextFragment's class name and read with a null default when the like is sent, so
     * an unset preference passes null as the key.
     */
    public static final String MATCHMAKING_KEY = TextFragment.class.getName() + "::matchmaking_key";
    @BindView(R.id.title)
    TextView titleTextView;
    @BindView(R.id.description)
    TextView descriptionTextView;
    @BindView(R.id.matchButton)
    AppCompatButton matchButton;
    @BindView(R.id.loading)
    View loading;
    private String companyId;
    private Unbinder unbinder;
    private Subscription likeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match);
        unbinder = ButterKnife.bind(this);

        // Every lookup in this activity uses this id, both here and in the like callback.
        companyId = getIntent().getStringExtra(EXTRA_ID);

        Realm realm = Realm.getDefaultInstance();

        boolean enabled;
        float alpha;
        try {
            CompanyORM company = realm.where(CompanyORM.class).equalTo("id", companyId).findFirst();
            titleTextView.setText(company.getName());
            descriptionTextView.setText(company.getDescription());
            // An already-liked company gets a disabled, half-transparent button; the two values
            // are applied at the end of onCreate, after the listener is attached.
            if (!company.getLiked()) {
                enabled = true;
                alpha = 1.0f;
            } else {
                enabled = false;
                alpha = 0.5f;
            }
        } finally {
            // Closed in finally so the instance is released even when a lookup throws.
            if (realm != null) realm.close();
        }

        matchButton.setClickable(true);
        matchButton.setFocusable(true);
        matchButton.setOnClickListener(v -> {
            loading.setVisibility(View.VISIBLE);
            String matchmakingKey = PreferenceUtil.getString(MATCHMAKING_KEY, null);
            AppPreferences appPreferences = AppPreferences.getInstance(this);
            // The request runs on a new thread, results arrive on the main thread, and failures go
            // through RetryWithDelay(3, 2_000) before the error branch runs.
            likeSubscription = MatchmakingRepository.getInstance()
                    .postLike(appPreferences.getEventId(), matchmakingKey, appPreferences.getUserId(), companyId)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .retryWhen(new RetryWithDelay(3, 2_000))
                    .subscribe(company -> {
                        Realm realm1 = Realm.getDefaultInstance();
                        try {
                            // The transaction updates the stored company, creating it with the
                            // returned id as primary key if it isn't there, so the next onCreate
                            // reads the new liked flag.
                            realm1.executeTransaction(transactionRealm -> {
                                CompanyORM companyORM = transactionRealm.where(CompanyORM.class).equalTo("id", companyId).findFirst();
                                if (companyORM == null) {
                                    companyORM = transactionRealm.createObject(CompanyORM.class, (Object) company.id);
                                }
                                companyORM.setName(company.name);
                                companyORM.setDescription(company.description);
                                companyORM.setLiked(company.like);
                            });
                        } finally {
                            if (realm1 != null) realm1.close();
                        }

                        loading.setVisibility(View.GONE);
                        // On success the button is disabled whatever like value came back.
                        matchButton.setEnabled(false);
                        matchButton.setAlpha(0.5f);
                    }, throwable -> {
                        // After the final failure the spinner hides and the button stays enabled
                        // for another try.
                        Log.e(TAG, String.valueOf(throwable.getMessage()));
                        Toast.makeText(this, R.string.ERROR, Toast.LENGTH_SHORT).show();
                        loading.setVisibility(View.GONE);
                    });
        });
        matchButton.setEnabled(enabled);
        matchButton.setAlpha(alpha);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A like still under way is cancelled first, so its answer never reaches the released views.
        if (likeSubscription != null) {
            likeSubscription.unsubscribe();
        }
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's home button behaves like back.
            case android.R.id.home:
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
