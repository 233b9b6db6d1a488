// Compile-only stand-in (written by billing for app.async.TaskAction; owned by library pieces).
package tasks;

public interface TaskContinuation {
    Object then(ResultTask task);
}
