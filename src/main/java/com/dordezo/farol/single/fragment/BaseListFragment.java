/*
 * Holds the feature in a plain field that is set after construction. It is not kept in the
 * arguments bundle, so it is not restored when the framework recreates the fragment.
 */
package com.dordezo.farol.single.fragment;

import android.support.v4.app.ListFragment;

import com.dordezo.farol.codebase.models.app.AppFeature;

/**
 * Base of the schedule, speaker, sponsor and exhibitor lists: a list fragment that carries the
 * feature it shows.
 */
public abstract class BaseListFragment extends ListFragment {

    protected AppFeature feature;

    public AppFeature getFeature() {
        return feature;
    }

    public void setFeature(AppFeature feature) {
        this.feature = feature;
    }
}
