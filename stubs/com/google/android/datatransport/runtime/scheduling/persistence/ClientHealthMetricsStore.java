package com.google.android.datatransport.runtime.scheduling.persistence;

import java.util.HashMap;
import java.util.Map;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

/** Stand-in for datatransport's ClientHealthMetricsStore: counts dropped events per log source and reason. */
public class ClientHealthMetricsStore {
    public final Map<String, Map<LogEventDropped.Reason, Long>> dropped = new HashMap<>();

    public void recordLogEventDropped(int count, LogEventDropped.Reason reason, String logSource) {
        dropped.computeIfAbsent(logSource, k -> new HashMap<>()).merge(reason, (long) count, Long::sum);
    }
}
