/*
 * One object carries a target and a payload for several unrelated callbacks, and the int kind,
 * fixed by whichever constructor built it, picks what each entry point does. execute runs as a
 * SynchronizationGuard critical section. Kind 3 records a batch of events as sent, and every other
 * kind logs each map entry as events dropped for an invalid payload. then runs as a Task
 * continuation. Kind 5 starts a remote config fetch, kind 6 stores the last fetch status and time,
 * and every other kind handles a realtime config HTTP connection. onAcknowledgeResult ignores kind
 * and casts target and payload directly, so callers must invoke only the entry point that matches
 * the constructor used.
 */
package app.async;

import android.util.Log;

import app.billing.tasks.BillingTask;

import callbacks.AcknowledgedNotifier;

import com.android.billingclient.api.Purchase;
import com.welrovan.ioslauncher.billing.BillingDataSource;

import com.google.firebase.remoteconfig.FirebaseRemoteConfigFetchThrottledException;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigServerException;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.Set;

import com.google.android.datatransport.runtime.firebase.transport.LogEventDropped;

import org.json.JSONArray;

import purchases.AckResult;

import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Tasks;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;

/**
 * 任务操作对象，放中间传递数据。
 */
public final class TaskAction implements
        SynchronizationGuard.CriticalSection, Continuation
{

    /**
     * 目标对象，表示具体操作是由该对象做的。
     */
    public final Object target;
    /**
     * 数据对象，表示操作使用的附加数据。
     */
    public final Object payload;
    /**
     * 当前操作的种类。
     */
    public final int kind;

    /**
     * Kind 3: execute hands this iterable to the uploader's event store as successfully recorded.
     */
    public TaskAction(Uploader target,Iterable list)
    {
        this.kind = 3;
        this.target = target;
        this.payload = list;
    }

    /**
     * Kind 4: execute reaches its default branch and reads this map as String keys to Integer
     * counts.
     */
    public TaskAction(Uploader target,Map data)
    {
        this.kind = 4;
        this.target = target;
        this.payload = data;
    }

    /**
     * Kind 5: then passes this map to fetch together with the completed task.
     */
    public TaskAction(com.google.firebase.remoteconfig.internal.ConfigFetchHandler target, Map data)
    {
        this.kind = 5;
        this.target = target;
        this.payload = data;
    }

    /**
     * Kind 6: then stores this date's millisecond time as the last fetch time when the task
     * succeeded.
     */
    public TaskAction(com.google.firebase.remoteconfig.internal.ConfigFetchHandler target, Date data)
    {
        this.kind = 6;
        this.target = target;
        this.payload = data;
    }

    /**
     * @param target 目标对象
     */
    public TaskAction(com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient target, Task task) {
        // Kind 7: then reaches its default branch, which reads this task's result as an
        // HttpURLConnection.
        this.kind = 7;
        this.target = target;
        this.payload = task;
    }

    /**
     * Kind 8 pairs the billing source with the purchase that onAcknowledgeResult reads product ids
     * from.
     */
    public TaskAction(BillingDataSource target, Purchase purchase)
    {
        this.kind = 8;
        this.target = target;
        this.payload = purchase;
    }

    /**
     * 确认购买的结果回调，成功时通知每个产品。
     *
     * @param billingResult 确认的结果
     */
    public void onAcknowledgeResult(AckResult billingResult)
    {
        //!!获取目标对象和数据对象。
        final BillingDataSource target =
            (BillingDataSource)this.target;

        Purchase purchase = (Purchase)this.payload;

        //结果码是成功的，开始任务...
        if(billingResult.responseCode == 0)
        {
            // A "productIds" array in the purchase JSON takes precedence over a single
            // "productId". If neither key exists, the list stays empty and only the final
            // BillingTask is posted.
            ArrayList productIds = new ArrayList<>();
            //检查productIds。
            if(purchase.c.has("productIds")) {
                // optJSONArray returns null when the value is not an array. Because the else-if
                // was already skipped, such a purchase adds no id at all.
                JSONArray productIdsJsonArray = purchase.c.optJSONArray("productIds");
                if (productIdsJsonArray != null) {
                    for (int i = 0; i < productIdsJsonArray.length(); ++i) {
                        // optString turns a non-string element into its string form rather than
                        // skipping it.
                        productIds.add(productIdsJsonArray.optString(i));
                    }
                }
            }
            //旧式的singleton productId。
            else if(purchase.c.has("productId")) {
                productIds.add(purchase.c.optString("productId"));
            }

            //遍历处理每个产品
            for(String productId : (ArrayList<String>)productIds) {
                Log.e("BillingDataSource:BillingDataSource", "processPurchaseList acknowledge success productId:" + productId + " mListener:" + target.listeners.size());
                // Each id gets its own AcknowledgedNotifier on the UI thread. All of them are
                // posted before the single BillingTask with code 4 that follows the loop.
                target.activity.runOnUiThread(new AcknowledgedNotifier(target, productId));
            }
            target.activity.runOnUiThread(new BillingTask(
                target,4));
        }
    }

    /**
     * 执行当前种类的操作。
     *
     * @return 总是null
     */
    @Override
    public Object execute()
    {
        // Kind 3 is the only case; any other kind, including 4, takes the default branch.
        switch(this.kind)
        {
            case 3:
            {
                //!!获取目标对象。
                final Uploader target =
                        (Uploader)this.target;

                final Iterable list =
                        (Iterable)this.payload;

                target.eventStore.recordSuccess(list);
                return null;
            }
            default:
            {
                //!!获取目标对象。
                final Uploader target =
                        (Uploader)this.target;
                final Map listeners =
                        (Map)this.payload;

                // Each entry's String key names the log source and its Integer value is the
                // dropped count. A value of any other type fails the cast.
                for(Map.Entry entry : (Set<Map.Entry>)listeners.entrySet())
                {
                    //记录无效负载而被丢弃的事件。
                    target.clientHealthMetricsStore.recordLogEventDropped(
                            ((Integer)entry.getValue()).intValue(),
                            LogEventDropped.Reason.INVALID_PAYLOD,
                            (String)entry.getKey()
                    );
                }
                return null;
            }
        }
    }

    /**
     * {@inheritDoc}
     *
     * @param task the completed Task.
     * @return 下一步的任务
     */
    @Override
    public Object then(Task task)
    {
        // The outer try lets checked exceptions leave then through sneakyThrow without being
        // wrapped.
        try {
            switch(this.kind)
            {
                case 5:
                {
                    //!!获取目标对象。
                    final com.google.firebase.remoteconfig.internal.ConfigFetchHandler target =
                            (com.google.firebase.remoteconfig.internal.ConfigFetchHandler)this.target;
                    final Map activated =
                            (Map)this.payload;

                    // The completed task, zero and the map go straight to fetch, and its returned
                    // task becomes the next step of the chain.
                    return target.fetch(task, 0L, activated);
                }
                case 6:
                {
                    //!!获取目标对象。
                    final com.google.firebase.remoteconfig.internal.ConfigFetchHandler target =
                            (com.google.firebase.remoteconfig.internal.ConfigFetchHandler)this.target;
                    final Date data =
                            (Date)this.payload;

                    //记录拉取的状态。
                    final com.google.firebase.remoteconfig.internal.ConfigMetadataClient metadata = target.metadata;
                    // Status -1 with a time is written on success, 2 for a throttled fetch, and 1
                    // for any other failure. A failed task with no exception writes nothing.
                    if (task.isSuccessful()) {
                        // Each write runs under the lock held in metadata.lock.
                        synchronized (metadata.lock) {
                            metadata.prefs.edit().putInt("last_fetch_status", -1)
                                    .putLong("last_fetch_time_in_millis", data.getTime()).apply();
                        }
                    } else {
                        Exception exception = task.getException();
                        if (exception != null) {
                            if (exception instanceof FirebaseRemoteConfigFetchThrottledException) {
                                synchronized (metadata.lock) {
                                    metadata.prefs.edit().putInt("last_fetch_status", 2).apply();
                                }
                            } else {
                                synchronized (metadata.lock) {
                                    metadata.prefs.edit().putInt("last_fetch_status", 1).apply();
                                }
                            }
                        }
                    }
                    // The same task is returned, so later continuations see its outcome unchanged.
                    return task;
                }
                default:
                {
                    //!!获取目标对象和数据对象。
                    final com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient target =
                            (com.google.firebase.remoteconfig.internal.ConfigRealtimeHttpClient)this.target;
                    final Task response =
                            (Task)this.payload;

                    HttpURLConnection httpURLConnection = null;
                    Integer responseCode = null;

                    try {
                        if (!response.isSuccessful()) {
                            // Throwing here skips the status read, leaving responseCode null,
                            // which the finally block treats as retryable.
                            throw new IOException(response.getException());
                        }
                        // setRunning(true) is set before the connection is read; finally always resets it
                        // with setRunning(false).
                        target.setRunning(true);
                        httpURLConnection = (HttpURLConnection) response.getResult();
                        // getResponseCode can itself throw IOException, which also leaves
                        // responseCode null.
                        responseCode = httpURLConnection.getResponseCode();
                        // Only status 200 sets retriesRemaining to 8 and continues with the connection.
                        if (responseCode.intValue() == HttpURLConnection.HTTP_OK) {
                            synchronized (target) {
                                target.retriesRemaining = 8;
                            }
                            target.metadata.setRealtimeBackoff(0, com.google.firebase.remoteconfig.internal.ConfigMetadataClient.NO_BACKOFF_TIME);
                            target.openStream(httpURLConnection).readMessages();
                        }
                    } catch (IOException e) {
                        // The exception is only logged; whether to retry or report is decided in
                        // the finally block.
                        Log.d("FirebaseRemoteConfig",
                                "Exception connecting to real-time RC backend. Retrying the connection...",
                                e);
                    } finally {
                        // finally runs on every path, so closeConnection() gets null when the task failed before
                        // the connection was read.
                        target.closeConnection(httpURLConnection);
                        target.setRunning(false);
                        //没有响应码或响应码可重试时，记录重试时间。
                        boolean retryable = responseCode == null || target.isRetryableStatus(responseCode);
                        if (retryable) {
                            target.recordFailedStream(new Date(target.clock.currentTimeMillis()));
                        }
                        // retryable is false here, so responseCode is known to be non-null. All
                        // other cases, including 200, end in scheduleRetry().
                        if (!retryable && responseCode.intValue() != HttpURLConnection.HTTP_OK) {
                            String message = String.format("Unable to connect to the server. Try again in a few minutes. HTTP status code: %d",
                                    responseCode);
                            if (responseCode.intValue() == HttpURLConnection.HTTP_FORBIDDEN) {
                                // httpURLConnection is non-null here because a status code was
                                // read from it.
                                message = target.readErrorMessage(httpURLConnection.getErrorStream());
                            }
                            // The server exception carries the status code and message, and no
                            // retry is scheduled on this path.
                            target.notifyError(new FirebaseRemoteConfigServerException(responseCode.intValue(), message, 2));
                        } else {
                            target.scheduleRetry();
                        }
                    }
                    // The returned task always has a null result; the real outcome is reported
                    // through target.
                    return Tasks.forResult(null);
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. Its RuntimeException return type only lets the call stand
            // in a throw statement, and the original throwable is rethrown as it is.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * 不经包装地重新抛出异常。
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the generic T is erased, so nothing is checked at run time and a checked
        // exception passes without being declared.
        throw (T) thrown;
    }
}
