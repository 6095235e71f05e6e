/*
 * Starts a prepared install Intent from inside a coroutine and logs, instead of throwing, when the
 * start fails. create copies the context and intent into a new instance and keeps the scope in
 * L$0. invoke builds that instance and runs invokeSuspend once. The body has no suspension point,
 * so it finishes in that one call.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;

public final class SelfUpdateInstaller extends p3.i_2 implements w3.e_2 {
    public Object L$0;
    public final Context appContext;
    public final Intent installIntent;

    public SelfUpdateInstaller(Context context, Intent intent, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.appContext = context;
        this.installIntent = intent;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        SelfUpdateInstaller selfUpdateInstaller = new SelfUpdateInstaller(this.appContext, this.installIntent, continuation);
        selfUpdateInstaller.L$0 = value;
        return selfUpdateInstaller;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SelfUpdateInstaller) create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(j3.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Object coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // b_2.a0 is given the incoming result before any work starts.
        android.support.v4.media.session.b_2.a0(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.L$0;
        Context context = this.appContext;
        Intent intent = this.installIntent;
        Object outcome;
        try {
            // Any Throwable from startActivity, such as ActivityNotFoundException, is caught and
            // becomes the outcome instead of escaping.
            context.startActivity(intent);
            outcome = j3.D_2.a;
        } catch (Throwable th) {
            outcome = android.support.v4.media.session.b_2.C(th);
        }
        Throwable failure = j3.m_2.a(outcome);
        if (failure != null) {
            AppLogger appLogger = AppLogger.INSTANCE;
            String message = failure.getMessage();
            // The failure message is passed through C3.q.d1 with 60 before it is logged; a null
            // message is logged as null.
            B.n_2.w("selfupdate installer FAIL ", message != null ? C3.q.d1(60, message) : null);
        }
        // The outcome is returned boxed, whether it holds the success value or the captured
        // failure.
        return j3.m_2.box(outcome);
    }
}
