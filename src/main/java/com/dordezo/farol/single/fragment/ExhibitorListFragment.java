/*
 * Shows every stored exhibitor in a list sorted by first name and opens the exhibitor screen when
 * a row is tapped. onCreate opens a Realm instance, starts an asynchronous sorted query and hands
 * its live results to ExhibitorAdapter. It then registers a Realm change listener that makes the
 * adapter redraw after database changes. The reload menu item shows a toast and starts an app-wide
 * sync. The adapter and the click handler read from the Realm instance, so it stays open until
 * onDestroy.
 */
package com.dordezo.farol.single.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.farol.bridges.R;
import com.dordezo.farol.EventApplication;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.event.ExhibitorORM;
import com.dordezo.farol.single.activity.ExhibitorActivity;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * Exhibitors List Fragment
 *
 */

public class ExhibitorListFragment extends BaseListFragment {

    private Unbinder unbinder;
    private Realm realm;

    /**
     * Kept in a field so the listener registered in onCreate stays referenced for the fragment's
     * lifetime.
     */
    @SuppressWarnings("UnusedDeclaration")
    private RealmChangeListener changeListener;

    /**
     * Factory that attaches the given feature through setFeature; no argument bundle is used.
     */
    public static ExhibitorListFragment newInstance(AppFeature feature) {
        ExhibitorListFragment fragment = new ExhibitorListFragment();
        fragment.setFeature(feature);
        return fragment;
    }

    /**
     * Needs realm to be open, so it can only be called after onCreate has assigned it; results
     * sort ascending by the firstName field.
     */
    public RealmQuery<ExhibitorORM> buildQuery(){
        RealmQuery<ExhibitorORM> query = this.realm.where(ExhibitorORM.class);
        query.sort("firstName", Sort.ASCENDING);
        return query;
    }

    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        setHasOptionsMenu(true);

        realm = Realm.getDefaultInstance();
        // findAllAsync returns at once with results that stay empty until the background query
        // finishes.
        RealmResults<ExhibitorORM> results = this.buildQuery().findAllAsync();

        ExhibitorAdapter adapter = new ExhibitorAdapter(results);
        this.setListAdapter(adapter);

        changeListener = element -> adapter.notifyDataSetChanged();

        realm.addChangeListener(changeListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle icicle) {
        return inflater.inflate(R.layout.fragment_speaker_list, container, false);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        menu.clear();
        inflater.inflate(R.menu.reload_and_search, menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Reload gives quick feedback with a toast, then syncs using the fragment's context, and
        // returning true consumes the event.
        if (id == R.id.reload) {
            Toast.makeText(this.getActivity(), R.string.LOADING, Toast.LENGTH_SHORT).show();
            EventApplication.sync(this.getContext());
            return true;
        }
        else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // realm is null only if onCreate never ran, and the guard skips the close in that case.
        if(this.realm != null){
            this.realm.close();
        }

    }

    @Override
    public AppFeature getFeature() {
        return this.feature;
    }

    @Override
    public void setFeature(AppFeature feature) {
        this.feature = feature;
    }

    /**
     * Exhibitor list adapter
     */

    public class ExhibitorAdapter extends RealmBaseAdapter<ExhibitorORM> implements ListAdapter {

        ExhibitorAdapter(OrderedRealmCollection<ExhibitorORM> data) {
            super(data);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;

            // Rows are reused: a new row is inflated and its holder stored as the view tag only
            // when convertView is null; otherwise the tag gives back the existing holder.
            if (convertView == null) {

                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_item_exhibitor, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);

            } else {

                holder = (ViewHolder) convertView.getTag();

            }

            ExhibitorORM exhibitor = getItem(position);

            // Set the exhibitor name
            String firstName = exhibitor.getFirstName() != null ? exhibitor.getFirstName() : "";
            String lastName = exhibitor.getLastName() != null ? exhibitor.getLastName() : "";
            // Missing parts become empty strings and trim drops the joining space. A first name
            // "Ana" with no last name gives "Ana", and two missing parts give "", which skips
            // setting the text.
            String fullName = (String.format("%s %s", firstName, lastName)).trim();

            if(!fullName.isEmpty()) {
                holder.exhibitorName.setText(fullName);
                holder.exhibitorLogo.setContentDescription(fullName);
            }

            // The logo is hidden for every row, whatever the exhibitor data.
            holder.exhibitorLogo.setVisibility(View.GONE);

            return convertView;
        }

        @SuppressWarnings("UnusedDeclaration")
        public class ViewHolder {

            @BindView(R.id.exhibitorNameTextView)
            TextView exhibitorName;

            @BindView(R.id.exhibitorAvatarImageView)
            ImageView exhibitorLogo;

            /**
             * Each new holder's binding replaces the Unbinder stored in the enclosing fragment's
             * field.
             */
            public ViewHolder(View view) {
                unbinder = ButterKnife.bind(this, view);
            }
        }
    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        // Looks up the tapped exhibitor in the adapter's live results by position and starts
        // ExhibitorActivity with its id as an extra.
        ExhibitorORM exhibitor = ((ExhibitorAdapter) this.getListAdapter()).getItem(position);
        Intent intent = new Intent(this.getActivity(), ExhibitorActivity.class);
        intent.putExtra("com.dordezo.eventelis.exhibitor_id", exhibitor.getId());
        startActivity(intent);
    }
}
