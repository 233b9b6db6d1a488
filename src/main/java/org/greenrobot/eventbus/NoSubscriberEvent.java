/*
 * Gives one class many unrelated roles, chosen by the int type that each constructor sets, with
 * two untyped Object fields whose meaning depends on that type. Roles include a SQL query with
 * bind arguments, a Pair-like value when type is 4, a cross-process file lock, an upload-response
 * handler that deletes or retries queued rows, a cached settings lookup, an emoji-aware EditText
 * helper, a per-package widget and shortcut index, billing log forwarding and merged light-bar
 * flags. Each method casts the fields to what its own constructor stored. Calling a method on an
 * instance built for another type throws ClassCastException or reads the wrong data.
 */
package org.greenrobot.eventbus;

import android.appwidget.AppWidgetProviderInfo;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteException;
import android.graphics.drawable.BitmapDrawable;
import android.os.UserHandle;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LongSparseArray;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

import androidx.collection.ArrayMap;
import androidx.core.util.Pair;
import androidx.emoji2.viewsintegration.EmojiEditTextHelper;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteProgram;

import b7.k4_2;
import b7.q6_2;

import com.android.billingclient.api.AnalyticsTransport;
import com.android.billingclient.api.BillingBroadcastReceiver;
import com.android.billingclient.api.BroadcastCallback;
import com.android.launcher3.AppFilter;
import com.android.launcher3.IconCache;
import com.android.launcher3.InvariantDeviceProfile;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherAppWidgetProviderInfo;
import com.android.launcher3.Utilities;
import com.android.launcher3.WidgetPreviewLoader;
import com.android.launcher3.compat.AppWidgetManagerCompat;
import com.android.launcher3.compat.LauncherAppsCompat;
import com.android.launcher3.compat.ShortcutConfigActivityInfo;
import com.android.launcher3.model.PackageItemInfo;
import com.android.launcher3.model.WidgetItem;
import com.android.launcher3.util.ComponentKey;
import com.android.launcher3.util.MultiHashMap;
import com.android.launcher3.util.PackageUserKey;
import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import com.google.android.datatransport.runtime.backends.CreationContextFactory;
import com.google.android.datatransport.runtime.backends.MetadataBackendRegistry;
import com.google.android.gms.ads.mediation.customevent.CustomEventAdapter;
import com.google.android.gms.ads.mediation.customevent.CustomEventBannerListener;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;
import com.google.android.gms.internal.ads.zzcbf;
import com.google.android.gms.internal.ads.zzfqv;
import com.google.android.gms.internal.play_billing.AnalyticsEvent;
import com.google.android.gms.internal.play_billing.BillingLog;
import com.google.android.gms.internal.play_billing.ClientInfo;
import com.google.android.gms.internal.play_billing.LogMessage;
import com.google.android.gms.internal.play_billing.LogMessageBuilder;
import com.google.android.gms.internal.play_billing.PurchaseEvent;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;
import com.google.android.gms.measurement.internal.LocalStore;
import com.google.android.gms.measurement.internal.NetworkMonitor;
import com.google.android.gms.measurement.internal.NetworkResponseCallback;
import com.google.android.gms.measurement.internal.UploadScheduler;
import com.smarttool.iphonelauncher.R;

import f3.h_2;
import f3.m_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import javax.inject.Provider;

import r5.f1_2;

import app.ads.mediation.MediationBannerListener;
import app.ads.mediation.MediationInterstitialListener;
import app.measurement.CommandCall;
import app.measurement.CommandHandler;
import app.measurement.CommandStateCheck;
import app.measurement.GservicesCache;
import app.measurement.GservicesLoader;
import app.measurement.GservicesObserver;
import app.measurement.MeasurementCallback;
import app.measurement.Scope;
import app.measurement.ScriptValue;
import app.measurement.ValueLookup;
import app.measurement.a0_2;
import app.measurement.b0_2;
import app.measurement.t_2;
import app.measurement.v_2;
import app.measurement.w_2;
import app.measurement.x_2;

public class NoSubscriberEvent implements SupportSQLiteQuery, ResourceEncoder, Provider, zzcbf, CustomEventBannerListener, CustomEventInterstitialListener, ValueLookup, NetworkResponseCallback {

    // Selects which of the merged behaviours this instance provides.
    public int type;

    /**
     * First role-specific value. Examples: a MultiHashMap for type 8, the Window for type 9, the
     * SQL string for type 3, the FileChannel for type 26.
     */
    public Object eventBus;
    /**
     * Second role-specific value. Examples: the bind-argument array for type 3, the FileLock for
     * type 26, the int[4] light-bar slots for type 9, the lazily created app filter for type 8.
     */
    public Object originalEvent;

    /**
     * Fills fields only for types 8, 10, 12, 14 and 19; any other value leaves both fields null.
     */
    public NoSubscriberEvent(int type) {
        this.type = type;
        if (type == 8) {
            this.eventBus = new MultiHashMap<>();
        } else if (type == 10) {
            // Type 10 keeps two separate job maps, and getJobMap picks one by its flag.
            this.eventBus = new HashMap<>();
            this.originalEvent = new HashMap<>();
        } else if (type == 12) {
            this.eventBus = new AtomicReference<>();
            this.originalEvent = new ArrayMap<>();
        } else if (type == 14) {
            this.eventBus = new ConcurrentHashMap<>();
            this.originalEvent = new AtomicInteger(0);
        } else if (type == 19) {
            this.eventBus = new HashMap<>();
            // For type 19, eventBus is the command table that registerHandler fills, and this
            // handler is the fallback that handleRequest uses for unknown names. Handlers
            // registered later overwrite earlier ones that share a command number.
            this.originalEvent = new t_2(1);
            registerHandler(new t_2(0));
            registerHandler(new v_2(0));
            registerHandler(new w_2());
            registerHandler(new x_2());
            registerHandler(new a0_2());
            registerHandler(new b0_2());
            registerHandler(new v_2(1));
        }
    }

