package com.google.firebase.remoteconfig.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONObject;

/**
 * Stand-in for Remote Config's realtime HTTP client: the connection state, the retry budget and
 * backoff bookkeeping, and the errors handed to its listeners.
 */
public class d_2 {
    /** Clock of the client. */
    public interface Clock {
        long a();
    }

    /** Gets the errors of the realtime connection. */
    public interface ErrorListener {
        void onError(Exception e);
    }

    /** Reads the update notifications of one open stream. */
    public static final class Stream {
        public final HttpURLConnection connection;
        public final List<String> messages = new ArrayList<>();

        Stream(HttpURLConnection connection) {
            this.connection = connection;
        }

        public void c() throws IOException {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) messages.add(line);
            }
        }
    }

    public int c = 8;
    public final c_2 o;
    public final Clock n;
    public final List<ErrorListener> listeners = new ArrayList<>();
    public boolean running;
    public int retriesScheduled;

    public d_2(c_2 metadata, Clock clock) {
        this.o = metadata;
        this.n = clock;
    }

    public void j(boolean running) {
        this.running = running;
    }

    public Stream l(HttpURLConnection connection) {
        return new Stream(connection);
    }

    public void b(HttpURLConnection connection) {
        if (connection != null) connection.disconnect();
    }

    public boolean e(int httpStatus) {
        return httpStatus == 408 || httpStatus == 429 || httpStatus == 502 || httpStatus == 503 || httpStatus == 504;
    }

    /** A failed stream: one more failure, and a backoff that grows with the failures. */
    public void m(Date failedAt) {
        int failures = o.a.getInt("num_failed_realtime_streams", 0) + 1;
        o.d(failures, new Date(failedAt.getTime() + 60000L * failures));
    }

    /** The message of an error body {"error":{"message":...}}, else the body itself. */
    public String g(InputStream in) {
        if (in == null) return "Unable to connect to the server, access is forbidden.";
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) sb.append(line);
            return new JSONObject(sb.toString()).getJSONObject("error").getString("message");
        } catch (Exception e) {
            return sb.toString();
        }
    }

    public void h(Exception error) {
        for (ErrorListener l : listeners) l.onError(error);
    }

    /** Schedules a new connection while retries remain. */
    public void i() {
        if (c > 0) {
            c--;
            retriesScheduled++;
        }
    }
}
