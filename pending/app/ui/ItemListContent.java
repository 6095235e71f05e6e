/*
 * Keeps the arguments for one LiveTvUi.ChannelList call and repeats that call each time invoke
 * gets a Composer; the second argument is unboxed as an Integer and otherwise ignored, so null
 * there throws.
 */
package app.ui;

import java.util.List;
import java.util.Set;

/**
 * Calls ChannelList again with the captured rows, key set, weight, focus requesters and callbacks.
 */
public final class ItemListContent implements w3.e_2 {
    public final Set $keys;
    public final w3.a_2 $onBack;
    public final w3.c_2 $onItemFocus;
    public final w3.c_2 $onSelect;
    public final List $rows;
    public final androidx.compose.ui.focus.FocusRequester $selectedFocus;
    public final androidx.compose.ui.focus.FocusRequester $shownFocus;
    public final float $weight;
    public final int $$changed;

    /**
     * The list and set are kept by reference, so changes made to them later show in the next call.
     */
    public ItemListContent(List list, Set set, float weight, w3.a_2 onBack, androidx.compose.ui.focus.FocusRequester selectedFocus, w3.c_2 onSelect, androidx.compose.ui.focus.FocusRequester shownFocus, w3.c_2 onItemFocus, int changed) {
        this.$rows = list;
        this.$keys = set;
        this.$weight = weight;
        this.$onBack = onBack;
        this.$selectedFocus = selectedFocus;
        this.$onSelect = onSelect;
        this.$shownFocus = shownFocus;
        this.$onItemFocus = onItemFocus;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always set on the captured flags before they are passed on.
        int flags = B.d_2.Y(this.$$changed | 1);
        // Both FocusRequester fields and both w3.c_2 callbacks share a type, so swapping them here
        // would still compile; the order must match ChannelList's parameters.
        LiveTvUi.ChannelList(this.$rows, this.$keys, this.$weight, this.$onBack, this.$selectedFocus, this.$onSelect, this.$shownFocus, this.$onItemFocus, composer, flags);
        return j3.D_2.a;
    }
}