    /**
     * Type 27 stores a synchronized HashMap, so that map's single calls are serialized across
     * threads.
     */
    public NoSubscriberEvent(y8.a_2 source) {
        this.type = 27;
        this.originalEvent = Collections.synchronizedMap(new HashMap());
        this.eventBus = source;
    }

    // Opens the named file in the app's files dir and blocks until an exclusive lock is held; returns null on failure.
    public static NoSubscriberEvent acquireLock(Context context, String fileName) {
        FileChannel channel = null;
        FileLock lock = null;
        try {
            channel = new RandomAccessFile(new File(context.getFilesDir(), fileName), "rw").getChannel();
            // FileChannel.lock() blocks until no other process holds a lock on the file. An
            // OverlappingFileLockException means this JVM already holds an overlapping lock on it.
            lock = channel.lock();
            // The returned type 26 instance owns both the channel and the lock, and the caller
            // must call release() to free them.
            return new NoSubscriberEvent(channel, lock);
        } catch (IOException | Error | OverlappingFileLockException e) {
            Log.e("CrossProcessLock", "encountered error while creating and acquiring the lock, ignoring", e);
            // On failure, what was opened is undone (lock first, then channel), and secondary
            // IOExceptions are ignored, so a null return leaves neither open.
            if (lock != null) {
                try {
                    lock.release();
                } catch (IOException ignored) {
                }
            }
            if (channel != null) {
                try {
                    channel.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    /**
     * Type 24 upload callback; originalEvent is the UploadScheduler. It must run on the
     * scheduler's worker thread after initialization, since both checks come before any state is
     * touched.
     */
    @Override
    public void onResponse(String name, int responseCode, Throwable error, byte[] response, Map headers) {
        UploadScheduler service = (UploadScheduler) this.originalEvent;
        String key = (String) this.eventBus;
        service.getWorker().checkOnWorkerThread();
        service.checkInitialized();
        try {
            // A null body becomes an empty array, so the success log can report its length as 0.
            if (response == null) {
                response = new byte[0];
            }
            List rowIds = service.uploadingRowIds;
            Objects.requireNonNull(rowIds, "null reference");
            // The pending row ids are taken and cleared before the response is examined, so a
            // later callback finds none. A null list throws here, but the outer finally still
            // resets uploading and calls finishUpload().
            service.uploadingRowIds = null;
            // Only 200, or 204 with no error, counts as success; every other code, or any non-null
            // error, takes a retry path that hands the rows back to store.retry.
            if (responseCode != 200) {
                // Example: 204 skips to the success checks; 404 or 500 logs, stamps lastFailure,
                // hands the rows back to the store and reschedules before returning.
                if (responseCode != 204) {
                    service.getLogger().verbose.log("Network upload failed. Will retry later. code, error", Integer.valueOf(responseCode), error);
                    service.stamps.lastFailure.set(service.getClock().currentTimeMillis());
                    // 503 and 429 also record the time in service.stamps.backoff, on top of the
                    // failure time that every failed upload stores in service.stamps.lastFailure.
                    if (responseCode == 503 || responseCode == 429) {
                        service.stamps.backoff.set(service.getClock().currentTimeMillis());
                    }
                    LocalStore store = service.store;
                    UploadScheduler.requireCreated(store);
                    store.retry(rowIds);
                    service.scheduleUpload();
                    return;
                }
                responseCode = 204;
            }
            if (error == null) {
                try {
                    // Success first records lastSuccess and zeroes lastFailure, then reschedules,
                    // and only then deletes the uploaded rows.
                    service.stamps.lastSuccess.set(service.getClock().currentTimeMillis());
                    service.stamps.lastFailure.set(0L);
                    service.scheduleUpload();
                    service.getLogger().verbose.log("Successful upload. Got network response. code, size", Integer.valueOf(responseCode), Integer.valueOf(response.length));
                    LocalStore store = service.store;
                    UploadScheduler.requireCreated(store);
                    store.beginTransaction();
                    // beginTransaction, setTransactionSuccessful and endTransaction bracket the
                    // deletes: setTransactionSuccessful runs only after every row succeeded or was
                    // tolerated, while endTransaction runs in the finally even when a delete
                    // throws.
                    try {
                        // Rows are deleted one at a time in list order, inside the single
                        // transaction opened above.
                        for (Long rowId : (List<Long>) rowIds) {
                            try {
                                LocalStore rowStore = service.store;
                                UploadScheduler.requireCreated(rowStore);
                                long longValue = rowId.longValue();
                                rowStore.checkOnWorkerThread();
                                rowStore.checkInitialized();
                                try {
                                    // The delete must remove exactly one row. A count of 0, for
                                    // example a row already gone, is turned into a SQLiteException
                                    // and handled like a real database error.
                                    if (rowStore.getDatabase().delete("queue", "rowid=?", new String[]{String.valueOf(longValue)}) != 1) {
                                        throw new SQLiteException("Deleted fewer rows from queue than expected");
                                    }
                                } catch (SQLiteException deleteError) {
                                    rowStore.service.getLogger().error.log("Failed to delete a bundle in a queue table", deleteError);
                                    throw deleteError;
                                }
                            } catch (SQLiteException rowError) {
                                List toleratedIds = service.toleratedRowIds;
                                // A failed delete is tolerated only for a row id listed in
                                // service.toleratedRowIds; any other failure leaves the loop and
                                // reaches the outer catch, which pauses uploads by storing the
                                // current time in service.uploadPauseTime.
                                if (toleratedIds == null || !toleratedIds.contains(rowId)) {
                                    throw rowError;
                                }
                            }
                        }
                        LocalStore commitStore = service.store;
                        UploadScheduler.requireCreated(commitStore);
                        commitStore.setTransactionSuccessful();
                    } finally {
                        LocalStore endStore = service.store;
                        UploadScheduler.requireCreated(endStore);
                        endStore.endTransaction();
                    }
                    // toleratedRowIds is cleared only when the transaction block ends without an
                    // exception. On a database error it stays as it was.
                    service.toleratedRowIds = null;
                    NetworkMonitor network = service.network;
                    UploadScheduler.requireCreated(network);
                    // If the network check or hasMoreData() fails, z is set to -1 and
                    // scheduleUpload() runs; otherwise startUpload() is called right away.
                    if (!network.isNetworkConnected() || !service.hasMoreData()) {
                        service.z = -1L;
                        service.scheduleUpload();
                    } else {
                        service.startUpload();
                    }
                    // uploadPauseTime returns to 0 only on this path; the catch below sets it to
                    // elapsedRealtime instead.
                    service.uploadPauseTime = 0L;
                } catch (SQLiteException databaseError) {
                    service.getLogger().error.log("Database error while trying to delete uploaded bundles", databaseError);
                    service.uploadPauseTime = service.getClock().elapsedRealtime();
                    service.getLogger().verbose.log("Disable upload, time", Long.valueOf(service.uploadPauseTime));
                }
                return;
            }
            // Reached for 200 or 204 with a non-null error, and handled the same way as a failing
            // status code.
            service.getLogger().verbose.log("Network upload failed. Will retry later. code, error", Integer.valueOf(responseCode), error);
            service.stamps.lastFailure.set(service.getClock().currentTimeMillis());
            if (responseCode == 503 || responseCode == 429) {
                service.stamps.backoff.set(service.getClock().currentTimeMillis());
            }
            LocalStore store = service.store;
            UploadScheduler.requireCreated(store);
            store.retry(rowIds);
            service.scheduleUpload();
        } finally {
            // The retry branch's early return and the success path's return also pass through
            // here.
            service.uploading = false;
            service.finishUpload();
        }
    }

    /**
     * Type 24: onResponse reads the scheduler from originalEvent.
     */
    public NoSubscriberEvent(UploadScheduler service, String key) {
        this.type = 24;
        this.originalEvent = service;
        this.eventBus = key;
    }

    public NoSubscriberEvent(AppMeasurementDynamiteService appMeasurementDynamiteService, MeasurementCallback callback) {
        this.type = 25;
        this.originalEvent = appMeasurementDynamiteService;
        this.eventBus = callback;
    }

    /**
     * Type 26, built by acquireLock: release() reads the lock from originalEvent and the channel
     * from eventBus.
     */
    public NoSubscriberEvent(FileChannel fileChannel, FileLock fileLock) {
        this.type = 26;
        this.eventBus = fileChannel;
        this.originalEvent = fileLock;
    }

    /**
     * Type 20: lookup() reads the loader from eventBus and the setting key from originalEvent.
     */
    public NoSubscriberEvent(GservicesLoader source, String key) {
        this.type = 20;
        this.eventBus = source;
        this.originalEvent = key;
    }

    public NoSubscriberEvent(EventBus owner, Object value) {
        this.type = 0;
        this.eventBus = owner;
        this.originalEvent = value;
    }

    public NoSubscriberEvent(CustomEventAdapter customEventAdapter, MediationInterstitialListener listener) {
        this.type = 17;
        this.eventBus = customEventAdapter;
        this.originalEvent = listener;
    }

    /**
     * Types 16 and 17 differ only in which kind of mediation listener is held in originalEvent.
     */
    public NoSubscriberEvent(CustomEventAdapter customEventAdapter, MediationBannerListener listener) {
        this.type = 16;
        this.eventBus = customEventAdapter;
        this.originalEvent = listener;
    }

    /**
     * Type 11, used by encode and getEncodeStrategy: the pool rewraps drawable bitmaps and the
     * encoder does the actual writing.
     */
    public NoSubscriberEvent(BitmapPool bitmapPool, ResourceEncoder encoder) {
        this.type = 11;
        this.eventBus = bitmapPool;
        this.originalEvent = encoder;
    }

    public NoSubscriberEvent(k4_2 owner, String key) {
        this.type = 21;
        this.originalEvent = owner;
        this.eventBus = key;
    }

    public NoSubscriberEvent(q6_2 owner) {
        this.type = 22;
        this.originalEvent = owner;
    }

    /**
     * Type 13: get() pulls from both providers on each call rather than caching them here.
     */
    public NoSubscriberEvent(Provider contextProvider, Provider configProvider) {
        this.type = 13;
        this.eventBus = contextProvider;
        this.originalEvent = configProvider;
    }

    /**
     * Type 1: the emoji helper is created once and reused by filterKeyListener,
     * onCreateInputConnection and setEnabled. readAttributes needs the EditText itself for its
     * Context.
     */
    public NoSubscriberEvent(EditText editText) {
        this.type = 1;
        this.eventBus = editText;
        this.originalEvent = new EmojiEditTextHelper(editText, false);
    }

    /**
     * Type 9: four request slots all start at 0, so no slot changes any flag until updateUiState
     * sets it.
     */
    public NoSubscriberEvent(Window window) {
        this.type = 9;
        this.originalEvent = new int[4];
        this.eventBus = window;
    }

    /**
     * Type 5: logEvent and logPurchase attach this client info when it is non-null and send
     * through the transport created here.
     */
    public NoSubscriberEvent(Context context, ClientInfo info) {
        this.type = 5;
        this.originalEvent = new AnalyticsTransport(context);
        this.eventBus = info;
    }

    /**
     * Type 3: getSql returns the query and bindTo binds the array; a null array binds nothing.
     */
    public NoSubscriberEvent(String query, Object[] bindArgs) {
        this.type = 3;
        this.eventBus = query;
        this.originalEvent = bindArgs;
    }

    /**
     * Only 23 is kept as the type. Then originalEvent stays null, so getValues() returns null for
     * such an instance.
     */
    public NoSubscriberEvent(String name, int type) {
        if (type != 23) {
            // Any other type falls back to a query without bind arguments.
            this.type = 3;
            this.eventBus = name;
            this.originalEvent = null;
            return;
        }
        this.type = type;
        this.eventBus = name;
    }

    public NoSubscriberEvent(String name, Map values) {
        this.type = 23;
        this.eventBus = name;
        this.originalEvent = values;
    }

    public NoSubscriberEvent(h_2 result, List items) {
        this.type = 6;
        this.eventBus = items;
        this.originalEvent = result;
    }

    /**
     * The receiver is given this instance while the constructor is still running, so it holds a
     * reference back to its owner from the start.
     */
    public NoSubscriberEvent(Context context, m_2 listener, BroadcastCallback callback, NoSubscriberEvent logger) {
        this.type = 7;
        this.eventBus = context;
        this.originalEvent = new BillingBroadcastReceiver(this, listener, callback, logger);
    }

    /**
     * Type 15: zza passes the stored Context and string, plus its own argument, to f1_2.j.
     */
    public NoSubscriberEvent(Context context, String value) {
        this.type = 15;
        this.eventBus = context;
        this.originalEvent = value;
    }

    /**
     * Type 28 keeps the Context and its PackageManager. Every other type needs a non-null context
     * and stores its Resources plus the package that owns the Play services string resource, which
     * getString uses to resolve names.
     */
    public NoSubscriberEvent(Context context, int type) {
        this.type = type;
        if (type != 28) {
            Objects.requireNonNull(context, "null reference");
            Resources resources = context.getResources();
            this.eventBus = resources;
            this.originalEvent = resources.getResourcePackageName(R.string.common_google_play_services_unknown_issue);
        } else {
            this.eventBus = context;
            this.originalEvent = context.getPackageManager();
        }
    }

    /**
     * Unwraps the drawable's Bitmap, rewraps it as a BitmapResource tied to the pool in eventBus,
     * and delegates to the encoder in originalEvent. A resource that is not a BitmapDrawable
     * throws ClassCastException.
     */
    @Override
    public boolean encode(Object data, File file, Options options) {
        Resource resource = (Resource) data;
        return ((ResourceEncoder) this.originalEvent).encode(new BitmapResource(((BitmapDrawable) resource.get()).getBitmap(), (BitmapPool) this.eventBus), file, options);
    }

    /**
     * Delegates unchanged, so the reported strategy always matches the wrapped encoder's.
     */
    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        return ((ResourceEncoder) this.originalEvent).getEncodeStrategy(options);
    }

    @Override
    public Object get() {
        // A new MetadataBackendRegistry is built on every call from the current values of both
        // providers.
        Context context = (Context) ((Provider) this.eventBus).get();
        // The second provider must yield a CreationContextFactory, or the cast throws.
        Object config = ((Provider) this.originalEvent).get();
        return new MetadataBackendRegistry(context, (CreationContextFactory) config);
    }

    /**
     * For type 4, this equals any Pair whose first equals originalEvent and whose second equals
     * eventBus, with two nulls counting as equal. Another NoSubscriberEvent is not equal because
     * it is not a Pair. Other types use identity.
     */
    @Override
    public boolean equals(Object other) {
        switch (this.type) {
            case 4:
                if (!(other instanceof Pair)) {
                    return false;
                }
                Pair pair = (Pair) other;
                Object otherFirst = pair.first;
                Object first = this.originalEvent;
                // The reference check comes first, so two nulls, or the same object, match without
                // calling equals.
                if (otherFirst != first && (otherFirst == null || !otherFirst.equals(first))) {
                    return false;
                }
                Object otherSecond = pair.second;
                Object second = this.eventBus;
                return otherSecond == second || (otherSecond != null && otherSecond.equals(second));
            default:
                return super.equals(other);
        }
    }

    /**
     * For type 4 this is the XOR of both hashes with null as 0, matching the Pair-style equality
     * above. For example, hashes 6 and 3 give 6 ^ 3 = 5.
     */
    @Override
    public int hashCode() {
        switch (this.type) {
            case 4:
                Object first = this.originalEvent;
                int secondHash = 0;
                int firstHash = first == null ? 0 : first.hashCode();
                Object second = this.eventBus;
                if (second != null) {
                    secondHash = second.hashCode();
                }
                return firstHash ^ secondHash;
            default:
                return super.hashCode();
        }
    }

    /**
     * Type 10: true selects the map in originalEvent and false the one in eventBus. The two maps
     * stay separate, so a job put in one is not seen through the other.
     */
    public Map<Key, m3.m_2<?>> getJobMap(boolean onlyRetrieveFromCache) {
        return (Map) (onlyRetrieveFromCache ? this.originalEvent : this.eventBus);
    }

    /**
     * Holds for type 3 instances, including those made by the (String, int) constructor with a
     * type other than 23.
     */
    @Override
    public String getSql() {
        return (String) this.eventBus;
    }

    /**
     * Binds arguments to 1-based SQLite positions: index is incremented before binding, so
     * bindArgs[0] goes to ?1. Example: {null, 5, "a"} binds NULL at 1, long 5 at 2 and the string
     * a at 3.
     */
    @Override
    public void bindTo(SupportSQLiteProgram program) {
        Object[] bindArgs = (Object[]) this.originalEvent;
        if (bindArgs != null) {
            int length = bindArgs.length;
            int index = 0;
            while (index < length) {
                Object arg = bindArgs[index];
                index++;
                // The program is cast to FrameworkSQLiteProgram, so any other SupportSQLiteProgram
                // implementation throws ClassCastException.
                if (arg == null) {
                    ((FrameworkSQLiteProgram) program).bindNull(index);
                } else if (arg instanceof byte[]) {
                    ((FrameworkSQLiteProgram) program).bindBlob(index, (byte[]) arg);
                } else if (arg instanceof Float) {
                    ((FrameworkSQLiteProgram) program).bindDouble(index, ((Float) arg).floatValue());
                } else if (arg instanceof Double) {
                    ((FrameworkSQLiteProgram) program).bindDouble(index, ((Double) arg).doubleValue());
                } else {
                    // Floats widen to double, and ints, shorts and bytes widen to long. A Boolean
                    // binds as 1 for true and 0 for false through this value.
                    long value = 1;
                    if (arg instanceof Long) {
                        ((FrameworkSQLiteProgram) program).bindLong(index, ((Long) arg).longValue());
                    } else if (arg instanceof Integer) {
                        ((FrameworkSQLiteProgram) program).bindLong(index, ((Integer) arg).intValue());
                    } else if (arg instanceof Short) {
                        ((FrameworkSQLiteProgram) program).bindLong(index, ((Short) arg).shortValue());
                    } else if (arg instanceof Byte) {
                        ((FrameworkSQLiteProgram) program).bindLong(index, ((Byte) arg).byteValue());
                    } else if (arg instanceof String) {
                        ((FrameworkSQLiteProgram) program).bindString(index, (String) arg);
                    } else if (arg instanceof Boolean) {
                        if (!((Boolean) arg).booleanValue()) {
                            value = 0;
                        }
                        ((FrameworkSQLiteProgram) program).bindLong(index, value);
                    } else {
                        // Any other type, such as a Character or a List, stops binding with
                        // IllegalArgumentException, and the arguments before it stay bound.
                        StringBuilder message = new StringBuilder("Cannot bind ");
                        message.append(arg);
                        message.append(" at index ");
                        message.append(index);
                        message.append(" Supported types: null, byte[], float, double, long, int, short, byte, string");
                        throw new IllegalArgumentException(message.toString());
                    }
                }
            }
        }
    }

    /**
     * For type 4 this prints originalEvent and then eventBus. For example, fields "a" and null
     * give Pair{a null}.
     */
    @Override
    public String toString() {
        switch (this.type) {
            case 4:
                StringBuilder builder = new StringBuilder("Pair{");
                builder.append(String.valueOf(this.originalEvent));
                builder.append(" ");
                builder.append(String.valueOf(this.eventBus));
                builder.append("}");
                return builder.toString();
            default:
                return super.toString();
        }
    }

    /**
     * Type 19 dispatch: a command call goes to the handler registered under its name, or else to
     * the fallback handler in originalEvent. registerHandler keys by the decimal command number,
     * so only a name such as "12" can match a registered handler.
     */
    public ScriptValue handleRequest(Scope scope, ScriptValue request) {
        CommandStateCheck.check(scope);
        // Requests that are not a CommandCall are returned unchanged, after CommandStateCheck.check
        // has still been called with the scope.
        if (request instanceof CommandCall) {
            CommandCall call = (CommandCall) request;
            ArrayList arguments = call.arguments;
            String name = call.name;
            Map handlers = (Map) this.eventBus;
            return (handlers.containsKey(name) ? (CommandHandler) handlers.get(name) : (t_2) this.originalEvent).evaluate(name, scope, arguments);
        }
        return request;
    }

    /**
     * Builds a message with the client info, skipped when null, and the event, calling copyOnWrite
     * before each change to the builder's message. Any Throwable, including Errors, is caught and
     * only logged.
     */
    public void logEvent(AnalyticsEvent analyticsEvent) {
        try {
            LogMessageBuilder builder = LogMessage.newBuilder();
            ClientInfo info = (ClientInfo) this.eventBus;
            if (info != null) {
                builder.copyOnWrite();
                LogMessage.setClientInfo((LogMessage) builder.message, info);
            }
            builder.copyOnWrite();
            LogMessage.setEvent((LogMessage) builder.message, analyticsEvent);
            ((AnalyticsTransport) this.originalEvent).send((LogMessage) builder.build());
        } catch (Throwable ignored) {
            BillingLog.logError("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Same pattern as logEvent, but it sets the purchase field instead of the event.
     */
    public void logPurchase(PurchaseEvent purchaseEvent) {
        try {
            LogMessageBuilder builder = LogMessage.newBuilder();
            ClientInfo info = (ClientInfo) this.eventBus;
            if (info != null) {
                builder.copyOnWrite();
                LogMessage.setClientInfo((LogMessage) builder.message, info);
            }
            builder.copyOnWrite();
            LogMessage.setPurchase((LogMessage) builder.message, purchaseEvent);
            ((AnalyticsTransport) this.originalEvent).send((LogMessage) builder.build());
        } catch (Throwable ignored) {
            BillingLog.logError("BillingLogger", "Unable to log.");
        }
    }

    /**
     * Number-only key listeners pass through unwrapped; every other listener goes through the
     * emoji helper.
     */
    public KeyListener filterKeyListener(KeyListener listener) {
        return !(listener instanceof NumberKeyListener) ? ((EmojiEditTextHelper) this.originalEvent).helper.getKeyListener(listener) : listener;
    }

    /**
     * requireNonNull fails fast when this instance holds no helper. A null connection then returns
     * null without reaching the helper.
     */
    public InputConnection onCreateInputConnection(InputConnection inputConnection, EditorInfo editorInfo) {
        EmojiEditTextHelper emojiHelper = (EmojiEditTextHelper) this.originalEvent;
        Objects.requireNonNull(emojiHelper);
        if (inputConnection == null) {
            return null;
        }
        return emojiHelper.helper.onCreateInputConnection(inputConnection, editorInfo);
    }

    public void setEnabled(boolean enabled) {
        ((EmojiEditTextHelper) this.originalEvent).helper.setEnabled(enabled);
    }

    /**
     * Reads one boolean from the EditText's styled attributes, defaulting to true when absent, and
     * applies it through setEnabled. The TypedArray is recycled in finally even if reading throws.
     */
    public void readAttributes(AttributeSet attributeSet, int defStyleAttr) {
        boolean enabled;
        EditText editText = (EditText) this.eventBus;
        TypedArray typedArray = editText.getContext().obtainStyledAttributes(attributeSet, e.f_2.i, defStyleAttr, 0);
        try {
            enabled = typedArray.hasValue(14) ? typedArray.getBoolean(14, true) : true;
        } finally {
            typedArray.recycle();
        }
        setEnabled(enabled);
    }

    /**
     * Rebuilds the widget and shortcut items for one package and user, or for everything when
     * packageUserKey is null, and stores them through setWidgetsAndShortcuts. It then prunes
     * preview cache rows whose package no longer offers items or whose version or update time
     * changed.
     */
    public void update(LauncherAppState launcherAppState, PackageUserKey packageUserKey) {
        Context context = launcherAppState.mContext;
        ArrayList<WidgetItem> widgetItems = new ArrayList<>();
        try {
            PackageManager packageManager = context.getPackageManager();
            InvariantDeviceProfile invariantDeviceProfile = launcherAppState.mInvariantDeviceProfile;
            for (AppWidgetProviderInfo appWidgetProviderInfo : AppWidgetManagerCompat.getInstance(context).getAllProviders(packageUserKey)) {
                widgetItems.add(new WidgetItem(LauncherAppWidgetProviderInfo.fromProviderInfo(context, appWidgetProviderInfo), packageManager, invariantDeviceProfile));
            }
            for (ShortcutConfigActivityInfo shortcutConfigActivityInfo : LauncherAppsCompat.getInstance(context).getCustomShortcutActivityList(packageUserKey)) {
                widgetItems.add(new WidgetItem(shortcutConfigActivityInfo));
            }
            setWidgetsAndShortcuts(widgetItems, launcherAppState, packageUserKey);
        } catch (Exception e) {
            // A binder size error is swallowed. setWidgetsAndShortcuts may then not have run, and
            // pruning below works from whatever items were collected.
            if (!Utilities.isBinderSizeError(e)) {
                throw e;
            }
        }
        WidgetPreviewLoader widgetPreviewLoader = launcherAppState.mWidgetCache;
        Objects.requireNonNull(widgetPreviewLoader);
        // Maps each user serial to the packages that still offer items. Cached rows outside this
        // map become stale.
        LongSparseArray<Set<String>> validPackages = new LongSparseArray<>();
        Iterator it = widgetItems.iterator();
        while (it.hasNext()) {
            ComponentKey componentKey = (ComponentKey) it.next();
            long userSerial = widgetPreviewLoader.mUserManager.getSerialNumberForUser(componentKey.user);
            Set<String> packages = validPackages.get(userSerial);
            if (packages == null) {
                packages = new HashSet<>();
                validPackages.put(userSerial, packages);
            }
            packages.add(componentKey.componentName.getPackageName());
        }
        LongSparseArray<Set<String>> packagesToDelete = new LongSparseArray<>();
        long passedUserSerial;
        if (packageUserKey == null) {
            // passedUserSerial is compared only when a key is given, so 0 here is never matched
            // against rows.
            passedUserSerial = 0L;
        } else {
            passedUserSerial = widgetPreviewLoader.mUserManager.getSerialNumberForUser(packageUserKey.mUser);
        }
        Cursor cursor = null;
        try {
            cursor = widgetPreviewLoader.mDb.query(new String[]{"profileId", "packageName", "lastUpdated", "version"}, null, null);
            while (cursor.moveToNext()) {
                long profileId = cursor.getLong(0);
                String packageName = cursor.getString(1);
                long lastUpdated = cursor.getLong(2);
                long version = cursor.getLong(3);
                // A row is examined when no key is given, or when both its package and user serial
                // match the key.
                if (packageUserKey == null || (packageName.equals(packageUserKey.mPackageName) && profileId == passedUserSerial)) {
                    Set<String> packages = validPackages.get(profileId);
                    if (packages != null && packages.contains(packageName)) {
                        long[] packageVersion = widgetPreviewLoader.getPackageVersion(packageName);
                        // getPackageVersion gives version at [0] and lastUpdated at [1], and a row
                        // is kept only when both match. For example, stored version 5 against
                        // installed version 6 marks the row stale.
                        if (packageVersion[0] == version && packageVersion[1] == lastUpdated) {
                            // Preview is still current.
                            continue;
                        }
                    }
                    Set<String> stalePackages = packagesToDelete.get(profileId);
                    if (stalePackages == null) {
                        stalePackages = new HashSet();
                        packagesToDelete.put(profileId, stalePackages);
                    }
                    stalePackages.add(packageName);
                }
            }
            // Deletion runs only after the scan is complete, once per stale package under each
            // user serial.
            for (int index = 0; index < packagesToDelete.size(); index++) {
                long profileId = packagesToDelete.keyAt(index);
                widgetPreviewLoader.mUserManager.getUserForSerialNumber(profileId);
                Iterator packageIterator = ((HashSet) packagesToDelete.valueAt(index)).iterator();
                while (packageIterator.hasNext()) {
                    widgetPreviewLoader.removePackage((String) packageIterator.next(), profileId);
                }
            }
        } catch (SQLException e) {
            // A database error is logged and pruning stops at that point; the cursor is still
            // closed in finally.
            Log.e("WidgetPreviewLoader", "Error updating widget previews", e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Type 8: updates the package-to-items MultiHashMap in eventBus. With a key, only that
     * package's entry changes: its items for that user are removed and its PackageItemInfo is
     * reused. Without a key the whole map is cleared. It is synchronized so rebuilds do not
     * interleave on the shared map.
     */
    public synchronized void setWidgetsAndShortcuts(ArrayList<WidgetItem> widgetItems, LauncherAppState launcherAppState, PackageUserKey packageUserKey) {
        PackageItemInfo packageItemInfo;
        HashMap packageInfos = new HashMap();
        if (packageUserKey != null) {
            Iterator it = ((MultiHashMap) this.eventBus).keySet().iterator();
            while (true) {
                if (!it.hasNext()) {
                    packageItemInfo = null;
                    break;
                }
                PackageItemInfo candidate = (PackageItemInfo) it.next();
                // Takes the first entry with a matching package name, whatever its user.
                if (candidate.packageName.equals(packageUserKey.mPackageName)) {
                    packageItemInfo = candidate;
                    break;
                }
            }
            if (packageItemInfo != null) {
                packageInfos.put(packageItemInfo.packageName, packageItemInfo);
                ArrayList widgets = (ArrayList) ((MultiHashMap) this.eventBus).get(packageItemInfo);
                Iterator widgetIterator = widgets.iterator();
                while (widgetIterator.hasNext()) {
                    ComponentKey componentKey = (ComponentKey) widgetIterator.next();
                    if (componentKey.componentName.getPackageName().equals(packageUserKey.mPackageName) && componentKey.user.equals(packageUserKey.mUser)) {
                        // Items of the same package under another user are kept.
                        widgetIterator.remove();
                    }
                }
            }
        } else {
            ((MultiHashMap) this.eventBus).clear();
        }
        InvariantDeviceProfile invariantDeviceProfile = launcherAppState.mInvariantDeviceProfile;
        UserHandle myUserHandle = android.os.Process.myUserHandle();
        Iterator itemIterator = widgetItems.iterator();
        while (itemIterator.hasNext()) {
            WidgetItem widgetItem = (WidgetItem) itemIterator.next();
            LauncherAppWidgetProviderInfo widgetInfo = widgetItem.widgetInfo;
            // Skip widgets whose minimum span does not fit the grid.
            if (widgetInfo == null || !(Math.min(widgetInfo.spanX, widgetInfo.minSpanX) > invariantDeviceProfile.numColumns || Math.min(widgetInfo.spanY, widgetInfo.minSpanY) > invariantDeviceProfile.numRows)) {
                // The app filter is created on first need and cached in originalEvent.
                // requireNonNull throws if it could not be created.
                if (this.originalEvent == null) {
                    this.originalEvent = Utilities.getOverrideObject(AppFilter.class, launcherAppState.mContext, R.string.app_filter_class);
                }
                Objects.requireNonNull(this.originalEvent);
                String packageName = widgetItem.componentName.getPackageName();
                PackageItemInfo packageInfo = (PackageItemInfo) packageInfos.get(packageName);
                // Keeps one PackageItemInfo per package name in this pass. An existing one whose
                // user is not this process's user takes the current item's user.
                if (packageInfo == null) {
                    packageInfo = new PackageItemInfo(packageName);
                    packageInfo.user = widgetItem.user;
                    packageInfos.put(packageName, packageInfo);
                } else if (!myUserHandle.equals(packageInfo.user)) {
                    packageInfo.user = widgetItem.user;
                }
                ((MultiHashMap) this.eventBus).addToList(packageInfo, widgetItem);
            }
        }
        // Titles and icons are loaded only for packages touched in this call, after the map is
        // updated.
        IconCache iconCache = launcherAppState.mIconCache;
        Iterator infoIterator = packageInfos.values().iterator();
        while (infoIterator.hasNext()) {
            iconCache.getTitleAndIconForApp((PackageItemInfo) infoIterator.next(), true);
        }
    }

    /**
     * Registers the handler under the decimal string of each command number it lists, so number 7
     * becomes key "7". A later registration with the same number replaces the earlier one.
     */
    public void registerHandler(CommandHandler handler) {
        for (com.google.android.gms.internal.measurement.ScriptCommand command : (List<com.google.android.gms.internal.measurement.ScriptCommand>) handler.commands) {
            String key = Integer.valueOf(command.number).toString();
            ((Map) this.eventBus).put(key, handler);
        }
    }

    /**
     * Reads one string setting through a process-wide cache. The first call creates the cache and
     * registers a content observer, and later calls clear every typed cache once the observer has
     * flagged a change. A key already present in strings returns without a query.
     */
    @Override
    public Object lookup() {
        GservicesLoader source = (GservicesLoader) this.eventBus;
        String key = (String) this.originalEvent;
        ContentResolver contentResolver = source.context.getContentResolver();
        Object cacheVersion;
        synchronized (GservicesCache.class) {
            if (GservicesCache.strings == null) {
                GservicesCache.invalidated.set(false);
                GservicesCache.strings = new HashMap<>(16, 1.0F);
                GservicesCache.version = new Object();
                contentResolver.registerContentObserver(GservicesCache.CONTENT_URI, true, new GservicesObserver());
            } else if (GservicesCache.invalidated.getAndSet(false)) {
                // The content changed since the last read: drop all cached values.
                GservicesCache.strings.clear();
                GservicesCache.booleans.clear();
                GservicesCache.ints.clear();
                GservicesCache.longs.clear();
                GservicesCache.floats.clear();
                GservicesCache.version = new Object();
            }
            // The cache generation is captured inside the lock and passed to putString with the
            // result. The content query itself runs outside the lock.
            cacheVersion = GservicesCache.version;
            if (GservicesCache.strings.containsKey(key)) {
                return GservicesCache.strings.get(key);
            }
        }
        Cursor cursor = contentResolver.query(GservicesCache.CONTENT_URI, null, null, new String[]{key}, null);
        // A null cursor returns null without caching, so the next call queries again.
        if (cursor == null) {
            return null;
        }
        String value;
        try {
            if (!cursor.moveToFirst()) {
                // A missing row is cached as null, so that key is answered from the cache
                // afterwards.
                GservicesCache.putString(cacheVersion, key, null);
                return null;
            }
            // The value is read from column 1 of the first row, before the cursor is closed in
            // finally.
            value = cursor.getString(1);
        } finally {
            cursor.close();
        }
        if (value != null && value.equals(null)) {
            value = null;
        }
        GservicesCache.putString(cacheVersion, key, value);
        return value;
    }

    /**
     * Type 15: forwards the stored Context and string with the given value, and reports true
     * whatever that call does.
     */
    @Override
    public boolean zza(String value) {
        zzfqv handler = f1_2.k;
        f1_2 util = o5.q_2.C.c;
        f1_2.j((Context) this.eventBus, (String) this.originalEvent, value);
        return true;
    }

    /**
     * Resolves a string resource by name in the package captured at construction. An unknown name
     * gives identifier 0 and returns null instead of throwing.
     */
    public String getString(String name) {
        int identifier = ((Resources) this.eventBus).getIdentifier(name, "string", (String) this.originalEvent);
        if (identifier == 0) {
            return null;
        }
        return ((Resources) this.eventBus).getString(identifier);
    }

    /**
     * Releases the lock before closing the channel. An IOException from either is only logged, and
     * if release throws, the close is not reached.
     */
    public void release() {
        try {
            ((FileLock) this.originalEvent).release();
            ((FileChannel) this.eventBus).close();
        } catch (IOException e) {
            Log.e("CrossProcessLock", "encountered error while releasing, ignoring", e);
        }
    }

    /**
     * Type 23 accessor: the name kept in eventBus.
     */
    public String getName() {
        return (String) this.eventBus;
    }

    /**
     * Type 23 accessor: the values map, or null when built with the (String, int) constructor.
     */
    public Map getValues() {
        return (Map) this.originalEvent;
    }

    // Merges the per-slot light bar requests into the decor view's system UI flags.
    public void updateUiState(int index, int state) {
        int[] states = (int[]) this.originalEvent;
        // An unchanged slot returns early without reading or writing the window.
        if (states[index] == state) {
            return;
        }
        states[index] = state;
        int oldFlags = ((Window) this.eventBus).getDecorView().getSystemUiVisibility();
        int newFlags = oldFlags;
        // Slots are applied in order 0 to 3, starting from the current flags, so a later slot
        // wins. For example, slot 0 = 4 sets light status, but slot 2 = 8 clears it again; a slot
        // of 0 changes nothing.
        for (int slotState : states) {
            // Navigation bar bits 1 and 2 apply only when ATLEAST_OREO holds. Within one slot, bit
            // 1 takes precedence over bit 2, as bit 4 does over bit 8.
            if (Utilities.ATLEAST_OREO) {
                // 0x10: light navigation bar
                if ((slotState & 1) != 0) {
                    newFlags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                } else if ((slotState & 2) != 0) {
                    newFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                }
            }
            // 0x2000: light status bar
            if ((slotState & 4) != 0) {
                newFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else if ((slotState & 8) != 0) {
                newFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
        }
        // The decor view is written only when the merged flags differ from those read at the
        // start.
        if (newFlags != oldFlags) {
            ((Window) this.eventBus).getDecorView().setSystemUiVisibility(newFlags);
        }
    }
}
