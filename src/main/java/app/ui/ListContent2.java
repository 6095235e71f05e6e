/*
 * Captures the arguments of one LiveTvUi.EventItemView call, namely a LiveEvent row, a key set, a
 * FocusRequester, an action callback and the changed bits, and replays them when invoked with a
 * Composer.
 */
package app.ui;

import java.util.Set;

public final class ListContent2 implements w3.e_2 {
    public final androidx.compose.ui.focus.FocusRequester $focusRequester;
    public final Set $keys;
    public final w3.a_2 $onAction;
    public final LiveEvent $row;
    public final int $$changed;

    public ListContent2(LiveEvent liveEventItem, Set set, androidx.compose.ui.focus.FocusRequester focusRequester, w3.a_2 onAction, int changed) {
        this.$row = liveEventItem;
        this.$keys = set;
        this.$focusRequester = focusRequester;
        this.$onAction = onAction;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only the stored changed bits, with their lowest bit set, feed B.d_2.Y; the int argument
        // does not.
        int flags = B.d_2.Y(this.$$changed | 1);
        LiveTvUi.EventItemView(this.$row, this.$keys, this.$focusRequester, this.$onAction, composer, flags);
        return j3.D_2.a;
    }
}
