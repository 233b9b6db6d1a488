package com.google.android.gms.tasks;

/** Stand-in for Play services' OnCompleteListener: called when a task is finished. */
public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
