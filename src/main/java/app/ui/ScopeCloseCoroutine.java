/*
 * Coroutine body that requests focus on $cleanup and passes any failure to b_2.C. invoke creates a
 * fresh copy through create, which stores the scope in L$0, and runs invokeSuspend on it directly.
 * Focus is therefore requested during the invoke call, and j3.D_2.a is returned.
 */
package app.ui;

public final class ScopeCloseCoroutine extends p3.i_2 implements w3.e_2 {
    public java.lang.Object L$0;
    public final /* synthetic */ androidx.compose.ui.focus.FocusRequester $cleanup;

    public ScopeCloseCoroutine(androidx.compose.ui.focus.FocusRequester cleanup, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$cleanup = cleanup;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        ScopeCloseCoroutine scopeCloseCoroutine = new ScopeCloseCoroutine(this.$cleanup, continuation);
        scopeCloseCoroutine.L$0 = obj;
        return scopeCloseCoroutine;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        ScopeCloseCoroutine scopeCloseCoroutine = (ScopeCloseCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = j3.D_2.a;
        scopeCloseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        // Catching Throwable routes even errors to b_2.C, so the body always completes normally.
        try {
            S.Focus.requestFocus(this.$cleanup);
        } catch (java.lang.Throwable th) {
            android.support.v4.media.session.b_2.C(th);
        }
        return j3.D_2.a;
    }
}
