/*
 * Resume point for LookupManager.rebuild. invokeSuspend records the incoming value, sets the top
 * bit of label and calls rebuild(null, null, null, false, this) on rebuilder, returning what it
 * gives.
 */
package app.ui;

public final class ReloadContinuation extends p3.c_2 {
    public Object requested;
    public Object mode;
    public Object profiles;
    public Object outcome;
    public Object links;
    public boolean force;
    public int generation;
    public long startedAt;
    public Object result;
    public int label;
    public final LookupManager rebuilder;

    public ReloadContinuation(LookupManager rebuilder, p3.c_2 completion) {
        super(completion);
        this.rebuilder = rebuilder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.rebuilder.rebuild(null, null, null, false, this);
    }
}
