package app.ui;

/**
 * Holds the locals of MovieStore.refresh between suspensions.
 */
public final class RefreshContinuation extends p3.c_2 {
    public Object first;
    public Object second;
    public Object third;
    public String tag;
    public String name;
    public int index;
    public int count;
    public int step;
    public Object __result;
    public int flags;
    public final MovieStore repo;

    public RefreshContinuation(MovieStore store, p3.c_2 continuation) {
        super(continuation);
        this.repo = store;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.__result = obj;
        this.flags |= Integer.MIN_VALUE;
        // refresh is re-entered with a null argument, so the state it needs must already be on
        // this object.
        return this.repo.refresh(null, this);
    }
}
