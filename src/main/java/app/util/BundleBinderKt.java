/*
 * Stores an IBinder in a Bundle under a key, with null checks on the bundle and the key but not on
 * the binder.
 */
package app.util;

import android.os.Bundle;
import android.os.IBinder;

import kotlin.jvm.internal.Intrinsics;

public final class BundleBinderKt {

    /**
     * 将Binder按键放入Bundle中。
     */
    public static final void putBinder(Bundle bundle, String key, IBinder value) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        bundle.putBinder(key, value);
    }
}
