// Compile-only stand-in (written by billing for app.async.TaskAction; owned by library pieces).
// A finished or pending asynchronous result.
package tasks;

public abstract class ResultTask<T> {
    public abstract boolean isSuccessful();

    public abstract Exception getException();

    public abstract T getResult();
}
