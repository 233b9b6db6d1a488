package tasks;

/** Stand-in for Play services' Continuation: makes the next value from a finished task. */
public interface TaskContinuation {
    Object then(ResultTask task) throws Exception;
}
