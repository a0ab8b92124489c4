/*
 * Shows SearchSessionsFragment in the single-fragment shell; all of the searching happens in the
 * fragment.
 */
package com.dordezo.farol.single.activity;

import android.support.v4.app.Fragment;

import com.dordezo.farol.single.fragment.SearchSessionsFragment;
import com.dordezo.farol.single.util.BaseSingleFragmentActivity;

/**
 * Searches the sessions by the text typed in; opened from the search item of the schedule screens.
 */
public class SearchSessionsActivity extends BaseSingleFragmentActivity {

    @Override
    protected Fragment createFragment() {
        return SearchSessionsFragment.newInstance();
    }
}
