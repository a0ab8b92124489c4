/*
 * Menu layout stored through Realm: a home list of items and a side menu of sections, each section
 * holding ordered items that point at a feature id. getOrderByFeatureId and getFeatureIdByOrder
 * convert in both directions between a feature id and one eight-digit int that packs the side
 * section's stored order and the item's stored order, each shifted by 1000. Both methods read only
 * the side list, never home, so a feature that appears only on the home list has no order.
 */
package com.dordezo.farol.codebase.models.app;

import android.util.Log;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;

import java.util.Random;

public class AppMenu extends RealmObject {
    public static final String TAG = AppMenu.class.getSimpleName();

    /**
     * Realm field names for use in queries; each string must match the private field of the same
     * name.
     */
    public static final String ID = "id";
    public static final String SIDE = "side";
    public static final String HOME = "home";

    private String id;

    private RealmList<AppMenuItem> home;
    private RealmList<AppMenuSection> side;

    /**
     * Each new instance gets a random decimal id string between 0 and 2147483646; a stored id can
     * later be replaced through setId.
     */
    public AppMenu() {
        super();
        this.setId(new Random().nextInt(Integer.MAX_VALUE) + "");
    }

    /**
     * Reverses getOrderByFeatureId. For example, 10021005 splits into "1002" and "1005", which
     * gives section 2 and item 5. Only the side menu is searched, and a section or item with no
     * match returns null.
     */
    public String getFeatureIdByOrder(int order) {
        int sectionOrder;
        int itemOrder;

        String orderString = Integer.toString(order);

        // Input under eight digits would make the substring calls below fail, so it is rejected
        // here; digits past the eighth are ignored.
        if (orderString.length() < 8) {
            throw new StringIndexOutOfBoundsException(orderString);
        }

        // The numbers are matched against each element's stored order field, not its position in
        // the list, so a section at index 0 with order 3 is found from "1003".
        sectionOrder = Integer.parseInt(orderString.substring(0, 4)) - 1000;
        itemOrder = Integer.parseInt(orderString.substring(4, 8)) - 1000;

        RealmQuery<AppMenuSection> sectionRealmQuery = getSide().where();
        sectionRealmQuery.equalTo(AppMenuSection.ORDER, sectionOrder);
        // If two sections share an order, findFirst returns only one of them, and the same goes
        // for items below.
        AppMenuSection section = sectionRealmQuery.findFirst();
        if (section == null) {
            Log.e(TAG, "No section on side menu found with order " + sectionOrder + "!");
            return null;
        }
        RealmQuery<AppMenuItem> realmQuery = section.getFeatures().where();
        realmQuery.equalTo(AppMenuItem.ORDER, itemOrder);
        AppMenuItem feature = realmQuery.findFirst();
        if (feature == null) {
            Log.e(TAG, "No item on side menu found with order " + itemOrder + "!");
            return null;
        }
        return feature.getFeatureId();
    }

    public RealmList<AppMenuItem> getHome() {
        return home;
    }

    public String getId() {
        return id;
    }

    /***
     * Get a valid sidemenu order by featureId
     * The format is XXXXYYYY
     * XXXX is the section +1000
     * YYYY is the feature +1000
     * the plus is to keep the index digits
     * @param featureId - 875ffbd59acee4ab89454763f57b72b2
     * @return XXXXYYYY - 10001000
     *          -1 if no object found
     */

    public int getOrderByFeatureId(String featureId) {
        // The scan runs through side sections and then their items in list order, so the first
        // item carrying featureId wins when a feature appears more than once; featureId must be
        // non-null because equals is called on it.
        for (int sectionIndex = 0; sectionIndex < getSide().size(); sectionIndex++) {
            AppMenuSection section = getSide().get(sectionIndex);
            RealmList<AppMenuItem> items = section.getFeatures();
            for (int featureIndex = 0; featureIndex < items.size(); featureIndex++) {
                AppMenuItem feature = items.get(featureIndex);
                if (featureId.equals(feature.getFeatureId())) {
                    int sectionOrder = section.getOrder();
                    int itemOrder = feature.getOrder();
                    // Round-tripping with getFeatureIdByOrder holds only while both orders lie in
                    // 0 to 8999, so each half stays four digits; for example, orders 0 and 12 give
                    // "1000"+"1012" = 10001012.
                    String compositeOrderString = Integer.toString(sectionOrder + 1000) + Integer.toString(itemOrder + 1000);
                    return Integer.parseInt(compositeOrderString);
                }
            }
        }
        Log.e(TAG, "No item on side menu found with '" + featureId + "' as featureId!");
        // -1 is the "not found" value; passing it back into getFeatureIdByOrder throws, because
        // "-1" is shorter than eight characters.
        return -1;
    }

    public RealmList<AppMenuSection> getSide() {
        return side;
    }

    public void setHome(RealmList<AppMenuItem> home) {
        this.home = home;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setSide(RealmList<AppMenuSection> side) {
        this.side = side;
    }
}
