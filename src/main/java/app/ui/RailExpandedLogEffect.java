/*
 * Coroutine body that logs the rail's expanded flag and the focused item's number through
 * AppLogger, then passes the flag to onExpandedChange. create and invoke build a fresh copy for
 * each run and start it with Unit. The body contains no suspension point.
 */
package app.ui;

public final class RailExpandedLogEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean expanded;
    public final kotlin.jvm.functions.Function1 onExpandedChange;
    public final androidx.compose.runtime.State focusedItem;

    public RailExpandedLogEffect(boolean expanded, kotlin.jvm.functions.Function1 onExpandedChange, androidx.compose.runtime.State focusedItem, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.expanded = expanded;
        this.onExpandedChange = onExpandedChange;
        this.focusedItem = focusedItem;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        return new RailExpandedLogEffect(this.expanded, this.onExpandedChange, this.focusedItem, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RailExpandedLogEffect) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Object suspended = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
        // A failed incoming result throws here, before anything is logged or reported.
        kotlin.ResultKt.throwOnFailure(obj);
        // focusedItem must hold a Number. For example, expanded true with item 3 logs "rail
        // expanded=true item=3".
        AppLogger.INSTANCE.log("rail expanded=" + this.expanded + " item=" + ((Number) this.focusedItem.getValue()).intValue());
        // Logging comes first, so the line is written even if the callback then throws.
        this.onExpandedChange.invoke(Boolean.valueOf(this.expanded));
        return kotlin.Unit.INSTANCE;
    }
}
