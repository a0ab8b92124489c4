/*
 * Shows sponsors grouped under category headers and ordered by category, then by their own order
 * and name. Tapping a sponsor with a URL opens it in a Custom Tabs view and reports an analytics
 * start event. When that view returns cancelled, a finish event is reported for the same sponsor.
 * onCreate opens a Realm, runs the query asynchronously and redraws the list on any Realm change.
 * selectedItem carries the tapped sponsor from onListItemClick to onActivityResult.
 */
package com.dordezo.farol.single.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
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
import com.dordezo.farol.analytics2.AnalyticsEvent;
import com.dordezo.farol.analytics2.AnalyticsTracker;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.event.SponsorCategoryORM;
import com.dordezo.farol.codebase.models.event.SponsorORM;
import com.dordezo.farol.sponsor.SponsorRepository;

import io.realm.OrderedRealmCollection;
import io.realm.Realm;
import io.realm.RealmBaseAdapter;
import io.realm.RealmChangeListener;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.HashMap;
import java.util.Map;

public class SponsorListFragment extends BaseListFragment {

    private static final String logTag = SponsorListFragment.class.getSimpleName();
    /**
     * Marks the Custom Tabs launch so that onActivityResult handles only results for that request.
     */
    private static final Integer requestCode = 100;

    private Realm realm;
    private Unbinder unbinder;

    /**
     * Set on each tap of a row that has a URL, and read when the launched view returns. It is null
     * after the fragment is recreated.
     */
    private SponsorORM selectedItem;

    /**
     * Registered on the whole Realm rather than on the sponsor results, so a write to any table
     * redraws this list.
     */
    private RealmChangeListener changeListener;

    @Override
    public AppFeature getFeature() {
        return feature;
    }

    public static SponsorListFragment newInstance(AppFeature feature){
        SponsorListFragment fragment = new SponsorListFragment();
        fragment.setFeature(feature);
        return fragment;
    }

    /**
     * The first query keeps only sponsors that have a category. findFirst runs it at once to check
     * for at least one match. If no sponsor has a category, the query is rebuilt to take all
     * sponsors, so a list with no categories still shows its sponsors.
     */
    public RealmQuery<SponsorORM> buildQuery(){
        RealmQuery<SponsorORM> query;

        // Filter on the category field
        query = realm.where(SponsorORM.class);
        query.isNotNull("category");
        if (query.findFirst() == null) {
            // Nothing matched: fall back to all sponsors
            query = realm.where(SponsorORM.class);
        }

        // Sponsors are ordered by category order, then category name, then sponsor order, then
        // sponsor name, all ascending. Sponsors of one category therefore sit next to each other,
        // which the header logic in getView relies on.
        query.sort(new String[]{"category.order", "category.name", "order", "name"},
                new Sort[]{Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING, Sort.ASCENDING});
        return query;
    }

    @Override
    public void onActivityResult(int resultIntentId, int resultCode, Intent intent) {

        // A closing Custom Tabs view is expected to report RESULT_CANCELED, which is handled as
        // the finish event. RESULT_OK is only logged. The base class gets every result, whatever
        // its request code.
        if(resultIntentId == requestCode){
            if(resultCode == Activity.RESULT_OK){
                Log.e(logTag, "RESULT_OK not expected here...");
            } else if(resultCode == Activity.RESULT_CANCELED){
                // Track entity finish
                // selectedItem was set in onListItemClick right before startActivityForResult,
                // but it is null if this fragment was recreated since then.
                if (selectedItem != null) {
                    final Map<String,String> analyticsParams = new HashMap<>();
                    analyticsParams.put("entityId", "evt_sponsor");
                    analyticsParams.put("entityItemId", selectedItem.getId());
                    AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityFinish, analyticsParams);
                }
            }
        }

