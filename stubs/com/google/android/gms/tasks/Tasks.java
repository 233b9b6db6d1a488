package com.google.android.gms.tasks;

/** Stand-in for Play services' Tasks helpers. */
public final class Tasks {
    public static <T> Task<T> forResult(T value) {
        Task<T> task = new Task<>();
        task.setResult(value);
        return task;
    }
}
