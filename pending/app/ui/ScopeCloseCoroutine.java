package app.ui;

/**
 * Runs the cleanup once with no condition. Otherwise it matches CloseableCleanup without the
 * detached check.
 */
public final class ScopeCloseCoroutine extends p3.i_2 implements w3.e_2 {
    public java.lang.Object L$0;
    public final /* synthetic */ S.q $cleanup;

    public ScopeCloseCoroutine(S.q cleanup, n3.c_2 continuation) {
        super(2, continuation);
        this.$cleanup = cleanup;
    }

    @Override
    public final n3.c_2 create(java.lang.Object obj, n3.c_2 continuation) {
        ScopeCloseCoroutine scopeCloseCoroutine = new ScopeCloseCoroutine(this.$cleanup, continuation);
        scopeCloseCoroutine.L$0 = obj;
        return scopeCloseCoroutine;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        // Runs the body immediately and returns Unit, so callers never suspend on it.
        ScopeCloseCoroutine scopeCloseCoroutine = (ScopeCloseCoroutine) create((F3.A_2) obj, (n3.c_2) obj2);
        j3.D_2 unit = j3.D_2.a;
        scopeCloseCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        o3.a_2 coroutineSingletons = o3.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        F3.A_2 coroutineScope = (F3.A_2) this.L$0;
        // Catching Throwable covers Errors too. The call in the catch decides what a failure does.
        try {
            this.$cleanup.b();
        } catch (java.lang.Throwable th) {
            android.support.v4.media.session.b_2.C(th);
        }
        return j3.D_2.a;
    }
}
