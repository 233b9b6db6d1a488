// Stand-in for the Google Mobile Ads SDK (not served here): the SDK's background executor.
package com.google.android.gms.internal.ads;

import android.os.AsyncTask;

import java.util.concurrent.Executor;

public class zzcbc {
    public static final Executor zzb = AsyncTask.THREAD_POOL_EXECUTOR;
}
