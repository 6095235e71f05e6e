/*
 * Resumption frame for the suspending CopyBackfiller.backfill. It keeps that function's locals
 * (delegate, two builders and an iterator) across a suspension, along with its last result and
 * state label, and on resume re-enters backfill with itself as the continuation.
 */
package app.ui;

import java.util.Iterator;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function2;

public final class BuilderContinuation extends ContinuationImpl {
    public Function2 delegate;
    public StringBuilder builder;
    public Iterator iterator;
    public StringBuilder lineBuilder;
    public Object result;
    public int state;

    public BuilderContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // flag the frame as resumed before re-entering the suspend function
        this.state |= Integer.MIN_VALUE;
        CopyBackfiller copyBackfiller = CopyBackfiller.INSTANCE;
        // Re-entry passes null as the first argument and this frame as the continuation; whatever
        // backfill returns goes straight back to the resumer.
        return CopyBackfiller.backfill(null, this);
    }
}
