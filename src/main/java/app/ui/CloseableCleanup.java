/*
 * Coroutine body that passes $cleanup to ComposerMembersKt.b unless $isDetached is true, catching
 * any Throwable. invoke builds a fresh copy through create and runs invokeSuspend on it at once.
 * The work therefore happens inside the invoke call, and the return value is always j3.D_2.a.
 */
package app.ui;

public final class CloseableCleanup extends p3.i_2 implements w3.e_2 {
    public java.lang.Object L$0;
    public final /* synthetic */ androidx.compose.ui.focus.FocusRequester $cleanup;
    public final /* synthetic */ boolean $isDetached;

    public CloseableCleanup(boolean isDetached, androidx.compose.ui.focus.FocusRequester cleanup, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$isDetached = isDetached;
        this.$cleanup = cleanup;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        CloseableCleanup cleanupVar = new CloseableCleanup(this.$isDetached, this.$cleanup, continuation);
        cleanupVar.L$0 = obj;
        return cleanupVar;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        CloseableCleanup cleanupVar = (CloseableCleanup) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = j3.D_2.a;
        cleanupVar.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        // With $isDetached true nothing is called. A Throwable from b goes to b_2.C instead of
        // propagating, so the body still returns normally.
        if (!this.$isDetached) {
            try {
                ComposerMembersKt.b(this.$cleanup);
            } catch (java.lang.Throwable th) {
                android.support.v4.media.session.b_2.C(th);
            }
        }
        return j3.D_2.a;
    }
}
