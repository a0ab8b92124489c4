/*
 * Hosts any BaseRecyclerViewAdapter in a vertical list with pull-to-refresh and a search box. A
 * swipe calls the adapter's refreshData and stops the spinner on success or error. Text typed in
 * the search box is trimmed, debounced and passed to filterByText. When there is no adapter, an
 * empty-list layout is shown instead.
 */
package com.dordezo.farol.codebase.features.templates.fragments;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jakewharton.rxbinding.widget.RxTextView;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.features.templates.adapters.BaseRecyclerViewAdapter;
import com.dordezo.farol.codebase.features.templates.interfaces.ReloadMethod;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.feature.FeatureFragment;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

import java.util.concurrent.TimeUnit;

public class ListFragment extends FeatureFragment {

    /**
     * Set only through newInstance; while it is null, onCreateView inflates the empty layout.
     */
    private BaseRecyclerViewAdapter<?> adapter;
    private SwipeRefreshLayout reload;
    private ReloadMethod reloadMethod;

    /**
     * Never changed from true, so the search box is always made visible.
     */
    private Boolean hasSearchField = true;

    public static ListFragment newInstance(AppFeature feature, BaseRecyclerViewAdapter<?> adapter) {
        ListFragment fragment = new ListFragment();
        fragment.setFeature(feature);
        fragment.adapter = adapter;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (adapter == null) {
            return inflater.inflate(R.layout.empty_list, container, false);
        }

        View v = inflater.inflate(R.layout.fragment_list, container, false);

        // Wraps the adapter's refreshData as a ReloadMethod, so the refresh listener does not
        // depend on the adapter type.
        reloadMethod = adapter::refreshData;
        reload = (SwipeRefreshLayout) v.findViewById(R.id.reloadSwipeRefresh);
        // Both callbacks turn the spinner off, so it stops whether the reload succeeds or fails.
        reload.setOnRefreshListener(() -> {
            reload.setRefreshing(true);
            reloadMethod.run(
                    () -> reload.setRefreshing(false),
                    s -> reload.setRefreshing(false)
            );
        });
        RecyclerView recyclerView = v.findViewById(R.id.recyclerView);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Tells RecyclerView that changes to the list's content do not change the RecyclerView's
        // own size.
        recyclerView.setHasFixedSize(true);

        if (hasSearchField) {
            EditText searchBox = v.findViewById(R.id.searchBox);
            searchBox.setVisibility(View.VISIBLE);
            // Filter the list with the trimmed search text, debounced by 100 ms.
            RxTextView.textChanges(searchBox)
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .debounce(100L, TimeUnit.MILLISECONDS)
                    .map(cs -> cs.toString().trim())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((Action1<String>) s -> {
                        // RxTextView emits the current text on subscription, so the first call
                        // passes an empty string; after that, typing "  bus " gives a single call
                        // with "bus" once 100 ms pass without a change.
                        adapter.filterByText(s);
                    });
        }
        return v;
    }
}
