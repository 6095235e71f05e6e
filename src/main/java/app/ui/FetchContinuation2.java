/*
 * Resume state for LookupManager.refreshDatabase. invokeSuspend records its value, sets the sign
 * bit of label, and calls refreshDatabase again with three nulls and this frame.
 */
package app.ui;

public final class FetchContinuation2 extends p3.c_2 {
    public int label;
    public java.util.HashMap map;
    public java.lang.Object result;
    public java.util.List episodes;

    public FetchContinuation2(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LookupManager.refreshDatabase(null, null, null, this);
    }
}
