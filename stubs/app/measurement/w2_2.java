package app.measurement;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Gservices settings cache (obfuscated name): the provider's URI, a changed flag,
 * the cached strings and the other typed caches, and the generation token of the cache.
 */
public final class w2_2 {
    public static final Uri a = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean d = new AtomicBoolean();
    public static HashMap<String, String> e;
    public static final Map<String, Boolean> f = new HashMap<>();
    public static final Map<String, Integer> g = new HashMap<>();
    public static final Map<String, Long> h = new HashMap<>();
    public static final Map<String, Float> i = new HashMap<>();
    public static Object j;

    /** Stores a value read in the given cache generation; a value from an older generation is dropped. */
    public static void a(Object version, String key, String value) {
        synchronized (w2_2.class) {
            if (version == j) e.put(key, value);
        }
    }
}
