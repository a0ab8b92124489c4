/*
 * Base screen for one app feature: it resolves the feature, titles the activity's toolbar, adds
 * action items that open related features, and handles their selection. The feature arrives either
 * directly from FeatureFragmentBuilder or, after the framework recreates the fragment, as a
 * feature id in the arguments that onCreate looks up through App. onCreate must finish without
 * error for the options menu to be requested. onCreateOptionsMenu uses each item's feature order
 * from App as the item id, and onOptionsItemSelected maps that id back to a feature id and opens
 * it through a new FeatureDispatcher.
 */
package com.dordezo.farol.feature;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.app.AppFeatureAttribute;
import com.dordezo.farol.codebase.models.util.EventAttributeList;
import com.dordezo.farol.k.navigation.FeatureDispatcher;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.PreferenceUtil;
import com.dordezo.farol.support.ResourceUtil;

import java.util.List;

public abstract class FeatureFragment  extends Fragment {

    /**
     * Argument key under which build stores the feature id as a string and onCreate reads it back.
     */
    public final static String FEATURE = "feature";

    public final static String TAG = FeatureFragment.class.getCanonicalName();

    protected FeatureDispatcher featureManager;
    protected AppFeature feature;

    public AppFeature getFeature() {
        return feature;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle args = getArguments();
        // The builder sets the field directly, so the argument lookup only runs when the field is
        // empty, as after the framework recreates the fragment from its saved arguments.
        if (feature == null && args != null && args.getString(FEATURE) != null) {
            feature = App.getFeature(args.getString(FEATURE));
        }

        // verify views
        View toolbarLayout = getActivity().findViewById(R.id.toolbar_layout);

        // A missing toolbar layout or view, or a null feature, throws a NullPointerException that
        // is caught below; setHasOptionsMenu is then skipped, so the fragment shows no action
        // items.
        try {
            TextView toolbarText = toolbarLayout.findViewById(R.id.toolbar_title);
            ImageView toolbarLogo = toolbarLayout.findViewById(R.id.toolbar_logo);

            // Any non-null "titleLogo" attribute switches the toolbar to logo mode: the text is
            // blanked and the custom background drawable is shown instead.
            if (feature.getAttributeValue("titleLogo") != null) {
                toolbarText.setText("");
                toolbarLogo.setImageDrawable(getResources().getDrawable(R.drawable.toolbar_background_custom));
            } else {
                LocaleFormatter localeFormatter = new LocaleFormatter(getActivity());
                String featureName = feature.getName();
                // A feature named "HOME" shows the app's own name; any other name is treated as a
                // string resource name and resolved by LocaleFormatter.
                toolbarText.setText(featureName.equals("HOME") ? App.get().getName() : localeFormatter.getStringByName(featureName));
                toolbarLogo.setImageDrawable(getResources().getDrawable(R.drawable.toolbar_background));
            }

            // Only reached when the toolbar setup succeeded; this is what makes the framework call
            // onCreateOptionsMenu.
            setHasOptionsMenu(true);

        } catch (NullPointerException e) {
            String exceptionMessage = e.getMessage();
            Log.d(TAG, exceptionMessage != null ? exceptionMessage : e.toString());
        }
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        try {
            // Get features from app feature attributes
            List<AppFeatureAttribute> featureAttributes = feature.getAttributes();
            // Each attribute value is tried as the id of another feature; empty values, values
            // that resolve to no feature, and features whose icon has no drawable (id 0) add no
            // item.
            for (AppFeatureAttribute attr : featureAttributes) {
                String value = attr.getValue();
                if (value == null || value.isEmpty()) {
                    continue;
                }
                AppFeature app_feature = App.getFeature(value);
                if (app_feature == null) {
                    continue;
                }
                int icon = ResourceUtil.getResourceId(app_feature.getIcon(), "drawable", getContext());
                if (icon > 0) {
                    String title = new LocaleFormatter(getContext()).getStringByName(app_feature.getName());
                    // The feature's order is passed as the item id, not as the sort position, so
                    // onOptionsItemSelected can reverse it; two features with the same order would
                    // share one id.
                    int order = App.get().getFeaturesOrderByFeatureId(app_feature.getId());
                    MenuItem item = menu.add(0, order, 0, title);
                    item.setIcon(icon);
                    item.setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
                    // For the search filter item, the icon switches to "filter_set" as soon as any
                    // EventAttributeList name is stored as a preference key. PreferenceUtil is
                    // initialised first because contains throws when it is not.
                    if (value.equals("searchFilter")) {
                        if (!PreferenceUtil.isInitialized()) {
                            PreferenceUtil.init(getContext());
                        }
                        for (EventAttributeList eal : EventAttributeList.values()) {
                            if (PreferenceUtil.contains(eal.toString())) {
                                icon = ResourceUtil.getResourceId("filter_set", "drawable", getContext());
                                item.setIcon(icon);
                                break;
                            }
                        }
                    }
                }
            }
        } catch (NullPointerException e) {
            // Items added before the failure are kept, and the tinting below still runs on them.
            String exceptionMessage = e.getLocalizedMessage();
            Log.e(TAG, exceptionMessage != null ? exceptionMessage : e.toString());
        }
        // Tint ActionBar menu items drawable icons
        ResourceUtil.tintMenuIcons(R.color.colorMenuIcon, menu, getContext());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The id is the feature order assigned in onCreateOptionsMenu; when it maps back to no
        // feature id, false is returned so the activity or other fragments can handle the item.
        int itemId = item.getItemId();
        String featureId = App.get().getFeatureIdByFeaturesOrder(itemId);
        if (featureId != null) {
            AppFeature feature = App.getFeature(featureId);
            // The selected feature is opened into the R.id.placeholder container of the host
            // activity.
            new FeatureDispatcher((AppCompatActivity) getActivity(), R.id.placeholder)
                    .openFeature(feature);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Only the field is replaced; the arguments keep the previous id, so after recreation onCreate
     * restores the feature from the arguments.
     */
    public void setFeature(AppFeature feature) {
        this.feature = feature;
    }

    /**
     * Creates a FeatureFragment subclass by reflection and fills in its feature and dispatcher
     * before it is attached.
     */
    public static class FeatureFragmentBuilder {

        private final Class<? extends FeatureFragment> fragmentClass;
        private FeatureDispatcher featureManager;
        private final AppFeature feature;

        public FeatureFragmentBuilder(Class<? extends FeatureFragment> fragmentClass, AppFeature feature) {
            this.fragmentClass = fragmentClass;
            this.feature = feature;
        }

        public FeatureFragmentBuilder withFeatureManager(FeatureDispatcher featureManager) {
            this.featureManager = featureManager;

            return this;
        }

        /**
         * Returns null when the class cannot be instantiated, for example when it has no
         * accessible no-argument constructor or is abstract; callers must check for that.
         */
        public FeatureFragment build() {

            FeatureFragment fragment = null;
            try {
                fragment = fragmentClass.newInstance();
                fragment.feature = feature;
                fragment.featureManager = featureManager;
                // A null feature leaves the arguments unset, so onCreate has nothing to look up
                // and the fragment keeps a null feature.
                if (feature != null) {
                    Bundle args = new Bundle();
                    args.putString(FEATURE, String.valueOf(feature.getId()));
                    fragment.setArguments(args);
                }

            } catch (java.lang.InstantiationException exception) {
                Log.e(TAG, exception.getLocalizedMessage());
            } catch (IllegalAccessException exception) {
                Log.e(TAG, exception.getLocalizedMessage());
            }

            return fragment;
        }
    }
}
