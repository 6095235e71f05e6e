/*
 * Keeps the state of a suspended MovieStore.waitForPreview call: J$0 holds its long local across
 * the suspension and label holds its resume point.
 */
package app.ui;

public final class SuspendRetryContinuation extends p3.c_2 {
    public long J$0;
    public Object result;
    public int label;
    public final MovieStore this$0;

    public SuspendRetryContinuation(MovieStore movieStore, p3.c_2 continuation) {
        super(continuation);
        this.this$0 = movieStore;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Flags label as a resumption and re-enters waitForPreview with this object.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.waitForPreview(null, this);
    }
}
