/*
 * Runs as a coroutine body that copies the stream id of a captured UiVersion into a captured
 * MutableState. create makes a new instance with the same two captures bound to the given
 * continuation and ignores its value argument. invoke runs that copy's body once and returns Unit.
 */
package app.ui;

import app.catalog.UiVersion;
import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class LongStateSetter extends SuspendLambda implements Function2<Object, Object, Object> {
    public final UiVersion source;
    public final MutableState stateOut;

    public LongStateSetter(UiVersion versionDetail, MutableState mutableState, Continuation continuation) {
        super(2, continuation);
        this.source = versionDetail;
        this.stateOut = mutableState;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        // The scope passed as value is discarded, since the body needs only the two captures.
        return new LongStateSetter(this.source, this.stateOut, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object continuationArg) {
        LongStateSetter longStateSetter = (LongStateSetter) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Object unit = Unit.INSTANCE;
        longStateSetter.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // A failure in the resumed result is rethrown before the state is written.
        KeyEvents.throwOnFailure(result);
        // source must be non-null here. The state receives whatever getStreamId returns, with no
        // conversion.
        this.stateOut.setValue(this.source.getStreamId());
        return Unit.INSTANCE;
    }
}
