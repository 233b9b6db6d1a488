package r;

import androidx.collection.ArrayMap;

/** Stand-in for androidx.collection's ArrayMap under its obfuscated name; the served class does the work. */
public class a_2<K, V> extends ArrayMap<K, V> {
}
