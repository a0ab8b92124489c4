/*
 * Checks that FarolDB seeds the bundled app, menu and theme into Realm, that clear reseeds them
 * after local edits, that loadApp overwrites stored rows by key, and that deleteDownloadedData
 * removes data the app downloaded. @Before calls setup for every test, so each test starts from
 * the seeded data.
 */
package com.dordezo.farol.codebase.models;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.app.AppMenu;
import com.dordezo.farol.codebase.models.app.AppMenuSection;
import com.dordezo.farol.codebase.models.theme.Theme;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

@RunWith(RobolectricTestRunner.class)
public class FarolDBTest {

    /**
     * The application context is the one FarolDB is given for reading raw resources and setting up
     * Realm.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void firstLaunch() {
        // Seeds Realm before each test, as a first launch would.
        FarolDB.setup(context);
    }

    @Test
    public void setupSeedsTheRawDataAndClearLoadsItAgain() {
        assertTrue(FarolDB.isInitialized());
        App app = App.get();
        assertEquals("Demo Event", app.getName());
        assertEquals("single", app.getType());
        assertEquals("web", App.getFeature("game").getTemplate());
        assertEquals("home", App.getFeatureAttributeValue("close", "backTo"));
        // Unknown ids give null rather than throwing.
        assertNull(App.getFeature("no_such_feature"));

        // Every item of the side menu opens a stored feature, found again by its menu order.
        AppMenu menu = app.getMenu();
        // Counts the side menu's entries, to compare with the number of stored features.
        int items = 0;
        for (AppMenuSection section : menu.getSide()) {
            for (int i = 0; i < section.getFeatures().size(); i++) {
                String featureId = section.getFeatures().get(i).getFeatureId();
                assertEquals(featureId, App.getFeature(featureId).getId());
                // Order and feature id convert both ways: turning an id into an order and back
                // gives the same id.
                assertEquals(featureId, menu.getFeatureIdByOrder(menu.getOrderByFeatureId(featureId)));
                items++;
            }
        }
        // All but forgotPassword, help and beacons, which configure the login, the topics and the
        // beacons rather than a screen of the menu.
        assertEquals(app.getFeatures().size() - 3, items);
        // Index 1 is the side menu's second section.
        assertEquals("Account", menu.getSide().get(1).getName());
        assertEquals("#1565C0", Theme.get().getColors().getPrimaryHexa());
        assertFalse(Theme.get().getProperties().getSquareButtons());

        Realm realm = Realm.getDefaultInstance();
        // Renames the app and deletes a feature locally, so the test can check that clear puts
        // them back.
        realm.executeTransaction(r -> {
            App.get().setName("Changed");
            App.getFeature("game").deleteFromRealm();
        });
        assertNull(App.getFeature("game"));

        // Clears Realm and loads the raw data again.
        FarolDB.clear(context);

        // After clear, isInitialized is false even though the data has been reloaded.
        assertFalse(FarolDB.isInitialized());
        assertEquals("Demo Event", App.get().getName());
        assertEquals("web", App.getFeature("game").getTemplate());
        // Exactly one App and one Theme, so reseeding replaced the rows instead of adding new
        // ones.
        assertEquals(1, realm.where(App.class).count());
        assertEquals(1, realm.where(Theme.class).count());
    }

    @Test
    public void loadingTheAppAgainReplacesTheStoredAppAndFeaturesByKey() {
        // Read before the reload, so the assertion below shows whether this object is still usable
        // afterwards.
        App before = App.get();
        FarolDB.loadApp(context);

        Realm realm = Realm.getDefaultInstance();
        assertEquals(1, realm.where(App.class).count());
        // The feature count stays the same, so features with the same id replace each other rather
        // than being added twice.
        assertEquals(before.getFeatures().size(), realm.where(AppFeature.class).count());
        // The App read earlier still resolves after the reload, so its row was overwritten under
        // its key rather than deleted.
        assertEquals("Demo Event", before.getName());
    }

    @Test
    public void resultsAndListenersFollowTheDeletionOfDownloadedData() {
        Realm realm = Realm.getDefaultInstance();
        // The Object cast selects the primary-key overload of createObject, so "event-1" becomes
        // the key.
        realm.executeTransaction(r -> r.createObject(NextEventORM.class, (Object) "event-1").setName("Fair"));
        RealmResults<NextEventORM> events = realm.where(NextEventORM.class).findAll();
        assertEquals("Fair", events.get(0).getName());

        AtomicInteger changes = new AtomicInteger();
        // Counts the change notifications the realm sends to this thread.
        RealmChangeListener<Realm> listener = r -> changes.incrementAndGet();
        realm.addChangeListener(listener);
        FarolDB.deleteDownloadedData();
        realm.removeChangeListener(listener);

        // The live results drop to zero without a new query.
        assertEquals(0, events.size());
        // Exactly one notification, so the deletion came as a single change.
        assertEquals(1, changes.get());
    }
}
