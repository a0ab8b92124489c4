/*
 * Shows a paged header with one banner page per speaker of a keynote session, with a circle
 * indicator under the pager. onCreate builds the adapter, opens a Realm instance and registers a
 * change listener that makes the adapter re-count its pages. onCreateView binds the views and
 * attaches the adapter, and onDestroy removes the listener and closes the Realm. The adapter
 * builds the speaker query afresh on every getCount and getItem call, so pages follow the current
 * database rather than a cached list.
 */
package com.dordezo.farol.single.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.event.SessionORM;
import com.dordezo.farol.codebase.models.event.SpeakerORM;
import com.dordezo.farol.single.util.BaseFragmentPagerAdapter;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import me.relex.circleindicator.CircleIndicator;

public class KeynoteHeaderFragment extends Fragment {

    public class KeynoteHeaderPagerAdapter extends BaseFragmentPagerAdapter {

        public KeynoteHeaderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void refreshItems() {
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The Realm count is a long; the pager needs an int page count.
            return Long.valueOf(querySpeakers().count()).intValue();
        }

        @Override
        public Fragment getItem(int position) {
            // Runs the same query again and indexes into its sorted results, so a position below
            // getCount maps to the same speaker in the same order.
            SpeakerORM speaker = querySpeakers().findAll().get(position);
            return KeynoteHeaderBannerFragment.newInstance(speaker.getId());
        }
    }

    private KeynoteHeaderPagerAdapter pagerAdapter;
    private Realm realm;
    private RealmChangeListener realmListener;
    private Unbinder unbinder;

    @BindView(R.id.contentGuideViewPager)
    ViewPager mPager;

    @BindView(R.id.contentGuideCircleIndicator)
    CircleIndicator mIndicator;

    // Speakers of all keynote sessions, sorted by first name
    private RealmQuery<SpeakerORM> querySpeakers() {
        // Collects the keynote sessions first, because their speakers are then matched by id in a
        // second query on SpeakerORM.
        RealmQuery<SessionORM> sessionQuery = realm.where(SessionORM.class);
        sessionQuery.equalTo("keynote", true);
        RealmResults<SessionORM> sessionResults = sessionQuery.findAll();

        RealmQuery<SpeakerORM> speakerQuery = realm.where(SpeakerORM.class);
        speakerQuery.beginGroup();
        for (SessionORM session : sessionResults) {
            for (SpeakerORM speaker : session.getSpeakers()) {
                // A speaker on two keynotes adds the same id twice, but the query filters
                // SpeakerORM objects, so that speaker still appears only once.
                speakerQuery.equalTo("id", speaker.getId());
                speakerQuery.or();
            }
        }
        // Ends the chain left open by the last or(), so the group stays well formed; it is the
        // only term when no keynote session has speakers.
        speakerQuery.equalTo("id", "");
        speakerQuery.endGroup();
        speakerQuery.sort("firstName", Sort.ASCENDING);

        return speakerQuery;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        pagerAdapter = new KeynoteHeaderPagerAdapter(getChildFragmentManager());
        realm = Realm.getDefaultInstance();
        // Fires on any change to this Realm, not only on speaker changes, and re-counts the pages
        // each time.
        realmListener = changed -> pagerAdapter.refreshItems();
        realm.addChangeListener(realmListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_keynote_header, container, false);
        unbinder = ButterKnife.bind(this, layout);

        mPager.setAdapter(pagerAdapter);
        // The indicator reads the pager's adapter, so the adapter must be set on the pager first.
        mIndicator.setViewPager(mPager);
        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (realm != null) {
            // Removes the listener before closing, so it is not called for a Realm this fragment
            // no longer uses.
            realm.removeChangeListener(realmListener);
            realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears mPager and mIndicator, which were bound in onCreateView.
        unbinder.unbind();
    }

    public static KeynoteHeaderFragment newInstance() {
        return new KeynoteHeaderFragment();
    }
}
