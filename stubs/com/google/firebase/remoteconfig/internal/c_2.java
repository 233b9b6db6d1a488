// Compile-only stand-in (written by billing for app.async.TaskAction; owned by library pieces).
// Remote config metadata: its preferences and their lock.
package com.google.firebase.remoteconfig.internal;

import android.content.SharedPreferences;

import java.util.Date;

public class c_2 {
    public static Date f = new Date(-1L);
    public SharedPreferences a;
    public final Object b = new Object();

    public void d(int retries, Date backoffEnd) {
    }
}
