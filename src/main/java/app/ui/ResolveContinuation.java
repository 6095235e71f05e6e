/*
 * Resume frame for LookupManager.saveEpisodeMetadata: invokeSuspend stores the result, sets
 * label's sign bit and re-enters that method with null arguments and this frame.
 */
package app.ui;

public final class ResolveContinuation extends p3.c_2 {
    public int label;
    public Object result;

    public ResolveContinuation(kotlin.coroutines.Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return LookupManager.saveEpisodeMetadata(null, null, null, null, this);
    }
}
