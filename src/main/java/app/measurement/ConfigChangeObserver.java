/*
 * Clears a ConfigCache's cached values when observed content changes, then tells its listeners.
 * Clearing and the invalidation callback run under cache.lock; the listeners are then walked under
 * the cache's own monitor, a separate lock taken afterwards.
 */
package app.measurement;

import android.database.ContentObserver;

import java.util.List;

public final class ConfigChangeObserver extends ContentObserver {
    public final ConfigCache owner;

    public ConfigChangeObserver(ConfigCache cache) {
        super(null);
        this.owner = cache;
    }

    @Override
    public final void onChange(boolean selfChange) {
        final ConfigCache cache = this.owner;
        synchronized (cache.lock) {
            cache.cachedValues = null;
            cache.invalidationCallback.run();
        }
        synchronized (cache) {
            for (ConfigListener listener : (List<ConfigListener>) cache.listeners) {
                listener.onConfigChanged();
            }
        }
    }
}
