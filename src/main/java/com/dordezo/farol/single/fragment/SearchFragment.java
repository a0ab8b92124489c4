/*
 * Lists contacts and filters them as the user types. onCreate opens a Realm, runs the query
 * asynchronously into a ContactsAdapter and notifies it on each Realm change. onCreateView binds
 * the search field, and after each edit the query is rebuilt and its synchronous results replace
 * the adapter's data. Tapping a row opens a chat with that contact through ContactListActivity.
 */
package com.dordezo.farol.single.fragment;

import android.os.Bundle;
import android.support.v4.app.ListFragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.UserDataORM;
import com.dordezo.farol.single.activity.ContactListActivity;
import com.dordezo.farol.single.adapter.ContactsAdapter;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

public class SearchFragment extends ListFragment {


    private RealmChangeListener realmListener;
    private Realm realm;

    @BindView(R.id.searchEditText)
    EditText searchEditText;

    private Unbinder unbinder;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    // Contacts whose first name, last name or company matches the search text
    public RealmQuery<UserDataORM> buildQuery() {

        RealmQuery<UserDataORM> query = realm.where(UserDataORM.class);

        // In onCreate the field is not bound yet, so the first query has no filter and returns
        // every contact sorted by first name.
        if (searchEditText != null) {
            String searchQuery = searchEditText.getText().toString();

            // The three contains terms are joined by or, so a contact matches on first name, last
            // name or company, ignoring case.
            query.contains("first_name", searchQuery, Case.INSENSITIVE);
            query.or();
            query.contains("last_name", searchQuery, Case.INSENSITIVE);
            query.or();
            query.contains("details.company", searchQuery, Case.INSENSITIVE);
        }

        query.sort("first_name", Sort.ASCENDING);

        return query;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        realm = Realm.getDefaultInstance();

        // The async results fill in later; the adapter is built on them right away and refreshed
        // by the change listener.
        RealmResults<UserDataORM> concepts = buildQuery().findAllAsync();
        ContactsAdapter adapter = new ContactsAdapter(concepts);
        setListAdapter(adapter);

        realmListener = changed -> adapter.notifyDataSetChanged();
        realm.addChangeListener(realmListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_search, container, false);

        final AppCompatActivity activity = (AppCompatActivity) getActivity();
        // The host must be an AppCompatActivity that has a support action bar.
        ActionBar actionBar = activity.getSupportActionBar();

        actionBar.setDisplayHomeAsUpEnabled(true);

        unbinder = ButterKnife.bind(this, layout);


        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                ((ContactsAdapter) getListAdapter()).updateData(buildQuery().findAll());
                // The edited text has just changed, so the query is rebuilt with findAll for
                // immediate results, and the list is redrawn.
                getListView().invalidate();
                ((ContactsAdapter) getListAdapter()).notifyDataSetChanged();
            }
        });

        return layout;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate.
        if (realm != null)
            realm.close();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // The list position maps directly to the adapter's item, which is cast to the contact
        // model.
        ContactListActivity.openChat((UserDataORM) getListAdapter().getItem(position), getActivity());
    }
}
