/*
 * Base activity for screens that belong to an AppFeature. setFeature must run before onCreate, or
 * onCreate throws. If that feature names another feature in its "rightBarButtonFeature" attribute,
 * the menu gets an item for it, and the item's id is that feature's order value. Selecting an item
 * maps the id back to a feature id and opens that feature into R.id.placeholder through
 * FeatureDispatcher.
 */
package com.dordezo.farol.single.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;

import com.farol.bridges.R;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.k.navigation.FeatureDispatcher;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.ResourceUtil;

public class SuperActivity extends AppCompatActivity {
    public static final String CLASS_NAME = SuperActivity.class.getCanonicalName();

    protected AppFeature feature;

    /**
     * Attribute of the current feature that names the feature for the right action-bar button.
     */
    String rightBarButtonAttribute = "rightBarButtonFeature";

    public void setFeature(AppFeature feature) {
        this.feature = feature;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Stops creation of any subclass screen that has no feature assigned.
        if (feature == null) {
            throw new RuntimeException("No feature set for Activity!");
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        String featureId = feature.getAttributeValue(rightBarButtonAttribute);
        if (featureId != null) {
            // This local feature shadows the field; from here on it is the linked feature, not the
            // screen's own.
            AppFeature feature = App.getFeature(featureId);

            if (feature != null) {

                int resourceId = ResourceUtil.getResourceId(feature.getIcon(), "drawable", this);

                // The item is added only when the linked feature's icon resolves to a drawable;
                // the title comes from a string resource named by the feature's name.
                if (resourceId > 0) {
                    String title = new LocaleFormatter(this).getStringByName(feature.getName());

                    // The feature's order number serves as the menu item id, which
                    // onOptionsItemSelected later converts back to the feature id.
                    MenuItem menuItem = menu.add(
                            Menu.NONE,
                            App.get().getFeaturesOrderByFeatureId(
                                    feature.getId()), Menu.NONE, title);
                    menuItem.setIcon(resourceId);
                    menuItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
                }
            }
        }

        ResourceUtil.tintMenuIcons(R.color.colorMenuIcon, menu, this);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        AppFeature feature;

        int optionItemId = item.getItemId();
        // Any menu item whose id matches a feature's order number opens that feature, ahead of the
        // home case below.
        String optionFeatureId = App.get().getFeatureIdByFeaturesOrder(optionItemId);

        if (optionFeatureId != null) {
            feature = App.getFeature(optionFeatureId);

            FeatureDispatcher dispatcher = new FeatureDispatcher(this, R.id.placeholder);
            dispatcher.openFeature(feature);
            return true;
        }

        switch (optionItemId) {
            case android.R.id.home: {
                onBackPressed();
                return true;
            }
            default: {
                break;
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
