package b7;

import android.os.SystemClock;
import android.util.Log;

import java.util.List;
import java.util.Objects;

/**
 * Stand-in for the measurement service's upload scheduler (obfuscated name): its store, network
 * monitor, upload timestamps, logger and clock, and the upload state the response callback updates.
 */
public class a7_2 {
    /** One stored timestamp. */
    public static final class Stamp {
        public long value;

        public void b(long v) {
            value = v;
        }
    }

    /** The upload timestamps: f backoff (503/429), g last success, h last failure. */
    public static final class Stamps {
        public final Stamp f = new Stamp(), g = new Stamp(), h = new Stamp();
    }

    /** A log level. */
    public static final class Level {
        private final int priority;

        Level(int priority) {
            this.priority = priority;
        }

        public void b(String message, Object arg) {
            Log.println(priority, "FA", message + ": " + arg);
        }

        public void c(String message, Object arg1, Object arg2) {
            Log.println(priority, "FA", message + ": " + arg1 + ", " + arg2);
        }
    }

    /** The logger: n verbose, f error. */
    public static final class Logger {
        public final Level n = new Level(Log.VERBOSE), f = new Level(Log.ERROR);
    }

    /** The clock: a() wall time, b() elapsed time. */
    public static final class Clock {
        public long a() {
            return System.currentTimeMillis();
        }

        public long b() {
            return SystemClock.elapsedRealtime();
        }
    }

    /** The worker-thread check. */
    public static final class Worker {
        public void e() {
        }
    }

    public j_2 c;
    public v3_2 b;
    public final Stamps i = new Stamps();
    public List x;
    public List y;
    public boolean t;
    public long o;
    public long z;
    public int scheduled;
    public int uploadsStarted;
    public int finished;
    private final Logger logger = new Logger();
    private final Clock clock = new Clock();
    private final Worker worker = new Worker();

    public Worker zzaB() {
        return worker;
    }

    public Logger zzaA() {
        return logger;
    }

    public Clock zzax() {
        return clock;
    }

    /** Checks that the service was initialized. */
    public void c() {
        Objects.requireNonNull(c, "store");
    }

    /** A part must be there before it is used. */
    public static void F(Object part) {
        Objects.requireNonNull(part, "Upload component not created");
    }

    /** Schedules the next upload. */
    public void A() {
        scheduled++;
    }

    /** Whether more data waits for upload. */
    public boolean C() {
        return x != null && !x.isEmpty();
    }

    /** Starts the next upload at once. */
    public void r() {
        uploadsStarted++;
    }

    /** Ends the current upload. */
    public void y() {
        finished++;
    }
}
