package app.measurement;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Stand-in for Phenotype's config content loader: cached values, an invalidation hook and listeners. */
public class ConfigCache {
    public final Object lock = new Object();
    public volatile Map<String, String> cachedValues;
    public final Runnable invalidationCallback;
    public final List<ConfigListener> listeners = new ArrayList<>();

    public ConfigCache(Runnable invalidationCallback) {
        this.invalidationCallback = invalidationCallback;
    }
}
