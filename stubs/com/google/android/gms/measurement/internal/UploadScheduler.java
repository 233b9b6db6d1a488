package com.google.android.gms.measurement.internal;

import android.os.SystemClock;
import android.util.Log;

import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the measurement service's upload scheduler: its store, network monitor, upload
 * timestamps, logger and clock, and the upload state the response callback updates.
 */
public class UploadScheduler {
    /** One stored timestamp. */
    public static final class Stamp {
        public long value;

        public void set(long v) {
            value = v;
        }
    }

    /** The upload timestamps. */
    public static final class Stamps {
        public final Stamp backoff = new Stamp(), lastSuccess = new Stamp(), lastFailure = new Stamp();
    }

    /** A log level. */
    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void log(String message, Object arg) {
            Log.println(priority, "FA", message + ": " + arg);
        }

        public void log(String message, Object arg1, Object arg2) {
            Log.println(priority, "FA", message + ": " + arg1 + ", " + arg2);
        }
    }

    /** The logger. */
    public static final class Logger {
        public final Level verbose = new Level(Log.VERBOSE), error = new Level(Log.ERROR);
    }

    /** The clock. */
    public static final class Clock {
        public long currentTimeMillis() {
            return System.currentTimeMillis();
        }

        public long elapsedRealtime() {
            return SystemClock.elapsedRealtime();
        }
    }

    /** The worker-thread check. */
    public static final class Worker {
        /**
         * Checks nothing here, while the service throws when called off its worker thread.
         */
        public void checkOnWorkerThread() {
        }
    }

    public LocalStore store;
    public NetworkMonitor network;
    public final Stamps stamps = new Stamps();
    /** Row ids of the upload in flight. */
    public List uploadingRowIds;
    /** Row ids whose failed delete is tolerated. */
    public List toleratedRowIds;
    public boolean uploading;
    public long uploadPauseTime;
    public long z;
    public int scheduled;
    public int uploadsStarted;
    public int finished;
    private final Logger logger = new Logger();
    private final Clock clock = new Clock();
    private final Worker worker = new Worker();

    public Worker getWorker() {
        return worker;
    }

    public Logger getLogger() {
        return logger;
    }

    public Clock getClock() {
        return clock;
    }

    /** Checks that the service was initialized. */
    public void checkInitialized() {
        Objects.requireNonNull(store, "store");
    }

    /** A part must be there before it is used. */
    public static void requireCreated(Object part) {
        Objects.requireNonNull(part, "Upload component not created");
    }

    /** Schedules the next upload. */
    public void scheduleUpload() {
        // Only counts the call in this stub, while the service arranges the next upload run.
        scheduled++;
    }

    /** Whether more data waits for upload. */
    public boolean hasMoreData() {
        return uploadingRowIds != null && !uploadingRowIds.isEmpty();
    }

    /** Starts the next upload at once. */
    public void startUpload() {
        // Only counts the call here, and no queued data is sent.
        uploadsStarted++;
    }

    /** Ends the current upload. */
    public void finishUpload() {
        finished++;
    }
}
