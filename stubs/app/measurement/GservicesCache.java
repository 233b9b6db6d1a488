package app.measurement;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Stand-in for the Gservices settings cache: the provider's URI, a changed flag,
 * the cached strings and the other typed caches, and the generation token of the cache.
 */
public final class GservicesCache {
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");
    public static final AtomicBoolean invalidated = new AtomicBoolean();
    public static HashMap<String, String> strings;
    public static final Map<String, Boolean> booleans = new HashMap<>();
    public static final Map<String, Integer> ints = new HashMap<>();
    public static final Map<String, Long> longs = new HashMap<>();
    public static final Map<String, Float> floats = new HashMap<>();
    public static Object version;

    /** Stores a value read in the given cache generation; a value from an older generation is dropped. */
    public static void putString(Object readVersion, String key, String value) {
        synchronized (GservicesCache.class) {
            if (readVersion == version) strings.put(key, value);
        }
    }
}
