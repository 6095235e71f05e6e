/*
 * Resume state for CopyBackfiller.backfillShelves. invokeSuspend stores the value it receives,
 * sets the sign bit of label, and calls backfillShelves again with this frame and null, null, 0
 * and false for the other arguments.
 */
package app.ui;

import android.content.Context;

public final class ContextContinuation extends p3.c_2 {
    public Context context;
    public w3.c_2 callback;
    public java.util.Set scope;
    public int index;
    public boolean enabled;
    public java.lang.Object result;
    public int label;
    public final /* synthetic */ CopyBackfiller this$0;

    public ContextContinuation(CopyBackfiller copyBackfiller, p3.c_2 continuation) {
        super(continuation);
        this.this$0 = copyBackfiller;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.backfillShelves(null, null, 0, false, this);
    }
}
