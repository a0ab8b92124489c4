/*
 * Each change to the text builds a new SearchResultsFragment that carries the text and swaps it
 * into the results container, so the list is rebuilt from a query rather than filtered in place.
 * The fragment takes all of its list behaviour from NextEventsListFragment and overrides only the
 * query step.
 */
package com.dordezo.farol.multi.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.NextEventORM;
import com.dordezo.farol.multi.fragment.NextEventsListFragment;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;
import io.realm.RealmResults;

/**
 * Searches the upcoming events by name. Every change of the search text shows the list of
 * NextEventsListFragment narrowed to the events whose name contains the text, in the same order
 * and opening the same way.
 */
public class EventsSearchActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_events_search);

        EditText searchEditText = (EditText) findViewById(R.id.searchEditText);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            // Runs after every edit, deletions included, so each keystroke commits one fragment
            // replacement.
            @Override
            public void afterTextChanged(Editable s) {
                showResults(s.toString());
            }
        });

        // A recreated activity gets its results fragment back from the fragment manager.
        if (savedInstanceState == null) {
            showResults("");
        }
    }

    /**
     * replace drops the previous results fragment, so only one is ever attached to
     * R.id.searchResults.
     */
    private void showResults(String searchText) {
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.searchResults, SearchResultsFragment.newInstance(searchText))
                .commit();
    }

    /**
     * The upcoming events list whose query is narrowed by the search text of its arguments.
     */
    public static class SearchResultsFragment extends NextEventsListFragment {
        private static final String ARG_SEARCH_TEXT = "searchText";

        /**
         * The text goes into the arguments bundle rather than a field because the framework
         * restores arguments when it recreates the fragment through its no-argument constructor.
         */
        public static SearchResultsFragment newInstance(String searchText) {
            SearchResultsFragment fragment = new SearchResultsFragment();
            Bundle args = new Bundle();
            args.putString(ARG_SEARCH_TEXT, searchText);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        protected RealmResults<NextEventORM> buildQuery(Realm realm) {
            // Starts from the parent's results and narrows them, so any filtering the parent
            // already applies still holds; for example "con" keeps both "Conference" and "Icon
            // Day".
            RealmQuery<NextEventORM> query = super.buildQuery(realm).where();
            query.contains("name", getArguments().getString(ARG_SEARCH_TEXT), Case.INSENSITIVE);
            return query.findAll();
        }
    }
}
