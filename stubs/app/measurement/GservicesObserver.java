package app.measurement;

import android.database.ContentObserver;

/** Stand-in for the Gservices cache's observer: a change marks the cache stale. */
public final class GservicesObserver extends ContentObserver {
    public GservicesObserver() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        GservicesCache.invalidated.set(true);
    }
}
