/*
 * Builds the app's side navigation drawer from the menu model and routes taps to a
 * FeatureDispatcher, which opens features in the placeholder view. The constructor opens the
 * initial feature first, then either builds the menu or detaches the NavigationView when no side
 * sections are defined. Each menu item id is that feature's order value from appMenu. Selection
 * and action-view updates map ids back to feature ids through getFeatureIdByOrder. When enabled,
 * it also adds a header with the logged-in user and avatar upload, and a footer button; one-shot
 * layout listeners set padding once real sizes are known.
 */
package com.dordezo.farol.k.navigation;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SubMenu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.farol.bridges.R;
import com.dordezo.farol.FarolSdk;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.app.AppMenu;
import com.dordezo.farol.codebase.models.app.AppMenuItem;
import com.dordezo.farol.codebase.models.app.AppMenuSection;
import com.dordezo.farol.codebase.models.theme.Theme;
import com.dordezo.farol.file.FileData;
import com.dordezo.farol.support.AppPreferences;
import com.dordezo.farol.support.ImageHelper;
import com.dordezo.farol.support.LocaleFormatter;
import com.dordezo.farol.support.Ratio;
import com.dordezo.farol.support.RealmUtils;
import com.dordezo.farol.support.ResourceUtil;

import io.realm.RealmList;

public class NavigationDrawer implements NavigationView.OnNavigationItemSelectedListener {

    private static final String TAG = "j";

    private AppCompatActivity activity = null;
    private DrawerLayout drawerLayout = null;
    private NavigationView navigationView = null;
    private Toolbar toolbar = null;
    private FeatureDispatcher featureContainer = null;
    private AppMenu appMenu = null;
    private Menu menu = null;
    private ImageView avatarView = null;
    private TextView nameText = null;
    private TextView emailText = null;
    /**
     * File URL string for the current user's avatar. The same key serves the first load and the
     * reload after an upload.
     */
    private String avatarKey = null;

    public NavigationDrawer(AppFeature feature, AppCompatActivity activity, DrawerLayout drawerLayout, NavigationView navigationView, Toolbar toolbar) {
        this.activity = activity;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.toolbar = toolbar;

        avatarKey = FarolSdk.getFileUrl("bas_user", AppPreferences.getInstance(activity).getUserId(), "avatar", "png").toString();

        featureContainer = new FeatureDispatcher(activity, R.id.placeholder);
        // The initial feature opens before the menu is built, so content appears even if the
        // drawer is removed below.
        featureContainer.openFeature(feature);

        appMenu = App.get().getMenu();
        if (appMenu != null) {
            RealmList<AppMenuSection> side = appMenu.getSide();
            if (side != null && side.size() > 0) {
                buildSideMenu(side);
            } else {
                // With no side sections the drawer view is detached and buildSideMenu never runs,
                // so menu stays null.
                removeNavigationView();
                Log.e(TAG, "'Side menu' definition not present in app.json!");
            }
        } else {
            removeNavigationView();
            Log.w(TAG, "No 'Menu' description loaded from app.json file!");
        }
    }

    private int getDrawableResId(String icon) {
        return ResourceUtil.getResourceId(icon, "drawable", this.activity);
    }

