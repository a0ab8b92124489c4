/*
 * Lists the user's referrals in a RecyclerView that reads from a local Realm cache, and lets a
 * swipe gesture refresh that cache from the referral repository. onCreate opens a Realm, builds a
 * sorted live query and registers a listener that redraws the adapter on every Realm change.
 * onCreateView binds the views and gives that same query result to a new adapter. loadReferrals
 * rewrites the cache in a transaction, and the Realm listener then redraws the list. onResume adds
 * lifecycle-bound subscriptions that scroll the list on data changes and track connectivity.
 * onDestroy detaches the listener and closes the Realm.
 */
package com.dordezo.farol.multi.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.ReferralORM;
import com.dordezo.farol.referral.Referral;
import com.dordezo.farol.referral.ReferralRepository;
import com.dordezo.farol.support.AppPreferences;
import com.trello.rxlifecycle.components.support.RxFragment;

import rx.android.schedulers.AndroidSchedulers;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;
import io.realm.Sort;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.concurrent.TimeUnit;

import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

import retrofit2.adapter.rxjava.HttpException;

import rx.schedulers.Schedulers;

public class ReferralListFragment extends RxFragment {
    private static final String TAG = ReferralListFragment.class.getSimpleName();

    /**
     * Used only in onBindViewHolder to show each referral's creation date as day/month/year.
     */
    private static final DateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy");
    /**
     * The trailing Z is a quoted literal, so the server text is read in the formatter's default
     * time zone, not taken from the string.
     */
    private static final DateTimeFormatter dateTimeFormatter = DateTimeFormat.forPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
    /**
     * Status codes from ReferralORM.getUserStatus; onBindViewHolder turns 3 and 1 into their
     * labels and shows every other value as approved.
     */
    private static final Integer awaitingStatus = 1;
    private static final Integer approvedStatus = 2;
    private static final Integer rejectedStatus = 3;

    private Unbinder unbinder;

    private RealmResults<ReferralORM> referrals;

    private RecyclerView.Adapter adapter;
    private Realm realm;
    private RealmChangeListener changeListener;

    @BindView(R.id.list)
    RecyclerView referralList;

    @BindView(R.id.reloadSwipeRefresh)
    SwipeRefreshLayout reloadSwipeRefresh;

    /**
     * Set by the debounced connectivity subscription in onResume.
     */
    private Boolean networkAvailable = false;

    /**
     * Counts a new query on the fragment's Realm, so the count matches the current cache; onResume
     * uses it as the scroll target.
     */
    private Integer countReferrals() {
        return (int) buildQuery(realm).where().count();
    }

    public static ReferralListFragment newInstance() {
        ReferralListFragment fragment = new ReferralListFragment();

        return fragment;
    }

