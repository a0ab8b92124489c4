/*
 * Hosts a keynote screen made of two child fragments: a header fragment placed in the pager
 * container and a tabs fragment placed in the list container. Each child is added only when its
 * container is empty in the child fragment manager. When the view is created again, fragments that
 * are already attached or restored are reused, so no duplicates are stacked. The feature is held
 * in the inherited field through setFeature, which newInstance calls.
 */
package com.dordezo.farol.single.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.feature.FeatureFragment;

public class KeynoteFragment extends FeatureFragment {
    /**
     * The feature is set on the instance and is not stored in the arguments.
     */
    public static KeynoteFragment newInstance(AppFeature feature) {
        KeynoteFragment instance = new KeynoteFragment();
        instance.setFeature(feature);
        return instance;
    }

    @Override
    public AppFeature getFeature() {
        return feature;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_keynote, container, false);

        FragmentManager manager = getChildFragmentManager();

        if (manager.findFragmentById(R.id.keynotePagerContainerLayout) == null) {
            // A new header and a new tabs fragment are created only when none is attached yet.
            KeynoteHeaderFragment pagerFragment = KeynoteHeaderFragment.newInstance();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.keynotePagerContainerLayout, pagerFragment);
            // Each child gets its own transaction. commit is asynchronous, so findFragmentById
            // only sees the fragment after the transaction has run.
            transaction.commit();
        }

        if (manager.findFragmentById(R.id.keynoteListContainerLayout) == null) {
            KeynoteTabsFragment tabsFragment = KeynoteTabsFragment.newInstance();
            FragmentTransaction transaction = manager.beginTransaction();
            transaction.add(R.id.keynoteListContainerLayout, tabsFragment);
            transaction.commit();
        }

        return view;
    }

    @Override
    public void setFeature(AppFeature feature) {
        this.feature = feature;
    }
}
