/*
 * Base for screens that show pages in a ViewPager with a tab strip above it. Subclasses supply the
 * pager adapter through createAdapter and configure the tabs through setupTabs. A Realm change
 * listener refreshes the adapter's items and the strip's visibility after each write. A reload
 * menu item shows a loading overlay until the service sync reports a result or an error. Views are
 * bound in onCreateView and unbound in onDestroyView, while the Realm lives from onCreate to
 * onDestroy. For that reason the listeners check for a bound view before touching one.
 */
package com.dordezo.farol.single.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.astuetz.PagerSlidingTabStrip;
import com.farol.bridges.R;
import com.dordezo.farol.EventApplication;
import com.dordezo.farol.codebase.service.Callback;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.single.activity.SearchSessionsActivity;
import com.dordezo.farol.single.util.BaseFragmentPagerAdapter;
import com.dordezo.farol.support.ResourceUtil;

import io.realm.Realm;
import io.realm.RealmChangeListener;

public abstract class TabsFragment extends FeatureFragment {

    /**
     * Must be assigned by the subclass's createAdapter, or onCreate throws.
     */
    protected BaseFragmentPagerAdapter adapter;
    private Unbinder unbinder;

    @BindView(R.id.tabs) PagerSlidingTabStrip tabs;
    @BindView(R.id.tabViewPager) ViewPager pager;
    @BindView(R.id.statusMessageView) TextView statusMessageView;
    // Loading shading and spinner refreshing feedback
    @BindView(R.id.loading) View loading;

    /**
     * The sync may finish after the view has been unbound. The null check on loading then skips
     * setLoading, which would otherwise dereference a null view.
     */
    private Callback dataListener = new Callback() {
        @Override
        public void onResult(Object result) {
            if (TabsFragment.this.loading != null) setLoading(false);
        }

        @Override
        public void onError(Object error) {
            if (TabsFragment.this.loading != null) setLoading(false);
        }
    };

    /**
     * Called in onCreate before any view exists, and must assign the adapter field.
     */
    public abstract void createAdapter();
    /**
     * Called at the end of onCreateView, after the pager and the tab strip are bound and linked.
     */
    public abstract void setupTabs();

    // With no tabs the status message view is shown instead of the tab strip; with one tab
    // neither is shown; with two or more tabs the tab strip is shown.
    protected void updateVisibility(){
        // Reads the adapter's current page count, so it needs the views to be bound.
        switch (adapter.getCount()){
            case 0:
                tabs.setVisibility(View.GONE);
                statusMessageView.setVisibility(View.VISIBLE);
                break;
            case 1:
                tabs.setVisibility(View.GONE);
                statusMessageView.setVisibility(View.GONE);
                break;
            default:
                tabs.setVisibility(View.VISIBLE);
                statusMessageView.setVisibility(View.GONE);
                break;
        }
    }

    private RealmChangeListener changeListener;
    private Realm realm;

    @Override
    public void onCreate(final Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        createAdapter();

        if(adapter == null){
            throw new RuntimeException("Adapter not defined! Please set the adapter via onCreate method.");
        }

        realm = Realm.getDefaultInstance();

        // A Realm change can arrive while no view is bound. In that case only the items are
        // refreshed, and the visibility update waits until tabs is set again.
        changeListener = grid -> {
            adapter.refreshItems();
            if (tabs != null) updateVisibility();
        };

        realm.addChangeListener(changeListener);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater){
        super.onCreateOptionsMenu(menu, inflater);

        menu.clear();
        inflater.inflate(R.menu.reload_and_search, menu);
        // The shared menu resource is reused, with the search item made visible here.
        menu.findItem(R.id.search).setVisible(true);
        ResourceUtil.tintMenuIcons(R.color.colorMenuIcon, menu, getContext());
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState){
        final View view = inflater.inflate(R.layout.fragment_tabs, container, false);

        unbinder = ButterKnife.bind(this, view);

        // The pager gets its adapter before the strip is attached, because PagerSlidingTabStrip
        // reads the pager's adapter in setViewPager and rejects a pager without one.
        pager.setAdapter(adapter);

        tabs.setViewPager(pager);

        setupTabs();

        return view;
    }

    @Override
    public void onDestroy(){
        super.onDestroy();

        if(realm != null){
            // The listener is detached before the Realm is closed.
            realm.removeChangeListener(changeListener);
            realm.close();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, which makes the null checks in the listeners skip their view
        // work afterwards.
        unbinder.unbind();
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem menuItem){
        switch (menuItem.getItemId()){
            // Search opens SearchSessionsActivity. Reload shows the loading overlay and starts a
            // service sync, and dataListener hides the overlay when the sync reports back.
            case R.id.search:
                final Intent intent = new Intent(getContext(), SearchSessionsActivity.class);
                startActivity(intent);
                return true;
            case R.id.reload:
                Toast.makeText(getActivity(), R.string.LOADING, Toast.LENGTH_SHORT).show();
                setLoading(true);
                EventApplication.syncServices(getContext(), dataListener);
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Needs a bound view, because the loading field is null before onCreateView and after
     * onDestroyView.
     */
    protected void setLoading(final boolean loading){
        if(loading)
            this.loading.setVisibility(View.VISIBLE);
        else
            this.loading.setVisibility(View.GONE);
    }

}
