package app.async;

import futures.CompleterFuture;
import futures.FutureCompleter;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Deferred;

import listenable.ListenableValue;

public final class DeferredKt {

    /**
     * 将Deferred转换为可监听的Future。
     */
    public static ListenableValue asListenableFuture(Deferred deferred, Object tag, int flags){
        //只有flags的第0位置位时才使用默认标签，否则使用传入的tag。
        Object tagName;
        // Only bit 0 of flags counts: set, it replaces the tag argument with the default tag.
        if((flags & 1) != 0){
            tagName = "Deferred.asListenableFuture";
        }else
            tagName = tag;

        //创建完成器和对应的Future。
        FutureCompleter completer = new FutureCompleter<>();
        CompleterFuture future = new CompleterFuture<>(completer);
        // The future is linked before registration so the handler can reach it.
        completer.future = future;
        // This tag stays when no tag is given.
        completer.tag = TaskAction.class;
        try {
            Intrinsics.checkNotNullParameter(deferred, "$this_asListenableFuture");
            Intrinsics.checkNotNullParameter(completer, "completer");
            //!!设置结果和回调。
            FutureCompletionHandler handler = new FutureCompletionHandler(completer, deferred);
            deferred.invokeOnCompletion(false, true, handler);

            if (tagName != null) {
                completer.tag = tagName;
            }
        } catch(Exception e) {
            //!!注册失败时，Future以该异常完成。
            future.delegate.setException(e);
        }
        // The same future is returned whether registration worked or failed.
        return future;

    }
}
