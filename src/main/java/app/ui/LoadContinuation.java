/*
 * Resume frame for LookupMaintenance.compactVerdicts with one object slot; invokeSuspend records
 * the result, sets label's sign bit and calls compactVerdicts again with a null argument and this
 * frame.
 */
package app.ui;

public final class LoadContinuation extends p3.c_2 {
    public Object L$0;
    public int label;
    public Object result;
    public final LookupMaintenance this$0;

    public LoadContinuation(LookupMaintenance lookupMaintenance, p3.c_2 continuation) {
        super(continuation);
        this.this$0 = lookupMaintenance;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.compactVerdicts(null, this);
    }
}
