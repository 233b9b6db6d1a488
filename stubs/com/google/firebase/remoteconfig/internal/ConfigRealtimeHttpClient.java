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
public class ConfigRealtimeHttpClient {
    /** Clock of the client. */
    public interface Clock {
        long currentTimeMillis();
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

        /**
         * Only stores raw lines; the library's listener parses each update and starts a fetch.
         */
        public void readMessages() throws IOException {
            try (BufferedReader r = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                for (String line; (line = r.readLine()) != null; ) messages.add(line);
            }
        }
    }

    public int retriesRemaining = 8;
    public final ConfigMetadataClient metadata;
    public final Clock clock;
    public final List<ErrorListener> listeners = new ArrayList<>();
    public boolean running;
    public int retriesScheduled;

    public ConfigRealtimeHttpClient(ConfigMetadataClient metadata, Clock clock) {
        this.metadata = metadata;
        this.clock = clock;
    }

    public void setRunning(boolean running) {
        this.running = running;
    }

    public Stream openStream(HttpURLConnection connection) {
        return new Stream(connection);
    }

    public void closeConnection(HttpURLConnection connection) {
        if (connection != null) connection.disconnect();
    }

    public boolean isRetryableStatus(int httpStatus) {
        return httpStatus == 408 || httpStatus == 429 || httpStatus == 502 || httpStatus == 503 || httpStatus == 504;
    }

    /** A failed stream: one more failure, and a backoff that grows with the failures. */
    public void recordFailedStream(Date failedAt) {
        int failures = metadata.prefs.getInt("num_failed_realtime_streams", 0) + 1;
        // Each failure adds 60 seconds, so the third ends 180 seconds after failedAt; the
        // library's backoff grows exponentially, with random jitter.
        metadata.setRealtimeBackoff(failures, new Date(failedAt.getTime() + 60000L * failures));
    }

    /** The message of an error body {"error":{"message":...}}, else the body itself. */
    public String readErrorMessage(InputStream in) {
        if (in == null) return "Unable to connect to the server, access is forbidden.";
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) sb.append(line);
            return new JSONObject(sb.toString()).getJSONObject("error").getString("message");
        } catch (Exception e) {
            return sb.toString();
        }
    }

    public void notifyError(Exception error) {
        for (ErrorListener l : listeners) l.onError(error);
    }

    /** Schedules a new connection while retries remain. */
    public void scheduleRetry() {
        // Only counts the retry and opens no connection, unlike the library, which schedules one
        // after a delay.
        if (retriesRemaining > 0) {
            retriesRemaining--;
            retriesScheduled++;
        }
    }
}
