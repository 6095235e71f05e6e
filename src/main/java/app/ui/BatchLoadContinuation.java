/*
 * Resume point for LibraryLoader.processBatch. invokeSuspend stores the incoming value, sets the
 * top bit of label and calls processBatch with four nulls and this object, returning its answer.
 */
package app.ui;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public final class BatchLoadContinuation extends p3.c_2 {
    public ArrayList items;
    public AtomicInteger counter;
    public w3.c_2 callback;
    public Object result;
    public int label;

    public BatchLoadContinuation(kotlin.coroutines.Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LibraryLoader.processBatch(null, null, null, null, this);
    }
}
