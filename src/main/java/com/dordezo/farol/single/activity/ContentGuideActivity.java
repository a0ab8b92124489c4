/*
 * Builds a tabbed pager over the dates that ScheduleHelper returns: the adapter makes one
 * ContentGuideListFragment per date, and the tab strip reads the adapter's page titles. The date
 * list is loaded once in onCreate, so a change to the schedule shows only after the activity is
 * recreated.
 */
package com.dordezo.farol.single.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import com.astuetz.PagerSlidingTabStrip;
import com.farol.bridges.R;
import com.dordezo.farol.single.fragment.ContentGuideListFragment;
import com.dordezo.farol.support.CalendarDate;
import com.dordezo.farol.support.ScheduleHelper;

import java.util.List;

import org.joda.time.DateTime;

/**
 * The content guide: one page per schedule day, each listing the sessions that match the tags
 * picked in the wizard.
 */
public class ContentGuideActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_content_guide);

        // Same toolbar rule as BaseSingleFragmentActivity: only when the theme supplies no bar.
        if (getSupportActionBar() == null) {
            setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        }
        // By this point an action bar exists, either from the theme or from the toolbar that was
        // just set.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager pager = (ViewPager) findViewById(R.id.contentGuidePager);
        // The adapter must be attached before setViewPager, because the strip builds its tabs from
        // the adapter's count and titles.
        pager.setAdapter(new DayPagerAdapter(getSupportFragmentManager(), ScheduleHelper.INSTANCE.loadScheduleDates()));
        ((PagerSlidingTabStrip) findViewById(R.id.contentGuideTabs)).setViewPager(pager);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes back to the wizard.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * FragmentStatePagerAdapter keeps only nearby pages alive and saves the state of the others,
     * so each day fragment must rebuild itself from its CalendarDate argument.
     */
    private static class DayPagerAdapter extends FragmentStatePagerAdapter {

        private final List<DateTime> dates;

        DayPagerAdapter(FragmentManager fm, List<DateTime> dates) {
            super(fm);
            this.dates = dates;
        }

        @Override
        public Fragment getItem(int position) {
            return ContentGuideListFragment.newInstance(new CalendarDate(dates.get(position)));
        }

        @Override
        public int getCount() {
            return dates.size();
        }

        // Day and month without padding, e.g. "5/3", as the schedule tabs show them.
        @Override
        public CharSequence getPageTitle(int position) {
            DateTime date = dates.get(position);
            // 25 December gives "25/12"; the year is left out.
            return date.getDayOfMonth() + "/" + date.getMonthOfYear();
        }
    }
}
