package app.ui;

import java.util.List;

public final class EpgEngageAction implements w3.a_2 {
    public final List items;
    public final int index;
    public final F3.A_2 scope;
    public final B.f0_2 engaged;
    public final B.f0_2 selectedIndex;
    public final t.z_2 tracker;

    public EpgEngageAction(int index, B.f0_2 state, B.f0_2 state2, F3.A_2 coroutineScope, List list, t.z_2 laneState) {
        this.items = list;
        this.index = index;
        this.scope = coroutineScope;
        this.engaged = state;
        this.selectedIndex = state2;
        this.tracker = laneState;
    }

    @Override
    public final Object invoke() {
        C3.n_2 regex = LiveTvUi.QUALITY_TAG_REGEX;
        // Runs only while engaged is false and the list has items. After the first run it does
        // nothing until engaged is reset.
        if (!((Boolean) this.engaged.getValue()).booleanValue() && !this.items.isEmpty()) {
            this.engaged.setValue(Boolean.TRUE);
            // selectedIndex is set before the scroll is launched, so the scroll already sees the
            // new index.
            this.selectedIndex.setValue(Integer.valueOf(this.index));
            DynamicTextVerticalScrollState dynamicTextVerticalScrollState = new DynamicTextVerticalScrollState(this.tracker, this.index, null);
            F3.D_2.t(this.scope, null, null, dynamicTextVerticalScrollState, 3);
            // With index 2 and 10 items this logs "epg engage nowIdx=2 of 10".
            AppLogger.INSTANCE.log("epg engage nowIdx=" + this.index + " of " + this.items.size());
        }
        return j3.D_2.a;
    }
}
