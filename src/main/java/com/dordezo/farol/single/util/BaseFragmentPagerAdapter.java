/*
 * Base pager adapter whose pages are all rebuilt on every data change; subclasses reload their
 * items in refreshItems.
 */
package com.dordezo.farol.single.util;

import android.support.v4.app.FragmentManager;

public abstract class BaseFragmentPagerAdapter extends android.support.v4.app.FragmentStatePagerAdapter {

    public BaseFragmentPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public abstract void refreshItems();

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