        super.onActivityResult(resultIntentId, resultCode, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        realm = Realm.getDefaultInstance();

        // Async results are empty at first. The Realm change listener below redraws the list once
        // the load has finished.
        final RealmResults<SponsorORM> results = buildQuery().findAllAsync();

        // Set adapter to the ListFragment
        SponsorAdapter adapter = new SponsorAdapter(results);
        setListAdapter(adapter);

        changeListener = updated -> adapter.notifyDataSetChanged();
        realm.addChangeListener(changeListener);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();
        inflater.inflate(R.menu.reload_and_search, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.fragment_sponsor_list, container, false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if(realm != null){
            // Closes the Realm opened in onCreate. The guard covers a fragment destroyed before
            // onCreate assigned it.
            realm.close();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        final int itemId = menuItem.getItemId();

        switch (itemId) {
            // Reload shows a loading toast and calls EventApplication.startSession(). Any other
            // item goes to the base class.
            case R.id.reload:
                Toast.makeText(getActivity(), R.string.LOADING, Toast.LENGTH_SHORT).show();
                EventApplication.startSession();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public void setFeature(AppFeature feature) {
        this.feature = feature;
    }

    public class SponsorAdapter extends RealmBaseAdapter<SponsorORM> implements ListAdapter {

        SponsorAdapter(OrderedRealmCollection<SponsorORM> sponsors){
            super(sponsors);
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            final ViewHolder holder;

            if (view == null) {
                view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_sponsor, parent, false);

                holder = new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            SponsorORM sponsor = getItem(position);

            SponsorCategoryORM sponsorCategory = sponsor.getCategory();
            // The header is hidden first because a recycled row may still show the header from its
            // previous position.
            holder.sponsorHeader.setVisibility(View.GONE);
            if (sponsorCategory != null) {
                // A header is shown on the first row, or when this row's category id differs from
                // the previous row's. For example, rows Gold A, Gold B and Silver C get headers at
                // positions 0 and 2 only. buildQuery keeps only sponsors with a category unless
                // none has one, so the previous row's category is expected to be set whenever this
                // branch runs.
                SponsorORM previousSponsor = (position == 0) ? null : this.getItem(position - 1);
                if (position == 0 || (previousSponsor != null && !sponsorCategory.getId().equals(previousSponsor.getCategory().getId()))) {
                    // Set category name
                    holder.sponsorHeader.setVisibility(View.VISIBLE);
                    holder.sponsorHeader.setText(sponsorCategory.getName());
                }
            }

            // Show the name of the sponsor
            holder.sponsorName.setText(sponsor.getName());
            holder.sponsorLogo.setContentDescription(sponsor.getName());

            // Load the sponsor image in background ...
            FarolSdk farolSdk = FarolSdk.getInstance();
            // The logo address is built from the entity type "evt_sponsor", the sponsor id, the
            // file kind "logo" and the extension "png". R.drawable.sponsor is passed to the loader
            // along with the address.
            String sponsorLogoUrl = SponsorRepository.buildFileUrl("evt_sponsor", sponsor.getId(), "logo", "png").toString();
            farolSdk.loadImageInto(sponsorLogoUrl, holder.sponsorLogo, R.drawable.sponsor);

            return view;
        }

        public class ViewHolder {
            @BindView(R.id.exhibitorItemHeaderTextView) TextView sponsorHeader;
            @BindView(R.id.exhibitorItemNameTextView) TextView sponsorName;
            @BindView(R.id.exhibitorItemAvatarImageView) ImageView sponsorLogo;

            public ViewHolder(View view) {
                // Each new holder overwrites the fragment's unbinder field, so that field refers
                // only to the last row bound.
                unbinder = ButterKnife.bind(this, view);
            }
        }

    }

    @Override
    public void onListItemClick(ListView l, View v, int position, long id) {
        final SponsorORM sponsor = ((SponsorAdapter) getListAdapter()).getItem(position);
        // Stored before launching, so that onActivityResult can report a finish event for this
        // sponsor.
        selectedItem = sponsor;

        if (null != sponsor.getUrl()) {
            // try to open as custom tabs
            final Intent customTabsIntent = buildCustomTabsIntent(sponsor.getUrl());
            // The view is launched only if some installed activity can handle the intent. The
            // start event below is still tracked when none can.
            if (customTabsIntent.resolveActivity(getActivity().getPackageManager()) != null) {
                startActivityForResult(customTabsIntent, requestCode);
            }

            // Track entity start
            final Map<String,String> analyticsParams = new HashMap<>();
            analyticsParams.put("entityId", "evt_sponsor");
            analyticsParams.put("entityItemId", sponsor.getId());
            AnalyticsTracker.trackEvent(getContext(), AnalyticsEvent.entityStart, analyticsParams);
        }
    }

    /**
     * Builds a plain ACTION_VIEW intent for the URL and adds the Custom Tabs extras to it.
     */
    private Intent buildCustomTabsIntent(String url){
        final Intent theIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // Create and initialize the Bundle with the Binder
        final Bundle extras = new Bundle();
        // Under the Custom Tabs protocol, the session extra must be present, even with a null
        // binder, for a browser to treat the intent as a Custom Tabs request.
        extras.putBinder("android.support.customtabs.extra.SESSION", null);

        // Add extras to your intent
        theIntent.putExtras(extras);

        // Optionally, set the Toolbar color
        final int color = ContextCompat.getColor(getActivity(), R.color.colorPrimary);
        // Colours the Custom Tabs toolbar with the app's primary colour.
        theIntent.putExtra("android.support.customtabs.extra.TOOLBAR_COLOR", color);

        return theIntent;
    }

}
