package com.dordezo.farol.multi.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.feature.FeatureFragment;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.ResourceUtil;
import com.dordezo.farol.multi.activity.EventsSearchActivity;
import com.dordezo.farol.multi.util.EventsPagerAdapter;

/**
 * Home screen
 *
 * Contains the ViewPager that holds the event pages,
 * with tabs shown in the activity's app bar
 */
public class HomeFragment extends FeatureFragment {

    ViewPager viewPager;
    TabLayout tabLayout;

    private Toolbar toolbar;
    private EventsPagerAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this the framework never calls onCreateOptionsMenu, and the search action would
        // not show.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_home_fragment, menu);

        // Tinting has to follow inflation, since the menu icons exist only once the menu resource
        // is inflated.
        ResourceUtil.tintMenuIcons(R.color.colorMenuIcon, menu, getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_multi, container, false);

        // The toolbar belongs to the hosting activity, not to this fragment's layout, so the
        // activity's view must already exist when onCreateView runs.
        toolbar = (Toolbar) getActivity().findViewById(R.id.toolbar);

        // For the "gubbo" app code the title the activity set is kept; every other app gets a
        // localized title looked up by the app's name.
        if (!App.get().getCode().equals("gubbo")) {
            LocaleFormatter formater = new LocaleFormatter(getActivity());
            String title = formater.getStringByName(App.get().getName());
            toolbar.setTitle(title);
        }

        // Logged-in users get two event pages; logged-out users get one, and that single page also
        // hides the tabs below.
        int pageCount = AppPreferences
                .getInstance(getActivity())
                .isLoggedIn() ? 2 : 1;

        // The tabs are inflated into the activity's app bar rather than this fragment's view, so
        // they outlive the fragment's view and are removed by hand in onDestroyView.
        tabLayout = ((TabLayout) inflater
                .inflate(R.layout.fragment_home_tablayout,
                        (ViewGroup) getActivity().findViewById(R.id.appbar))
                .findViewById(R.id.tabs));

        String type = App.getFeatureAttributeValue("home", "type");
        // Hidden tabs are still wired to the pager below, so paging keeps working with no visible
        // tab strip.
        if (pageCount == 1 || (type != null && type.equals("coupon")))
            tabLayout.setVisibility(View.GONE);

        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        adapter = new EventsPagerAdapter(getChildFragmentManager(), getActivity(), pageCount);
        viewPager = (ViewPager) view.findViewById(R.id.home_viewpager);
        viewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(viewPager);

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Takes the tab layout added in onCreateView back out of the app bar; without it every new
        // view of a HomeFragment would add another tab strip next to the old one.
        View tabLayout = getActivity().findViewById(R.id.tabs);
        ViewGroup parent = (ViewGroup) tabLayout.getParent();
        parent.removeView(tabLayout);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (tabLayout != null) {
            tabLayout.removeAllTabs();
            tabLayout.destroyDrawingCache();
        }

        tabLayout = null;

        if (viewPager != null) {
            viewPager.removeAllViews();
            viewPager.destroyDrawingCache();
        }

        viewPager = null;
        adapter = null;

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return item.getItemId() == R.id.action_search ?
                startSearch() : super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        viewPager.refreshDrawableState();
    }

    private boolean startSearch() {
        Intent intent = new Intent(getActivity(), EventsSearchActivity.class);
        startActivity(intent);
        return true;
    }

}
