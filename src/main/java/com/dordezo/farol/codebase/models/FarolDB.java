/*
 * Manages the app's local Realm database: it configures the default Realm, seeds it from bundled
 * JSON resources, and wipes it fully or in part. setup must run first, because every other method
 * opens Realm.getDefaultInstance and relies on the configuration set there. Each write opens an
 * instance, runs one transaction and closes the instance in a finally block. RealmException is
 * logged and swallowed, while other exceptions reach the caller.
 */
package com.dordezo.farol.codebase.models;

import android.content.Context;
import android.util.Log;

import com.farol.bridges.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dordezo.farol.codebase.models.app.App;
import com.dordezo.farol.codebase.models.app.AppFeature;
import com.dordezo.farol.codebase.models.app.AppFeatureAttribute;
import com.dordezo.farol.codebase.models.app.AppMenu;
import com.dordezo.farol.codebase.models.app.AppMenuItem;
import com.dordezo.farol.codebase.models.app.AppMenuSection;
import com.dordezo.farol.codebase.models.theme.Colors;
import com.dordezo.farol.codebase.models.theme.Fonts;
import com.dordezo.farol.codebase.models.theme.Properties;
import com.dordezo.farol.codebase.models.theme.Theme;
import com.dordezo.farol.codebase.models.util.JSONDefinition;
import com.dordezo.farol.support.core.Support;

import java.lang.reflect.Type;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.exceptions.RealmException;

public class FarolDB {

    private static String TAG = FarolDB.class.getSimpleName();

    /**
     * Set by setup and cleared by clear; nothing in the class reads it except isInitialized.
     */
    private static Boolean initialized = false;

    public static void clear(final Context context) {
        // The flag drops to false before the wipe, and reset reseeds master data without setting
        // it again, so isInitialized stays false until setup runs.
        initialized = false;
        reset(context);
    }

    public static void deleteDownloadedData() {
        deleteTables(new Class[]{
                NextEventORM.class
        });
    }

    /**
     * Raw Class array; all listed tables are emptied in one transaction, so if any delete throws,
     * none of them are cleared.
     */
    private static void deleteTables(Class<RealmObject>[] tables) {
        try {
            // Get a Realm instance for this thread
            Realm realm = Realm.getDefaultInstance();
            try {
                realm.executeTransaction((Realm realm1) -> {
                    for (Class<RealmObject> table : tables) {
                        realm1.delete(table);
                    }
                });
            } finally {
                // Closing in finally releases this thread's instance even when the transaction
                // throws.
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (RealmException error) {
            Log.e(TAG, error.toString());
        }
    }

    public static Boolean isInitialized() {
        return initialized;
    }

    public static void loadApp(Context context) {

        // Load data
        String app = JSONDefinition.load(context, R.raw.app);
        String features = JSONDefinition.load(context, R.raw.feature);
        String menu = JSONDefinition.load(context, R.raw.menu);

        // Parse data
        Gson parser = new Gson();
        // Gson errors from these three parses are not RealmException, so they escape to the caller
        // before any Realm is opened.
        App item = parser.fromJson(app, App.class);
        // A TypeToken keeps the generic element type that erasure would lose; with plain
        // RealmList.class, Gson could not know to build AppFeature elements.
        Type type = new TypeToken<RealmList<AppFeature>>() {
        }.getType();
        RealmList<AppFeature> list = parser.fromJson(features, type);
        AppMenu newMenu = parser.fromJson(menu, AppMenu.class);

        // Assign to parent
        item.setFeatures(list);
        item.setMenu(newMenu);

        // Seed data
        try {
            // Get a Realm instance for this thread
            Realm realm = Realm.getDefaultInstance();
            try {
                // insertOrUpdate stores the App together with the features and menu attached
                // above, in a single transaction.
                realm.executeTransaction((Realm realm1) -> realm1.insertOrUpdate(item));
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (RealmException error) {
            Log.e(TAG, error.toString());
        }
    }

    public static void loadEvent(Context context) {

        // Load data
        String item = JSONDefinition.load(context, R.raw.event);

        // Seed data
        try {
            // Get a Realm instance for this thread
            Realm realm = Realm.getDefaultInstance();
            try {
                final String temp = item;

                // Realm parses the raw JSON itself here, so the keys in the event file must match
                // the field names of UserEventORM.
                realm.executeTransaction((Realm realm1) -> realm1.createObjectFromJson(UserEventORM.class, temp));
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (RealmException error) {
            Log.e(TAG, error.toString());
        }
    }

    public static void loadMasterData(Context context) {
        // App data is written before theme data in separate transactions, so a failure while
        // loading the theme leaves the app data already stored.
        loadApp(context);
        loadTheme(context);
    }

    public static void loadTheme(Context context) {

        // Load data
        String theme = JSONDefinition.load(context, R.raw.theme);

        // Parse data
        Gson parser = new Gson();
        Theme item = parser.fromJson(theme, Theme.class);

        // Seed data
        try {
            // Get a Realm instance for this thread
            Realm realm = Realm.getDefaultInstance();
            try {
                final Theme temp = item;

                // Plain insert does not replace existing rows, so this relies on the caller having
                // emptied Theme first, as both reset and resetUpdate do.
                realm.executeTransaction((Realm realm1) -> realm1.insert(temp));
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (RealmException error) {
            Log.e(TAG, error.toString());
        }
    }

    private static void reset(Context context) {
        // Clear data
        try {
            // Get a Realm instance for this thread
            Realm realm = Realm.getDefaultInstance();
            try {
                // deleteAll empties every model table, including UserEventORM and NextEventORM
                // rows.
                realm.executeTransaction((Realm realm1) -> realm1.deleteAll());
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (RealmException error) {
            Log.e(TAG, error.toString());
        }

        // Reload data
        loadMasterData(context);
    }

    private static void resetUpdate(Context context) {
        // Clear defaults on the base
        try {
            // Get a Realm instance for this thread
            Realm realm = Realm.getDefaultInstance();
            try {
                // Only these ten app and theme tables are cleared; other tables, such as
                // UserEventORM and NextEventORM, survive an update reset.
                realm.executeTransaction((Realm realm1) -> {
                    realm1.delete(App.class);
                    realm1.delete(AppFeature.class);
                    realm1.delete(AppFeatureAttribute.class);
                    realm1.delete(AppMenu.class);
                    realm1.delete(AppMenuItem.class);
                    realm1.delete(AppMenuSection.class);
                    realm1.delete(Theme.class);
                    realm1.delete(Colors.class);
                    realm1.delete(Fonts.class);
                    realm1.delete(Properties.class);
                });
            } finally {
                if (realm != null) {
                    realm.close();
                }
            }
        } catch (RealmException error) {
            Log.e(TAG, error.toString());
        }

        loadMasterData(context);
    }

    public static void setup(Context context) {

        initialized = true;

        Realm.init(context);

        RealmConfiguration.Builder builder = new RealmConfiguration.Builder();
        // When the schema no longer matches the file, Realm deletes the file instead of migrating
        // it, so all stored data is lost on such a change.
        builder.deleteRealmIfMigrationNeeded();
        Realm.setDefaultConfiguration(builder.build());

        // If this returns true, every table is wiped; otherwise only the app and theme tables are
        // cleared. Both paths reseed master data.
        if (Support.needsFullReset(context)) {
            reset(context);
        } else {
            resetUpdate(context);
        }
    }
}
