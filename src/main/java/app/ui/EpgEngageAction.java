/*
 * A one-shot action. The first call made while engaged is false and items is non-empty sets
 * engaged and stores index in selectedIndex. It then launches a DynamicTextVerticalScrollState job
 * for tracker and index on scope, and logs the event.
 */
package app.ui;

import java.util.List;

public final class EpgEngageAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final List items;
    public final int index;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.runtime.MutableState engaged;
    public final androidx.compose.runtime.MutableState selectedIndex;
    public final androidx.compose.foundation.lazy.LazyListState tracker;

    /**
     * The first state argument becomes engaged and the second becomes selectedIndex, so swapping
     * them at a call site would mix up the flag and the index.
     */
    public EpgEngageAction(int index, androidx.compose.runtime.MutableState state, androidx.compose.runtime.MutableState state2, kotlinx.coroutines.CoroutineScope coroutineScope, List list, androidx.compose.foundation.lazy.LazyListState laneState) {
        this.items = list;
        this.index = index;
        this.scope = coroutineScope;
        this.engaged = state;
        this.selectedIndex = state2;
        this.tracker = laneState;
    }

    @Override
    public final kotlin.Unit invoke() {
        kotlin.text.Regex regex = LiveTvUi.QUALITY_TAG_REGEX;
        // Further calls do nothing until engaged is false again, and an empty items list never
        // engages; for example, index 3 of 10 items logs "epg engage nowIdx=3 of 10".
        if (!((Boolean) this.engaged.getValue()).booleanValue() && !this.items.isEmpty()) {
            this.engaged.setValue(Boolean.TRUE);
            this.selectedIndex.setValue(Integer.valueOf(this.index));
            // The job is launched with EmptyCoroutineContext and default start only after both
            // states are set, so engaged is already true when it begins.
            DynamicTextVerticalScrollState dynamicTextVerticalScrollState = new DynamicTextVerticalScrollState(this.tracker, this.index, null);
            kotlinx.coroutines.BuildersKt.launch(this.scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, dynamicTextVerticalScrollState);
            AppLogger.INSTANCE.log("epg engage nowIdx=" + this.index + " of " + this.items.size());
        }
        return kotlin.Unit.INSTANCE;
    }
}
