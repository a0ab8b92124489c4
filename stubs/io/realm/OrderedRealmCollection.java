// Stand-in for io.realm.OrderedRealmCollection (Realm Java): the list form of results and lists.
package io.realm;

import java.util.List;

public interface OrderedRealmCollection<E> extends List<E> {
}
