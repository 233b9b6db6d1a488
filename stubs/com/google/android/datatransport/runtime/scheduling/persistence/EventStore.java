package com.google.android.datatransport.runtime.scheduling.persistence;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for datatransport's event store: events still waiting for upload. */
public class EventStore {
    public final List<Object> pending = new ArrayList<>();

    /** Events that were uploaded leave the store. */
    public void recordSuccess(Iterable events) {
        for (Object e : events) pending.remove(e);
    }
}
