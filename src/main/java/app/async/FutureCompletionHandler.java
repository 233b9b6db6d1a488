/*
 * Turns the completion of a coroutine Deferred into the outcome of the CompleterFuture held by a
 * FutureCompleter. invoke receives the termination cause. A CancellationException cancels the
 * future, any other throwable fails it, and null sets it to the value read back from the Deferred.
 * Each branch sets attemptedSetting before touching the future. It calls markCompleted only when
 * the delegate accepted the outcome, so a future already finished elsewhere is not marked again.
 */
package app.async;

import futures.CompleterFuture;
import futures.FutureCompleter;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.Deferred;

/**
 * Deferred完成时的回调，把结果交给Future。
 */
public final class FutureCompletionHandler extends Lambda implements
        Function1 {
    /**
     * 用于完成Future的完成器。
     */
    public final FutureCompleter<Object> completer;
    /**
     * 被等待的Deferred。
     */
    public final Deferred<Object> deferred;

    public FutureCompletionHandler(FutureCompleter<Object> completer, Deferred<Object> deferred) {
        // The 1 passed to Lambda is the arity, matching the single cause argument that Function1
        // delivers.
        super(1);
        this.completer = completer;
        this.deferred = deferred;
    }

    /**
     * 回调Deferred的完成。
     *
     * @param value the exception that caused the termination of a coroutine or {@code null}
     *           in case of its normal completion.
     * @return 单位值
     */
    @Override
    public Object invoke(Object value) {
        Throwable cause = (Throwable) value;
        //!!如果异常不为空，按异常完成。
        if (cause != null)
        {
            //表明被取消了。
            if (cause instanceof CancellationException)
            {
                this.completer.attemptedSetting = true;
                CompleterFuture<Object> completerInnerFuture =
                        this.completer.future;
                // cancel(true) returns false when the delegate has already completed; in that case
                // the completer is left unmarked.
                if (completerInnerFuture != null && completerInnerFuture.delegate.cancel(true))
                {
                    this.completer.markCompleted();
                }
            }
            else //抛出异常，标记完成。
            {
                this.completer.attemptedSetting = true;
                CompleterFuture<Object> completerInnerFuture =
                        this.completer.future;
                if (completerInnerFuture != null && completerInnerFuture.delegate.setException(cause))
                {
                    this.completer.markCompleted();
                }
            }
        } else {
            //!!设定结果...
            Object result = deferred.getCompleted();

            // This branch runs only when the cause is null, meaning the Deferred finished
            // normally, so getCompleted above has a value to hand over.
            this.completer.attemptedSetting = true;
            CompleterFuture<Object> completerInnerFuture =
                    this.completer.future;
            if (completerInnerFuture != null && completerInnerFuture.delegate.set(result))
            {
                this.completer.markCompleted();
            }
        }
        // Function1 must return something, so Unit.INSTANCE stands for no result.
        return Unit.INSTANCE;
    }
}
