package app.ui;

/**
 * Holds the locals of MovieStore.refresh between suspensions; built without a store, it is the frame of
 * LiveTvUi.loadChannels, whose L$ and I$0 fields carry its locals across suspensions.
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
    public java.lang.Object L$0;
    public java.lang.Object L$1;
    public B.f0_2 L$2;
    public B.f0_2 L$3;
    public B.f0_2 L$4;
    public int I$0;
    public java.lang.Object result;
    public int label;

    public RefreshContinuation(MovieStore store, p3.c_2 continuation) {
        super(continuation);
        this.repo = store;
    }

    public RefreshContinuation(n3.c_2 continuation) {
        super(continuation);
        this.repo = null;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        if (this.repo == null) {
            this.result = obj;
            // The sign bit marks re-entry before loadChannels resumes with this frame.
            this.label |= Integer.MIN_VALUE;
            return app.ui.LiveTvUi.loadChannels(null, null, 0, null, null, null, this);
        }
        this.__result = obj;
        this.flags |= Integer.MIN_VALUE;
        // refresh is re-entered with a null argument, so the state it needs must already be on
        // this object.
        return this.repo.refresh(null, this);
    }
}
