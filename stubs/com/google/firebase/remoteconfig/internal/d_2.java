// Compile-only stand-in (written by billing for app.async.TaskAction; owned by library pieces).
// Remote config realtime stream client.
package com.google.firebase.remoteconfig.internal;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.util.Date;

import config.ServerException;

public abstract class d_2 {
    public int c;
    public c_2 o;
    public Clock n;

    public interface Clock {
        long a();
    }

    public interface StreamListener {
        void c();
    }

    public abstract void j(boolean inBackground);

    public abstract StreamListener l(HttpURLConnection connection);

    public abstract void b(HttpURLConnection connection);

    public abstract boolean e(int httpStatusCode);

    public abstract void m(Date retryTime);

    public abstract String g(InputStream errorStream);

    public abstract void h(ServerException exception);

    public abstract void i();
}
