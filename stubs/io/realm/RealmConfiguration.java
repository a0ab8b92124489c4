// Stand-in for io.realm.RealmConfiguration (Realm Java). The stand-in keeps one store in memory,
// so a configuration only carries what the app sets.
package io.realm;

public class RealmConfiguration {

    final boolean deleteIfMigrationNeeded;

    RealmConfiguration(Builder builder) {
        deleteIfMigrationNeeded = builder.deleteIfMigrationNeeded;
    }

    public static class Builder {
        boolean deleteIfMigrationNeeded;

        public Builder deleteRealmIfMigrationNeeded() {
            deleteIfMigrationNeeded = true;
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(this);
        }
    }
}
