/*
 * Holds one LiveTvUi.EventRowView call's arguments and makes that call again for each Composer
 * passed to invoke, always returning j3.D_2.a; the second argument is unboxed as an Integer and
 * then ignored.
 */
package app.ui;

import java.util.Set;

/**
 * Calls EventRowView again with the captured row, callbacks, focus requester and key set.
 */
public final class RowContent2 implements w3.e_2 {
    public final w3.c_2 $focusedAt;
    public final androidx.compose.ui.focus.FocusRequester $focusRequester;
    public final Set $keys;
    public final w3.c_2 $onLongPress;
    public final w3.e_2 $rowContent;
    public final EventRow $row;
    public final int $$changed;

    /**
     * The row and set are kept by reference, not copied.
     */
    public RowContent2(EventRow row, w3.e_2 rowContent, w3.c_2 focusedAt, androidx.compose.ui.focus.FocusRequester focusRequester, w3.c_2 onLongPress, Set set, int changed) {
        this.$row = row;
        this.$rowContent = rowContent;
        this.$focusedAt = focusedAt;
        this.$focusRequester = focusRequester;
        this.$onLongPress = onLongPress;
        this.$keys = set;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Bit 0 is always set on the captured flags before the call.
        int flags = B.d_2.Y(this.$$changed | 1);
        // The focusedAt and onLongPress callbacks share the w3.c_2 type, so passing them in the
        // wrong order would compile but mix up their roles.
        LiveTvUi.EventRowView(this.$row, this.$rowContent, this.$focusedAt, this.$focusRequester, this.$onLongPress, this.$keys, composer, flags);
        return j3.D_2.a;
    }
}
