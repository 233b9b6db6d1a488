/*
 * Adapts an Android OutcomeReceiver to a Kotlin coroutine Continuation. The receiver is itself an
 * AtomicBoolean that starts false. onResult and onError each flip it with compareAndSet and resume
 * the continuation only if they win, so whichever outcome arrives first resumes it and later calls
 * are dropped. toString reports whether an outcome has been received.
 */
package app.util;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;

/**
 * 协程的结果接收器，只恢复一次协程。
 */
public final class ContinuationOutcomeReceiver<R, E extends Throwable> extends AtomicBoolean
        implements OutcomeReceiver<R, E> {
    /**
     * 当前的协程。
     */
    public final Continuation<R> continuation;

    public ContinuationOutcomeReceiver(Continuation<? super R> continuation) {
        super(false);
        this.continuation = (Continuation<R>) continuation;
    }

    /**
     * 当有错误的结果时回调这里，
     * 以失败结果恢复协程。
     *
     * @param error The error object describes the nature of the error.
     */
    @Override
    public void onError(E error) {
        Intrinsics.checkNotNullParameter(error, "error");
        if (compareAndSet(false, true)) {
            // createFailure wraps the error as a failed Result, so the suspended caller sees it
            // thrown rather than returned.
            continuation.resumeWith(ResultKt.createFailure(error));
        }
    }

    /**
     * 当有成功的结果时回调这里。
     *
     * @param result The result of the operation.
     */
    @Override
    public void onResult(R result) {
        if (compareAndSet(false, true)) {
            continuation.resumeWith(result);
        }
    }

    /**
     * 打印接收器。
     */
    @Override
    public String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