    private void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.START);
    }

    private void removeNavigationView() {
        ((ViewGroup) navigationView.getParent()).removeView(navigationView);
    }

    private void buildSideMenu(RealmList<AppMenuSection> sections) {
        // Drawer on click
        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                activity, drawerLayout, toolbar,
                R.string.NAVIGATION_DRAWER_OPEN, R.string.NAVIGATION_DRAWER_CLOSE
        );
        // The toggle links the toolbar icon to the drawer. syncState aligns the icon with the
        // drawer's current open state.
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView.setNavigationItemSelectedListener(this);
        menu = navigationView.getMenu();
        // Sections, and later each section's features, are taken through RealmUtils.copyList keyed
        // on "order" and added in the resulting list order.
        RealmList<AppMenuSection> sortedSections = RealmUtils.copyList(sections, "order");
        for (int i = 0; i < sortedSections.size(); i++) {
            AppMenuSection section = sortedSections.get(i);
            LocaleFormatter formatter = new LocaleFormatter(activity);

            String sectionLabel = section.getName();
            SubMenu subMenu = null;
            // A section with an empty name gets no submenu, so its items go straight into the
            // top-level menu.
            if (!sectionLabel.isEmpty()) {
                sectionLabel = formatter.getStringByName(sectionLabel);
                subMenu = menu.addSubMenu(sectionLabel);
            }

            RealmList<AppMenuItem> features = section.getFeatures();
            if (features != null && features.size() > 0) {
                RealmList<AppMenuItem> sortedFeatures = RealmUtils.copyList(features, "order");
                for (int f = 0; f < sortedFeatures.size(); f++) {
                    AppMenuItem aMenuItem = sortedFeatures.get(f);
                    // Items whose feature id resolves to no feature are skipped without a log
                    // entry.
                    AppFeature feature = App.getFeature(aMenuItem.getFeatureId());

                    if (feature != null) {
                        String featureLabel = formatter.getStringByName(feature.getName());
                        // A logout entry is relabelled LOGIN for a logged-out user but still
                        // dispatches the same feature when tapped.
                        if(feature.getId().equals("logout") && !AppPreferences.getInstance(activity).isLoggedIn())
                            featureLabel = activity.getString(R.string.LOGIN);

                        MenuItem item;
                        // The item id is the feature's order value, which onNavigationItemSelected
                        // and applyActionView turn back into a feature id. Order values must be
                        // distinct for that round trip to pick the right feature.
                        if(subMenu != null)
                            item = subMenu.add(0, appMenu.getOrderByFeatureId(feature.getId()), 0, featureLabel);
                        else
                            item = menu.add(0, appMenu.getOrderByFeatureId(feature.getId()), 0, featureLabel);

                        int resId = getDrawableResId(feature.getIcon());
                        // A positive id means the icon name resolved. Otherwise, or if the
                        // drawable fails to load, the empty_list placeholder icon is used.
                        if (resId > 0) {
                            Drawable drawable = android.support.v4.content.ContextCompat.getDrawable(activity, resId);
                            if(drawable != null)
                                item.setIcon(drawable);
                            else
                                item.setIcon(R.drawable.empty_list);
                        } else {
                            item.setIcon(R.drawable.empty_list);
                            Log.e(TAG, "No resource icon found! [Icon: " + feature.getIcon() + "]");
                        }
                    }
                }
            } else {
                Log.e(TAG, "'Side menu features' definition not present in app.json!");
            }
        }

        // Background
        int resId = ResourceUtil.getResourceId("menu_background", "drawable", activity);
        if (resId > 0) {
            final ImageView view = (ImageView) activity.findViewById(R.id.side_menu_background);
            view.setImageDrawable(activity.getResources().getDrawable(resId));
            // A missing fill setting counts as false.
            Boolean fillBackground = Theme.get().getProperties().getFillMenuBackground() != null ?
                    Theme.get().getProperties().getFillMenuBackground() : false;
            if(fillBackground) {
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } else {
                // Without fill, the image is scaled to the parent's width after layout and pushed
                // down by top padding equal to the leftover height, so it sits at the bottom. For
                // example, if the calculator gives 200 in an 800-high parent, the top padding is
                // 600.
                final View v = (View) view.getParent();
                final int imageWidth = view.getDrawable().getIntrinsicWidth();
                final int imageHeight = view.getDrawable().getIntrinsicHeight();

                v.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener removes itself first, so the padding is applied once even
                        // though setPadding triggers another layout pass.
                        v.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        int width = v.getWidth();
                        int height = v.getHeight();

                        int scaledHeight = ResourceUtil.createScaleCalculator().scale(width,
                            new Ratio(imageWidth, imageHeight));

                        // This is negative when the scaled image is taller than the parent.
                        int extraSpace = height - scaledHeight;
                        view.setPadding(0, extraSpace, 0, 0);
                    }
                });
            }
        }

        // The header appears only when the "menuHeader" feature exists and the user is logged in.
        // Otherwise avatarView stays null and setAvatar does nothing.
        if (App.getFeature("menuHeader") != null && AppPreferences.getInstance(activity).isLoggedIn()) {
            final AppPreferences prefs = AppPreferences.getInstance(activity);
            View mainHeader = activity.getLayoutInflater().inflate(R.layout.nav_header_main, null);
            navigationView.addHeaderView(mainHeader);
            // Index 0 is the header just added only if the view had no header before.
            View navigationHeader = navigationView.getHeaderView(0);
            avatarView = (ImageView) navigationHeader.findViewById(R.id.profilePicture);
            nameText = (TextView) navigationHeader.findViewById(R.id.user_name_text);
            emailText = (TextView) navigationHeader.findViewById(R.id.user_email_text);
            ImageView button = (ImageView) navigationHeader.findViewById(R.id.profilePictureButton);
            // Tapping starts the image picker. The chosen image comes back through
            // handleProfileImageResult.
            button.setOnClickListener(view -> ImageHelper.getInstance().pickImage(activity));

            nameText.setText(prefs.getUserFullName());
            emailText.setText(prefs.getUserEmail());

            ResourceUtil.getResourceId("cust_profile_picture", "drawable", activity);
            FarolSdk.getInstance().loadImageInto(avatarKey, avatarView);
        }

        final AppFeature feature = App.getFeature("menuFooter");
        if (feature != null) {
            View view = activity.findViewById(R.id.side_menu_container);
            ViewGroup parent = (ViewGroup) view;
            // Inflating with a root attaches the footer to side_menu_container and returns that
            // container, so the button is looked up inside it.
            View buttonView = activity.getLayoutInflater().inflate(R.layout.footer_button, parent);
            final Button footerButton = (Button) buttonView.findViewById(R.id.footerButton);
            // The footer button behaves like a menu item: it opens its feature, then closes the
            // drawer.
            footerButton.setOnClickListener(view1 -> {
                featureContainer.openFeature(feature);
                closeDrawer();
            });
            footerButton.setText(new LocaleFormatter(activity).getStringByName(feature.getName()));

            // After layout, bottom padding equal to the footer button's height keeps the last menu
            // items from hiding behind it. For example, a 48px button gives 48px of padding.
            navigationView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        navigationView.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        // Obtain the height of the button
                        int height = footerButton.getHeight();
                        // set padding
                        navigationView.setPadding(0, 0, 0, height);
                    }
                }
            );
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The item id is an order value, so it is resolved back to the feature id assigned when
        // the item was built.
        String featureId = appMenu.getFeatureIdByOrder(id);
        AppFeature feature = App.getFeature(featureId);
        featureContainer.openFeature(feature);
        closeDrawer();
        // Returning true marks the item as handled and shows it as selected.
        return true;
    }

    public FeatureDispatcher getFeatureContainer() {
        return featureContainer;
    }

    private void setAvatar(Bitmap bitmap) {
        if(avatarView != null)
            avatarView.setImageBitmap(bitmap);
    }

    /**
     * Scans every top-level item. A plain item is checked once, because the do-while body runs on
     * the item itself. A submenu's children are checked until the first match, and scanning then
     * continues with the next top-level entry. A null resourceId clears the action view.
     */
    private void applyActionView(String featureId, Integer resourceId) {
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            Menu subMenu = null;
            if(item.hasSubMenu())
                subMenu = item.getSubMenu();
            // An empty submenu is skipped because getItem(0) would have no item to return.
            if(subMenu != null && subMenu.size() == 0)
                continue;

            int index = 0;
            do {
                if(subMenu != null)
                    item = subMenu.getItem(index++);
                int itemOrder = item.getItemId();
                String itemFeatureId = appMenu.getFeatureIdByOrder(itemOrder);
                if (itemFeatureId.equals(featureId)) {
                    if(resourceId != null)
                        item.setActionView(resourceId);
                    else
                        item.setActionView(null);
                    break;
                }
            } while (subMenu != null && index < subMenu.size());
        }
    }

    public void setActionView(String featureId, int resourceId) {
        applyActionView(featureId, resourceId);
    }

    public void clearActionView(String featureId) {
        applyActionView(featureId, null);
    }

    public void handleProfileImageResult(final int requestCode, final int resultCode, final Intent data) {
        Bitmap bitmap = ImageHelper.getInstance().getPickedBitmap(requestCode, resultCode, data, activity);
        // No usable picked image, for example a cancelled pick or another request code, leaves
        // everything unchanged.
        if(bitmap == null)
            return;

        int width = 512;
        int height = 512;
        // Always 512 by 512 without filtering, so non-square images are stretched rather than
        // cropped.
        Bitmap resized = Bitmap.createScaledBitmap(bitmap, width, height, false);
        // The resized image is shown at once, before the upload finishes.
        setAvatar(resized);
        String base64 = ImageHelper.getInstance().encodeToBase64(resized);
        FileData fileData = new FileData();
        // Entity, item id and file name match the first three arguments used to build avatarKey,
        // so the reload after success targets the uploaded file.
        fileData.setEntityId("bas_user");
        fileData.setEntityItemId(AppPreferences.getInstance(activity).getUserId());
        fileData.setFileName("avatar");
        fileData.setFile(base64);
        // Success reloads the avatar from the same key. On error the failure is logged.
        ImageHelper.uploadImage(fileData, () -> {
            FarolSdk.getInstance().loadImage(avatarKey);
            FarolSdk.getInstance().prefetchImage(avatarKey);
        }, error -> Log.e(TAG, "Avatar upload failed: " + error));
    }
}
