/*
 * Two helpers store a Size or a SizeF in a Bundle under a key. Each rejects a null bundle or key
 * through Intrinsics before writing, while the value itself is not checked.
 */
package app.util;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import kotlin.jvm.internal.Intrinsics;

public final class BundleSizeKt {

    /**
     * 将Size按键放入Bundle中。
     *
     * @see Size
     */
    public static final void putSize(Bundle bundle, String key, Size value) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        bundle.putSize(key, value);
    }


    /**
     * 将SizeF按键放入Bundle中。
     *
     * @see SizeF
     */
    public static final void putSizeF(Bundle bundle, String key, SizeF value) {
        Intrinsics.checkNotNullParameter(bundle, "bundle");
        Intrinsics.checkNotNullParameter(key, "key");
        bundle.putSizeF(key, value);
    }
}
