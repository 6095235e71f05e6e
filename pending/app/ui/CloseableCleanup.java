package app.ui;

/**
 * Runs the cleanup once, and only when the owner is not detached.
 */
public final class CloseableCleanup extends p3.i_2 implements w3.e_2 {
    public java.lang.Object L$0;
    public final /* synthetic */ S.q $cleanup;
    public final /* synthetic */ boolean $isDetached;

    public CloseableCleanup(boolean isDetached, S.q cleanup, n3.c_2 continuation) {
        super(2, continuation);
        this.$isDetached = isDetached;
        this.$cleanup = cleanup;
    }

    @Override
    public final n3.c_2 create(java.lang.Object obj, n3.c_2 continuation) {
        CloseableCleanup cleanupVar = new CloseableCleanup(this.$isDetached, this.$cleanup, continuation);
        cleanupVar.L$0 = obj;
        return cleanupVar;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        CloseableCleanup cleanupVar = (CloseableCleanup) create((F3.A_2) obj, (n3.c_2) obj2);
        j3.D_2 unit = j3.D_2.a;
        cleanupVar.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        o3.a_2 coroutineSingletons = o3.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        F3.A_2 coroutineScope = (F3.A_2) this.L$0;
        // When detached, the body does nothing except return Unit.
        if (!this.$isDetached) {
            // Catching Throwable includes Errors, so the call in the catch decides how a cleanup
            // failure surfaces.
            try {
                this.$cleanup.b();
            } catch (java.lang.Throwable th) {
                android.support.v4.media.session.b_2.C(th);
            }
        }
        return j3.D_2.a;
    }
}
