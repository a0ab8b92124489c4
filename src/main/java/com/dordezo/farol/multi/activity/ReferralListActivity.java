/*
 * Shows the referral list on a single-page ViewPager, with a persistent snackbar that follows
 * network state. onCreate binds the views and installs the pager adapter. onResume builds and
 * shows the snackbar, then subscribes to connectivity changes. A connected state dismisses the
 * snackbar, and any other state shows it again.
 */
package com.dordezo.farol.multi.activity;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.farol.bridges.R;
import com.dordezo.farol.multi.fragment.ReferralListFragment;

import java.util.concurrent.TimeUnit;

import rx.schedulers.Schedulers;

public class ReferralListActivity extends com.trello.rxlifecycle.components.support.RxAppCompatActivity {

    @BindView(R.id.layoutCoordinator)
    CoordinatorLayout layoutCoordinator;

    @BindView(R.id.container)
    ViewPager viewPager;

    private ReferralPagerAdapter pagerAdapter;
    private Snackbar snackbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_event_referral_list);
        ButterKnife.bind(this);

        pagerAdapter = new ReferralPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A new indefinite snackbar is made and shown on each resume, before any connectivity
        // event arrives; it stays up until a CONNECTED state dismisses it.
        snackbar = Snackbar.make(layoutCoordinator, String.format("%s", getString(R.string.NO_INTERNET_CONNECTION),
                getString(R.string.USING_LOCAL_DATA).toLowerCase()), Snackbar.LENGTH_INDEFINITE);
        snackbar.show();

        // The subscription runs on the io scheduler and bindToLifecycle ends it at onPause, so
        // each resume starts one fresh watcher.
        com.github.pwittchen.reactivenetwork.library.ReactiveNetwork.observeNetworkConnectivity(this)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .debounce(100L, TimeUnit.MILLISECONDS)
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe((rx.functions.Action1<com.github.pwittchen.reactivenetwork.library.Connectivity>) connectivityEvent -> {
                    if (connectivityEvent.getState() == android.net.NetworkInfo.State.CONNECTED) {
                        snackbar.dismiss();
                    } else {
                        snackbar.show();
                    }
                });
    }

    /**
     * Has exactly one page, so getItem is only asked for position 0; FragmentPagerAdapter calls it
     * only when it holds no fragment for that page yet.
     */
    public class ReferralPagerAdapter extends FragmentPagerAdapter {

        public ReferralPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return ReferralListFragment.newInstance();
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "Referral Title";
        }

    }
}
