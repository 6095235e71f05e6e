/*
 * Holds the resume state for CopyBackfiller.prepare. invokeSuspend records the value it receives,
 * sets the sign bit of label, and calls prepare again with null and this frame.
 */
package app.ui;

import android.content.Context;

public final class ContextLoader extends p3.c_2 {
    public Context context;
    public java.lang.Object result;
    public int label;
    public final /* synthetic */ CopyBackfiller owner;

    public ContextLoader(CopyBackfiller copyBackfiller, p3.c_2 continuation) {
        super(continuation);
        this.owner = copyBackfiller;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.prepare(null, this);
    }
}
