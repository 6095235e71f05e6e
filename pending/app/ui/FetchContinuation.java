/*
 * Resume frame for LookupManager.syncIfStale: invokeSuspend stores the incoming result, sets the
 * sign bit of label, and calls syncIfStale again with this frame as its continuation.
 */
package app.ui;

public final class FetchContinuation extends p3.c_2 {
    public int label;
    public Object result;
    public final LookupManager this$0;

    public FetchContinuation(LookupManager lookupManager, p3.c_2 continuation) {
        super(continuation);
        this.this$0 = lookupManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncIfStale(this);
    }
}
