package app.ui;

/**
 * Each run goes through create, so it gets a fresh instance with the same expanded flag, callback
 * and focus state.
 */
public final class RailExpandedLogEffect extends p3.i_2 implements w3.e_2 {
    public final boolean expanded;
    public final w3.c_2 onExpandedChange;
    public final B.f0_2 focusedItem;

    public RailExpandedLogEffect(boolean expanded, w3.c_2 onExpandedChange, B.f0_2 focusedItem, n3.c_2 completion) {
        super(2, completion);
        this.expanded = expanded;
        this.onExpandedChange = onExpandedChange;
        this.focusedItem = focusedItem;
    }

    @Override
    public final n3.c_2 create(Object obj, n3.c_2 completion) {
        return new RailExpandedLogEffect(this.expanded, this.onExpandedChange, this.focusedItem, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RailExpandedLogEffect) create((F3.A_2) obj, (n3.c_2) obj2)).invokeSuspend(j3.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.a_2 suspended = o3.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        // focusedItem must hold a Number. It is read when the effect runs, so the log shows focus
        // at that moment.
        Logger2.INSTANCE.log("rail expanded=" + this.expanded + " item=" + ((Number) this.focusedItem.getValue()).intValue());
        // The callback fires after the log line, every time the effect runs.
        this.onExpandedChange.invoke(Boolean.valueOf(this.expanded));
        return j3.D_2.a;
    }
}
