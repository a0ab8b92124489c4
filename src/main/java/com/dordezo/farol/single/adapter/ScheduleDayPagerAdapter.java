/*
 * Supplies the pages of a schedule pager: one list fragment per schedule day, or, when the
 * sessions feature sets filterByShift, one per shift name on the first schedule date. refreshItems
 * rebuilds indices by querying each candidate day or shift and keeping only those that have a
 * track or session. getCount, getItem and getPageTitle then map a page position through indices
 * back to a position in the date list or the shift-name array. The constructor picks track or
 * session mode from the fragment class and runs refreshItems once.
 */
package com.dordezo.farol.single.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.single.fragment.BaseListFragment;
import com.dordezo.farol.single.fragment.TrackListFragment;
import com.dordezo.farol.single.fragment.TrackSessionsFragment;
import com.dordezo.farol.single.util.BaseFragmentPagerAdapter;
import com.dordezo.farol.single.util.TrackingMode;
import com.dordezo.farol.support.ScheduleHelper;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class ScheduleDayPagerAdapter extends BaseFragmentPagerAdapter {

    /**
     * Maps page position to a position in the schedule date list, or in the event_shift_names
     * array when filtering by shift; days or shifts without data are left out.
     */
    private ArrayList<Integer> indices = new ArrayList<>();
    private String eventId;

    private Context context;

    private TrackingMode listType;
    private boolean filterByShift;


    public ScheduleDayPagerAdapter(Class<? extends BaseListFragment> clazz,
                                   FragmentManager fm,
                                   String eventId, Context context) {
        super(fm);

        this.eventId = eventId;
        this.context = context;

        // Only TrackSessionsFragment selects session mode; any other class passed in,
        // TrackListFragment included, gives track mode. The classes are compared by name.
        if (clazz.getName().equals(TrackSessionsFragment.class.getName())) {
            listType = TrackingMode.SESSION;
        } else {
            listType = TrackingMode.TRACK;
        }

        // parseBoolean gives false for null or any text other than "true" in any case, so pages
        // are per day unless the attribute says otherwise.
        filterByShift = Boolean.parseBoolean(App.getFeatureAttributeValue("sessions", "filterByShift"));

        refreshItems();
    }

    private void collectDateIndices() {
        List<DateTime> dates = ScheduleHelper.INSTANCE.loadScheduleDates();
        // index advances for every date, kept or not, so stored values address the full date list.
        // For example, with dates A, B and C and nothing on B, indices becomes [0, 2].
        int index = 0;
        for (DateTime date : dates) {
            switch (listType) {
                case TRACK:
                    // A non-null findFirst means the query for that day has at least one result,
                    // which is all that decides whether the page exists.
                    if (TrackListFragment.queryForDay(eventId, date.getDayOfMonth(), date.getMonthOfYear(), date.getYear(), context).findFirst() != null) {
                        indices.add(index);
                    }
                    break;
                case SESSION:
                    if (TrackSessionsFragment.queryForDay(eventId, date.getDayOfMonth(), date.getMonthOfYear(), date.getYear(), context).findFirst() != null) {
                        indices.add(index);
                    }
                    break;
            }
            index++;
        }
    }

    // In shift mode every page uses the first schedule date
    private void collectShiftIndices() {
        List<DateTime> dates = ScheduleHelper.INSTANCE.loadScheduleDates();
        // With no schedule dates there are no shift pages.
        if (dates.isEmpty()) {
            return;
        }
        DateTime date = dates.get(0);
        // Each shift name is tried against the first date, and its array position is kept if the
        // query finds a row. For example, three shift names with only the second empty give [0,
        // 2].
        for (int shift = 0; shift < context.getResources().getStringArray(R.array.event_shift_names).length; shift++) {
            switch (listType) {
                case TRACK:
                    if (TrackListFragment.queryForDay(eventId, date.getDayOfMonth(), date.getMonthOfYear(), date.getYear(), context.getResources().getStringArray(R.array.event_shift_names)[shift], context).findFirst() != null) {
                        indices.add(shift);
                    }
                    break;
                case SESSION:
                    if (TrackSessionsFragment.queryForDay(eventId, date.getDayOfMonth(), date.getMonthOfYear(), date.getYear(), context.getResources().getStringArray(R.array.event_shift_names)[shift], context).findFirst() != null) {
                        indices.add(shift);
                    }
                    break;
            }
        }
    }

    @Override
    public void refreshItems() {
        // Clearing first stops indices from piling up across refreshes. notifyDataSetChanged then
        // tells the pager that the count and the pages may have changed.
        indices.clear();
        if (filterByShift) {
            collectShiftIndices();
        } else {
            collectDateIndices();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return indices.size();
    }

    @Override
    public Fragment getItem(int position) {
        BaseListFragment listFragment = null;
        DateTime date;
        String shiftString = null;

        if (filterByShift) {
            // In shift mode the date is always the first schedule date and shiftString names the
            // shift. In day mode shiftString stays null and is passed to the fragment as is.
            shiftString = context.getResources().getStringArray(R.array.event_shift_names)[indices.get(position)];
            date = ScheduleHelper.INSTANCE.loadScheduleDates().get(0);
        } else {
            date = ScheduleHelper.INSTANCE.loadScheduleDates().get(indices.get(position));
        }

        AppFeature schedule = App.getFeature("sessions");
        // listType is always TRACK or SESSION from the constructor, so one branch always assigns
        // listFragment. The fragment gets the same title the tab shows.
        switch (listType) {
            case TRACK:
                listFragment = TrackListFragment.newInstance(eventId,
                        schedule,
                        date.getDayOfMonth(),
                        date.getMonthOfYear(),
                        date.getYear(),
                        shiftString,
                        getPageTitle(position).toString()
                );
                break;
            case SESSION:
                listFragment = TrackSessionsFragment.newInstance(eventId,
                        schedule,
                        date.getDayOfMonth(),
                        date.getMonthOfYear(),
                        date.getYear(),
                        shiftString,
                        getPageTitle(position).toString()
                );

                break;
        }

        return listFragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // position is the pager position; relativeIndex is the date or shift position it was
        // mapped to by refreshItems.
        int relativeIndex = indices.get(position);
        if (filterByShift) {
            return context.getResources().getStringArray(R.array.event_shift_names)[relativeIndex];
        } else {
            DateTime date = ScheduleHelper.INSTANCE.loadScheduleDates().get(relativeIndex);
            // Day titles are day/month without zero padding; for example, the 5th of March gives
            // "5/3".
            String tabTitle = Integer.toString(date.getDayOfMonth()) + "/";
            tabTitle += Integer.toString(date.getMonthOfYear());
            return tabTitle;
        }
    }
}
