/*
 * Shows every stored speaker in a list, sorted by first name. Each row shows the speaker's full
 * name and avatar, and tapping a row opens the speaker's detail screen. onCreate opens a Realm and
 * starts an asynchronous query. The query's live results feed the adapter, and a change listener
 * on those results redraws the list whenever they change. onDestroy removes that listener and
 * closes the Realm. Because of that, buildQuery and the adapter may only be used between onCreate
 * and onDestroy.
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
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.event.SpeakerORM;
import com.dordezo.farol.speaker.SpeakerRepository;
import com.dordezo.farol.single.activity.SpeakerActivity;
import com.dordezo.farol.support.ResourceUtil;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

/**
 * List screen for speakers, built on the shared list fragment base and its feature field.
 */
public class SpeakerListFragment extends BaseListFragment {
    /**
     * Opened in onCreate and closed in onDestroy. Every query and every live result here depends
     * on it staying open.
     */
    private Realm realm;
    private Unbinder unbinder;

    private RealmChangeListener<RealmResults<SpeakerORM>> changeListener;
    private RealmResults<SpeakerORM> results;

    /**
     * Needs the Realm field to be open, so it must be called from onCreate or later. It takes
     * every speaker with no filter and sorts by firstName in ascending order.
     */
    public RealmQuery<SpeakerORM> buildQuery(){
        // Build the query looking at all of the speakers
        RealmQuery query = realm.where(SpeakerORM.class);
        query.sort("firstName", Sort.ASCENDING);
        return query;
    }

    @Override
    public AppFeature getFeature() {
        return feature;
    }

    public static SpeakerListFragment newInstance(AppFeature feature){
        SpeakerListFragment fragment = new SpeakerListFragment();
        fragment.setFeature(feature);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        realm = Realm.getDefaultInstance();

        // An async query returns at once with results that are still empty. The rows appear only
        // when the change listener below fires after the load finishes.
        results = buildQuery().findAllAsync();

        // Create adapter for presenters and set it to the list
        SpeakerAdapter adapter = new SpeakerAdapter(results);
        setListAdapter(adapter);

        // Set adapter data refresh on store data modification
        changeListener = updated -> adapter.notifyDataSetChanged();
        results.addChangeListener(changeListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();
        inflater.inflate(R.menu.reload_and_search, menu);
        ResourceUtil.tintMenuIcons(R.color.colorMenuIcon, menu, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_speaker_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The results and the listener exist only if onCreate ran, and so did the Realm, so the
        // Realm null check covers all three. The listener is detached before the Realm is closed.
        if(realm != null){
            results.removeChangeListener(changeListener);
            realm.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        switch (itemId) {
            // Reload shows a short loading toast and asks the application to sync. Any other item,
            // including search, goes to the base class.
            case R.id.reload:
                Toast.makeText(getActivity(), R.string.LOADING, Toast.LENGTH_SHORT).show();
                EventApplication.sync(getContext());
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void setFeature(AppFeature feature) {
        this.feature = feature;
    }

    /**
     * Adapter over the live speaker results. Rows are recycled through view holders kept in each
     * row view's tag.
     */
    public class SpeakerAdapter extends RealmBaseAdapter<SpeakerORM> implements ListAdapter {

        SpeakerAdapter(OrderedRealmCollection<SpeakerORM> speakers){
            super(speakers);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent)
        {
            ViewHolder holder;

            // A new row is inflated only when there is no view to recycle. A recycled row gets its
            // holder back from the tag, so no view lookups run again.
            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_speaker, parent, false);

                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            SpeakerORM speaker = getItem(position);

            // Show the full name of the speaker
            String speakerName = String.format("%s %s",
                    speaker.getFirstName() != null ? speaker.getFirstName() : "",
                    speaker.getLastName() != null ? speaker.getLastName() : ""
            ).trim();

            if (!speakerName.isEmpty()) {
                holder.speakerName.setText(speakerName);
                holder.speakerLogo.setContentDescription(speakerName);
            }

            // Load the speaker image in background ...
            FarolSdk farolSdk = FarolSdk.getInstance();
            // The avatar address is built from the entity type "evt_speaker", the speaker id, the
            // file kind "avatar" and the extension "png". The image SDK then loads it into the
            // row's image view, with R.drawable.presenter also passed in.
            String speakerLogoUrl = SpeakerRepository.buildFileUrl("evt_speaker", speaker.getId(), "avatar", "png").toString();
            farolSdk.loadImageInto(speakerLogoUrl, holder.speakerLogo, R.drawable.presenter);

            return view;
        }

        public class ViewHolder {
            @BindView(R.id.speakerNameTextView) TextView speakerName;
            @BindView(R.id.speakerAvatarImageView) ImageView speakerLogo;

            public ViewHolder(View view) {
                // Every new holder overwrites the fragment's single unbinder field, so that field
                // refers only to the most recently bound row.
                unbinder = ButterKnife.bind(this, view);
            }
        }

    }

    @Override
    public void onListItemClick (ListView l, View v, int position, long id) {
        // The position maps straight to the adapter's live results. The speaker id goes to
        // SpeakerActivity under this exact extra key.
        final SpeakerORM speaker = ((SpeakerAdapter) getListAdapter()).getItem(position);

        final Intent intent = new Intent(getActivity(), SpeakerActivity.class);
        intent.putExtra("com.dordezo.eventelis.speaker_id", speaker.getId());
        startActivity(intent);
    }

}
