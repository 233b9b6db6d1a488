package app.measurement;

import android.database.ContentObserver;

/** Stand-in for the Gservices cache's observer (obfuscated name): a change marks the cache stale. */
public final class u2_2 extends ContentObserver {
    public u2_2() {
        super(null);
    }

    @Override
    public void onChange(boolean selfChange) {
        w2_2.d.set(true);
    }
}
