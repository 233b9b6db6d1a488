package com.google.android.gms.tasks;

/** Stand-in for Play services' Continuation: makes the next value from a finished task. */
public interface Continuation {
    Object then(Task task) throws Exception;
}
