/*
 * Handler subclass that only exposes the looper and the looper-plus-callback constructors;
 * messages run on the looper passed in.
 */
package app.ipc;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler extends Handler {
    public MainThreadHandler(Looper looper) {
        super(looper);
    }

    public MainThreadHandler(Looper looper, Callback callback) {
        super(looper, callback);
    }
}
