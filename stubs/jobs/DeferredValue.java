package jobs;

/** Stand-in for kotlinx.coroutines' Deferred: a value computed later. */
public interface DeferredValue<T> {
    /** The value; only valid once the job completed normally. */
    T getCompleted();
}
