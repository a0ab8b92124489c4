/*
 * Ordered list of key-value pairs, with an index-based iterator over the live backing list that
 * getItems also exposes.
 */
package com.dordezo.farol.support;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PairList<K, V> {
    private List<Pair<K, V>> items = new ArrayList<>();

    public List<Pair<K, V>> getItems() {
        return items;
    }

    public Iterator<Pair<K, V>> iterator() {
        return new Iterator<Pair<K, V>>()  {
            private int index = 0;

            @Override
            public boolean hasNext() {
                // The size check makes hasNext false on an empty list; calling next past the end
                // throws from ArrayList.get.
                return (items.size() != 0 && index < items.size());
            }

            @Override
            public Pair<K, V> next() {
                return items.get(index++);
            }

        };
    }

    public int size(){
        return items.size();
    }

    /**
     * Takes a raw Pair, so its key and value types are not checked at compile time.
     */
    public void add(Pair pair){
        items.add(pair);
    }

    public void clear(){
        items.clear();
    }

}
