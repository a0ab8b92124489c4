/*
 * Shows keynote sessions in a tabbed pager. An app feature setting chooses the tabs: either one
 * per shift of the first schedule date, or one per schedule date that has sessions. Each adapter
 * keeps a list of indices into the schedule dates or into the shift-name string array. That list
 * is rebuilt in refreshItems, from the constructor and from a Realm change listener, and getItem
 * and getPageTitle map a tab position through it. The tab strip is hidden when there is a single
 * page.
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

import com.astuetz.PagerSlidingTabStrip;
import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.single.util.BaseFragmentPagerAdapter;
import com.dordezo.farol.support.CalendarDate;
import com.dordezo.farol.support.ScheduleHelper;

import io.realm.Realm;
import io.realm.RealmChangeListener;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class KeynoteTabsFragment extends Fragment {

    @BindView(R.id.keynoteTabs)
    PagerSlidingTabStrip mTabs;

    @BindView(R.id.keynoteViewPager)
    ViewPager mPager;

    private BaseFragmentPagerAdapter pagerAdapter;
    private Realm realm;
    private RealmChangeListener realmListener;
    private Unbinder unbinder;

    public static KeynoteTabsFragment newInstance() {
        return new KeynoteTabsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Boolean.parseBoolean returns false for null and for anything other than "true" in any
        // case, so date tabs are the default.
        boolean filterOptions = Boolean.parseBoolean(App.getFeatureAttributeValue("sessions", "filterByShift"));
        if (filterOptions) {
            pagerAdapter = new ShiftTabsPagerAdapter(getChildFragmentManager());

        } else {
            pagerAdapter = new DateTabsPagerAdapter(getChildFragmentManager());
        }

        realm = Realm.getDefaultInstance();
        // Rebuilds the adapter's index list on any Realm change.
        realmListener = changed -> pagerAdapter.refreshItems();
        realm.addChangeListener(realmListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_keynote_tabs, container, false);
        unbinder = ButterKnife.bind(this, layout);

        mPager.setAdapter(pagerAdapter);
        mTabs.setViewPager(mPager);

        // Checked only once, when the view is created; a later refresh that adds pages does not
        // show the strip again.
        if (pagerAdapter.getCount() == 1) {
            mTabs.setVisibility(View.GONE);
        }

        return layout;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (realm != null) {
            realm.removeChangeListener(realmListener);
            realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    public class ShiftTabsPagerAdapter extends BaseFragmentPagerAdapter {

        /**
         * Indices into the shift-name array of shifts that have sessions on the first date, in
         * array order. With names A, B, C and sessions only in A and C, this holds 0 and 2, so tab
         * 1 shows C.
         */
        private ArrayList<Integer> shiftIndices;

        public ShiftTabsPagerAdapter(FragmentManager fm) {
            super(fm);
            shiftIndices = new ArrayList<>();
            // Runs in the constructor, which is called from onCreate, so the enclosing fragment's
            // resources and context are already available.
            refreshItems();
        }

        // Keeps only the shifts of the first day that have sessions
        @Override
        public void refreshItems() {
            shiftIndices.clear();

            // With no schedule dates there are no shift pages.
            List<DateTime> dates = ScheduleHelper.INSTANCE.loadScheduleDates();
            if (dates.isEmpty()) {
                notifyDataSetChanged();
                return;
            }
            // Only the first schedule date is used; shifts on any later date are not shown.
            CalendarDate calendar = new CalendarDate(dates.get(0));

            for (int i = 0; i <
                    getResources().getStringArray(R.array.event_shift_names).length;
                 i++) {
                // A shift gets a tab only if the day query filtered by that shift name finds at
                // least one session.
                if (DaySessionsFragment.queryForDay(calendar, getResources().getStringArray(R.array.event_shift_names)[i], getContext()).findFirst() != null) {
                    shiftIndices.add(i);
                }
            }
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return shiftIndices.size();
        }

        @Override
        public Fragment getItem(int position) {
            int shiftIndex = shiftIndices.get(position);
            String shiftName = getResources().getStringArray(R.array.event_shift_names)[shiftIndex];
            // Loads the dates again and uses the first one, the same date refreshItems checked.
            return DaySessionsFragment.newInstance(new CalendarDate(ScheduleHelper.INSTANCE.loadScheduleDates().get(0)), shiftName);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int shiftIndex =
                    shiftIndices.get(position);
            return getResources().getStringArray(R.array.event_shift_names)[shiftIndex];
        }
    }

    public class DateTabsPagerAdapter extends BaseFragmentPagerAdapter {

        /**
         * Indices into the schedule-date list of dates that have sessions, in date-list order.
         */
        private ArrayList<Integer> dayIndices;

        public DateTabsPagerAdapter(FragmentManager fm) {
            super(fm);
            dayIndices = new ArrayList<>();
            refreshItems();
        }

        // Keeps only the days that have sessions
        @Override
        public void refreshItems() {
            dayIndices.clear();

            List<DateTime> dates = ScheduleHelper.INSTANCE.loadScheduleDates();
            if (!dates.isEmpty()) {
                for (int i = 0; i < dates.size(); i++) {
                    CalendarDate calendar = new CalendarDate(dates.get(i));
                    // A date is kept only if its day query finds at least one session.
                    if (DaySessionsFragment.queryForDay(calendar, getContext() ).findFirst() != null) {
                        dayIndices.add(i);
                    }
                }
            } else {
                // With no dates, a single placeholder index keeps one page; getItem and
                // getPageTitle return a blank fragment and an empty title for it.
                dayIndices.add(0);
            }

            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return dayIndices.size();
        }

        @Override
        public Fragment getItem(int position) {
            int dayIndex = dayIndices.get(position);
            List<DateTime> dates = ScheduleHelper.INSTANCE.loadScheduleDates();
            // Covers the placeholder page, which has no date to show.
            if (dates.isEmpty()) {
                return new Fragment();
            }
            return DaySessionsFragment.newInstance(new CalendarDate(dates.get(dayIndex)));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            int dayIndex = dayIndices.get(position);
            List<DateTime> dates = ScheduleHelper.INSTANCE.loadScheduleDates();
            if (dates.isEmpty()) {
                return "";
            }
            DateTime date = dates.get(dayIndex);
            // The title is day/month without zero padding, so the 5th of March gives "5/3".
            String day = Integer.toString(date.getDayOfMonth()) + "/";
            return day + Integer.toString(date.getMonthOfYear());
        }
    }
}
