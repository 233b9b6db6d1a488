/*
 * Robolectric tests of TaskAction, which picks its work from the types given to its constructor.
 * The pairs are an Uploader with an Iterable or a Map, a ConfigFetchHandler with a Date or a Map,
 * and a ConfigRealtimeHttpClient with a Task. Each test builds small real collaborators around one
 * preference file and checks the state they end in.
 */
package app.async;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.google.firebase.remoteconfig.internal.ConfigMetadataClient;
import com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import com.google.android.gms.tasks.Task;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;

@RunWith(RobolectricTestRunner.class)
public class TaskActionTest {
    /**
     * Builds an already finished Task: successful with result unless e is given, in which case it
     * fails with e.
     */
    private static Task task(Object result, Exception e) {
        Task t = new Task();
        if (e == null) t.setResult(result); else t.setException(e);
        return t;
    }

    /**
     * One preference file backs every ConfigMetadataClient here, so fetch status and time are read
     * straight from it.
     */
    private final SharedPreferences prefs =
            RuntimeEnvironment.getApplication().getSharedPreferences("rc", Context.MODE_PRIVATE);

    @Test
    public void uploaderSectionsRecordSuccessAndDroppedEvents() {
        Uploader uploader = new Uploader(new EventStore(), new ClientHealthMetricsStore());
        uploader.eventStore.pending.addAll(Arrays.asList("a", "b"));
        // Executing with the Iterable removes those events from pending, leaving only b.
        new TaskAction(uploader, (Iterable) Arrays.asList("a")).execute();
        assertEquals(Arrays.asList("b"), uploader.eventStore.pending);
        Map<String, Integer> dropped = new HashMap<>();
        dropped.put("logs", 3);
        // Each Map run adds its counts, so two runs of 3 give 6 under INVALID_PAYLOD.
        new TaskAction(uploader, dropped).execute();
        new TaskAction(uploader, dropped).execute();
        assertEquals(6L, (long) uploader.clientHealthMetricsStore.dropped.get("logs").get(LogEventDropped.Reason.INVALID_PAYLOD));
    }

    @Test
    public void fetchStatusIsWrittenPerOutcome() throws Exception {
        ConfigFetchHandler handler = new ConfigFetchHandler(new ConfigMetadataClient(prefs));
        Task ok = task("cfg", null);
        // Success returns the given task and writes status -1 and the Date's time as the last
        // fetch time.
        assertEquals(ok, new TaskAction(handler, new Date(1234L)).then(ok));
        assertEquals(-1, prefs.getInt("last_fetch_status", 0));
        assertEquals(1234L, prefs.getLong("last_fetch_time_in_millis", 0));
        // A throttled failure writes status 2.
        new TaskAction(handler, new Date(5L)).then(task(null, new FirebaseRemoteConfigFetchThrottledException("slow")));
        assertEquals(2, prefs.getInt("last_fetch_status", 0));
        // Any other failure writes 1 and leaves the last fetch time at 1234, since only success
        // writes it.
        new TaskAction(handler, new Date(5L)).then(task(null, new Exception("x")));
        assertEquals(1, prefs.getInt("last_fetch_status", 0));
        assertEquals(1234L, prefs.getLong("last_fetch_time_in_millis", 0));
        Map<String, String> headers = new HashMap<>();
        // With a headers Map, then yields a task with the same result.
        assertEquals("cfg", ((Task) new TaskAction(handler, headers).then(ok)).getResult());
    }

    /**
     * An HttpURLConnection that never touches the network: a fixed code, the given error body, and
     * {} as the normal body.
     */
    private static HttpURLConnection connection(int code, String errorBody) throws Exception {
        return new HttpURLConnection(new URL("http://localhost/")) {
            @Override public int getResponseCode() { return code; }
            @Override public InputStream getErrorStream() { return new ByteArrayInputStream(errorBody.getBytes()); }
            @Override public InputStream getInputStream() { return new ByteArrayInputStream("{}\n".getBytes()); }
            @Override public void disconnect() { }
            @Override public boolean usingProxy() { return false; }
            @Override public void connect() { }
        };
    }

    @Test
    public void realtimeStatusPicksTheError() throws Exception {
        // The clock always reads 1000, and the listener collects every error the client reports.
        ConfigRealtimeHttpClient client = new ConfigRealtimeHttpClient(new ConfigMetadataClient(prefs), () -> 1000L);
        List<Exception> errors = new ArrayList<>();
        client.listeners.add(errors::add);
        new TaskAction(client, task(connection(400, ""), null)).then(null);
        new TaskAction(client, task(connection(403, "denied"), null)).then(null);
        new TaskAction(client, task(connection(503, ""), null)).then(null);
        // 400 and 403 each report one error, and 503 reports none.
        assertEquals(2, errors.size());
        // A 400 gives the generic retry message, ending in the status code.
        assertEquals("Unable to connect to the server. Try again in a few minutes. HTTP status code: 400", errors.get(0).getMessage());
        assertEquals(403, ((FirebaseRemoteConfigServerException) errors.get(1)).httpStatusCode);
        // A 403 gives a server exception that carries the code, with the error body as its
        // message.
        assertEquals("denied", errors.get(1).getMessage());
    }
}
