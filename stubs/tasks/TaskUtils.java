package tasks;

/** Stand-in for Play services' Tasks helpers. */
public final class TaskUtils {
    public static <T> ResultTask<T> forResult(T value) {
        ResultTask<T> task = new ResultTask<>();
        task.setResult(value);
        return task;
    }
}
