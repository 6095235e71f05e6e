/*
 * Runs as a coroutine body that calls ServerConfig.load with its static host, username and
 * password. It passes the result through j3.m_2.box and returns that value. It captures nothing,
 * so create builds a fresh instance for each continuation.
 */
package app.ui;

import app.media.ui.ServerConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SerializableProvider extends SuspendLambda implements Function2<Object, Object, Object> {
    public SerializableProvider(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new SerializableProvider(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // Unlike the other coroutine bodies here, invoke returns the body's result and not Unit,
        // so the caller receives the loaded value.
        return ((SerializableProvider) create((CoroutineScope) scopeArg, (Continuation) continuationArg)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // A failure in the resumed result is rethrown before any load is attempted.
        KeyEvents.throwOnFailure(result);
        return j3.m_2.box(ServerConfig.load(ServerConfig.host, ServerConfig.username, ServerConfig.password));
    }
}
