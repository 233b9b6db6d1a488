/*
 * A HashMap whose values are lists; addToList creates a key's list on first use and appends,
 * keeping duplicates and insertion order.
 */
package com.android.launcher3.util;

import java.util.ArrayList;
import java.util.HashMap;

/** A map from a key to a list of values. */
public class MultiHashMap<K, V> extends HashMap<K, ArrayList<V>> {

    public void addToList(K key, V value) {
        ArrayList<V> list = get(key);
        if (list == null) {
            list = new ArrayList<>();
            put(key, list);
        }
        list.add(value);
    }
}
