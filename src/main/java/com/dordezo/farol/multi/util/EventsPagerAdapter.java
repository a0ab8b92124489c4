/*
 * Pager adapter for one or two event tabs: upcoming events at position 0 and the user's events at
 * position 1, with titles from string resources.
 */
package com.dordezo.farol.multi.util;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.farol.bridges.R;
import com.dordezo.farol.multi.fragment.NextEventsListFragment;
import com.dordezo.farol.multi.fragment.UserEventsListFragment;

public class EventsPagerAdapter extends FragmentPagerAdapter {
    private Context context;
    private int tabCount;

    public EventsPagerAdapter(FragmentManager fm, Context context, int currentPageCount) {
        super(fm);
        this.context = context;
        // A count of zero or less becomes one tab, and a count above two throws, because getItem
        // and getPageTitle handle only positions 0 and 1.
        if(currentPageCount <= 0){
            currentPageCount = 1;
        }
        else if(currentPageCount > 2){
            throw new RuntimeException("Please implement threatment for more than two tabs");
        }

        this.tabCount = currentPageCount;
    }

    @Override
    public int getCount() {
        return tabCount;
    }

    @Override
    public Fragment getItem(int position) {

        switch (position) {

            case 0:
                // Each call creates a new fragment, and FragmentPagerAdapter calls getItem only
                // when that position's fragment is not already in the manager.
                NextEventsListFragment nextEventFragment = NextEventsListFragment.newInstance();
                return nextEventFragment;

            case 1:
                UserEventsListFragment userEventsListFragment = UserEventsListFragment.newInstance();
                return userEventsListFragment;
        }
        // Only positions past 1 reach this, and the pager never requests them while the count is
        // at most two.
        return null;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return context.getString(R.string.UPCOMMING);

            case 1:
                return context.getString(R.string.MY_EVENTS);
        }

        return null;
    }
}
