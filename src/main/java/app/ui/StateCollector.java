/*
 * The body needs the CoroutineScope it is launched in: create stores that argument in the scope
 * field of the new instance, and invokeSuspend casts it back. invoke runs the created copy's body
 * once and returns Unit. The flag is passed through B.RuntimeKt.joined before it reaches the new
 * object. The cache map and keys set are handed over as the same references, so the receiver of
 * onUpdate works on the caller's collections.
 */
package app.ui;

import java.util.HashMap;
import java.util.Set;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import androidx.compose.runtime.MutableState;

/**
 * Coroutine body that builds a new EvictEntryIfPresent from the captured flag, scope, cache and keys,
 * and hands it to onUpdate.
 */
public final class StateCollector extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * This is the only non-final field because create sets it after construction. An instance
     * built directly by the constructor keeps it null.
     */
    public Object scope;
    public final MutableState flag;
    public final HashMap cache;
    public final Set keys;
    public final Function1 onUpdate;

    public StateCollector(Function1 onUpdate, Set set, MutableState mutableState, HashMap map, Continuation continuation) {
        super(2, continuation);
        this.onUpdate = onUpdate;
        this.keys = set;
        this.flag = mutableState;
        this.cache = map;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation create(Object value, Continuation continuation) {
        MutableState mutableState = this.flag;
        HashMap map = this.cache;
        StateCollector stateCollector = new StateCollector(this.onUpdate, this.keys, mutableState, map, continuation);
        // Binds the launching scope to the copy that will run the body, so invokeSuspend must run
        // on an instance made by create.
        stateCollector.scope = value;
        return stateCollector;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scopeArg, Object continuationArg) {
        StateCollector stateCollector = (StateCollector) create((CoroutineScope) scopeArg, (Continuation) continuationArg);
        Object unit = Unit.INSTANCE;
        stateCollector.invokeSuspend(unit);
        return unit;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        KeyEvents.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        HashMap map = this.cache;
        Set set = this.keys;
        MutableState mutableState = this.flag;
        // The trailing null is passed as the new object's last constructor argument. onUpdate
        // receives the object; this body does not run it.
        this.onUpdate.invoke(new EvictEntryIfPresent(B.RuntimeKt.joined(mutableState), coroutineScope, map, set, null));
        return Unit.INSTANCE;
    }
}
