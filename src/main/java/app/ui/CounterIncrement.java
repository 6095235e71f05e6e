/*
 * Runs as a coroutine body that adds one to the integer held in CountryRegistry.countriesState. It
 * captures nothing, so create only builds a fresh instance bound to the new continuation. invoke
 * runs that instance's body once.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CounterIncrement extends SuspendLambda implements Function2<Object, Object, Object> {
    public CounterIncrement(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        return new CounterIncrement(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object continuationArg) {
        // The body never suspends, so the increment is complete by the time invoke returns Unit.
        // invoke does not return the body's own result.
        CounterIncrement counterIncrement = (CounterIncrement) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Object unit = Unit.INSTANCE;
        counterIncrement.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // A failure carried in the resumed result is rethrown here, before the counter is touched.
        KeyEvents.throwOnFailure(result);
        B.f0_2 mutableCounter = CountryRegistry.countriesState;
        // Reads and writes the shared value in two steps. For example, 7 becomes 8.
        mutableCounter.setValue(((Number) mutableCounter.getValue()).intValue() + 1);
        return Unit.INSTANCE;
    }
}