    /**
     * The fetch runs on the io scheduler and its result comes back on the main thread, where the
     * transaction and the view calls below run. If the fetch fails, the cache stays as it was.
     */
    private void loadReferrals(){
        ReferralRepository.getInstance().listReferrals(AppPreferences.getInstance(getActivity()).getUserId()).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(fetchedReferrals -> {
            // Replace the cached referrals with the fetched list
            Realm.getDefaultInstance().executeTransaction(transactionRealm -> {
                // Every cached row is deleted before the insert, so referrals the server no longer
                // returns disappear. A fetched id also can't clash with an old row's primary key
                // in createObject.
                transactionRealm.where(ReferralORM.class).findAll().deleteAllFromRealm();

                for(Referral referral: fetchedReferrals){
                    ReferralORM orm = transactionRealm.createObject(ReferralORM.class, referral.getId());
                    orm.setUserId(referral.getUserId());
                    // Event and user can each be missing; the fields they fill then stay unset on
                    // the row and show as empty text.
                    if(referral.getEvent() != null){
                        orm.setEventName(referral.getEvent().getName());
                    }
                    if(referral.getUser() != null){
                        // With first name A and last name B, the stored name is "A B". The char is
                        // appended to a String, so it adds a space and not a number.
                        orm.setUserName(referral.getUser().getFirstName() + ' ' + referral.getUser().getLastName());
                        orm.setCompany(referral.getUser().getCompany());
                    }
                    orm.setUserStatus(referral.getUserStatus());
                    orm.setCreated(dateTimeFormatter.parseDateTime(referral.getCreated()).toDate());
                }
            });

            // Stops the spinner that the swipe listener started.
            reloadSwipeRefresh.setRefreshing(false);
        }, throwable -> {
            Log.e(TAG, throwable.toString());

            if (throwable instanceof HttpException) {
                HttpException httpException = (HttpException) throwable;
                // A 404 only gets a debug log and no snackbar; any other HTTP status shows the
                // server's message.
                if (httpException.code() != 404) {
                    Snackbar.make(getView(), httpException.message(), Snackbar.LENGTH_LONG).show();
                } else {
                    Log.d(TAG, throwable.toString());
                }
            } else {
                Snackbar.make(getView(), R.string.CONNECTION_ERROR, Snackbar.LENGTH_LONG).show();
            }

            // Stops the spinner on every error path too, so a failed refresh can be retried by
            // swiping again.
            reloadSwipeRefresh.setRefreshing(false);
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The fragment owns this Realm instance until onDestroy closes it.
        realm = Realm.getDefaultInstance();

        // Realm query results update themselves, and this same object goes to the adapter, so a
        // refresh transaction changes what the adapter counts and draws.
        referrals = buildQuery(realm);

        // The listener is on the whole Realm, so any committed transaction on it triggers a full
        // redraw, including the one in loadReferrals.
        changeListener = realmChange -> adapter.notifyDataSetChanged();

        realm.addChangeListener(changeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.activity_event_indication_list, container, false);
        unbinder = ButterKnife.bind(this, root);

        // A new adapter is built each time the view is created, but it always shares the
        // fragment's live results.
        adapter = new ReferralsAdapter(getContext(), referrals);
        referralList.setAdapter(adapter);

        reloadSwipeRefresh.setOnRefreshListener(() -> {
            // The spinner is turned on before the request and turned off by either callback in
            // loadReferrals.
            reloadSwipeRefresh.setRefreshing(true);
            loadReferrals();
        });

        return root;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // The listener is removed before close, while the Realm is still open.
        realm.removeChangeListener(changeListener);
        realm.close();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets referralList and reloadSwipeRefresh to null. The scroll subscription in onResume
        // checks for this before it uses the list.
        unbinder.unbind();
    }

    @Override
    public void onResume(){
        super.onResume();

        // Scroll to the end of the list whenever the adapter's data changes
        com.jakewharton.rxbinding.support.v7.widget.RxRecyclerViewAdapter.dataChanges((ReferralsAdapter) adapter).subscribeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(ref -> {
                    if(referralList != null && referralList.getLayoutManager() != null){
                        ((LinearLayoutManager) referralList.getLayoutManager()).scrollToPositionWithOffset(countReferrals(), 0);
                    }
                }, throwable -> {
                    Log.e(TAG, throwable.toString());
                });

        // Debounce drops bursts of connectivity events and passes on only the last one after 100
        // ms of quiet, which then sets the flag and redraws the list.
        ReactiveNetwork.observeNetworkConnectivity(getContext()).subscribeOn(Schedulers.io()).compose(bindToLifecycle()).debounce(100, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(connectivityEvent -> {
            networkAvailable = connectivityEvent.getState() == android.net.NetworkInfo.State.CONNECTED;
            Log.d(TAG, "networkAvailable " + networkAvailable);
            adapter.notifyDataSetChanged();
        });
    }

    /**
     * Sorting by created ascending puts the oldest referral first and the newest at the bottom,
     * where onResume scrolls.
     */
    private RealmResults<ReferralORM> buildQuery(Realm realm){
        return realm.where(ReferralORM.class).findAll().sort("created", Sort.ASCENDING);
    }

    public class ReferralsAdapter extends RecyclerView.Adapter<ReferralsAdapter.ViewHolder> {
        private RealmResults<ReferralORM> referrals;

        public ReferralsAdapter(Context context, RealmResults<ReferralORM>  referrals){
            this.referrals = referrals;
        }

        @Override
        public int getItemCount() {
            // The size of the live results, so it follows cache rewrites without any copying.
            return referrals.size();
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.list_event_indication_list, parent, false);

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, int position) {
            ReferralORM ref = referrals.get(position);

            holder.eventName.setText(ref.getEventName());
            holder.referralDate.setText(dateFormat.format(ref.getCreated()));
            holder.userName.setText(ref.getUserName());

            // A status of 3 shows "Reprovado", 1 shows "Aguardando aprovação", and any other
            // value, 2 included, keeps "Aprovado".
            String status = "Aprovado";
            if(ref.getUserStatus() == rejectedStatus){
                status = "Reprovado";
            }else if(ref.getUserStatus() == awaitingStatus){
                status = "Aguardando aprovação";
            }

            holder.status.setText(status);
            holder.company.setText(ref.getCompany());

            // Every card gets the same 0.67 opacity, whatever its status.
            holder.cardView.setAlpha((float) 0.67);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.referralCardView)
            CardView cardView;

            @BindView(R.id.eventName)
            TextView eventName;

            @BindView(R.id.referralDate)
            TextView referralDate;

            @BindView(R.id.userName)
            TextView userName;

            @BindView(R.id.status)
            TextView status;

            @BindView(R.id.company)
            TextView company;

            public ViewHolder(View view) {
                super(view);

                // Fills the six annotated view fields from this row's inflated layout.
                ButterKnife.bind(this, view);
            }
        }
    }
}
