/*
 * Mutable key and value holder with public fields; either may be null.
 */
package com.dordezo.farol.support;

public class Pair<K, V> {
    public K key;
    public V value;

    public Pair() {
    }

    public Pair(K key, V val) {
        this.key = key;
        this.value = val;
    }
}
