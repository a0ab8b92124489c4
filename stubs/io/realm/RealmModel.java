// Stand-in for io.realm.RealmModel (Realm Java): the mark of a stored model class.
package io.realm;

public interface RealmModel {
}
