package app.ui;

/**
 * Frame for LiveTvUi.loadChannels. The L$ and I$0 fields carry its locals across suspensions.
 */
public final class RefreshContinuation extends p3.c_2 {
    public java.lang.Object L$0;
    public java.lang.Object L$1;
    public B.f0_2 L$2;
    public B.f0_2 L$3;
    public B.f0_2 L$4;
    public int I$0;
    public java.lang.Object result;
    public int label;

    public RefreshContinuation(n3.c_2 continuation) {
        super(continuation);
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        this.result = obj;
        // The sign bit marks re-entry before loadChannels resumes with this frame.
        this.label |= Integer.MIN_VALUE;
        return app.ui.LiveTvUi.loadChannels(null, null, 0, null, null, null, this);
    }
}
