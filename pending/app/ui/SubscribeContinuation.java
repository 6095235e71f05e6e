/*
 * Resume frame for SubscriptionManager.subscribe, with slots for a string, a boolean and label;
 * invokeSuspend records the result, sets label's sign bit and re-enters subscribe with null
 * arguments and this frame.
 */
package app.ui;

public final class SubscribeContinuation extends p3.c_2 {
    public String L$0;
    public boolean Z$0;
    public int label;
    public Object result;

    public SubscribeContinuation(n3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        SubscriptionManager instance = SubscriptionManager.INSTANCE;
        return SubscriptionManager.subscribe(null, null, null, this);
    }
}
