/*
 * Replays a SearchComposables.actionButton call with the captured enabled flag, focus requester
 * and click callback when invoked with a Composer and an Integer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MediaRowRenderer implements Function2 {
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester source;
    public final Function0 onClick;
    public final int changedFlags;
    public final int flags;

    public MediaRowRenderer(boolean enabled, androidx.compose.ui.focus.FocusRequester source, Function0 onClick, int changedFlags, int flags) {
        this.enabled = enabled;
        this.source = source;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // The incoming Integer is unboxed and ignored; changedFlags with its lowest bit set (for
        // example, 4 becomes 5) goes through B.d_2.Y, while flags is passed unchanged as the final
        // argument.
        int changed = B.d_2.Y(this.changedFlags | 1);
        Function0 onClick = this.onClick;
        int flags = this.flags;
        SearchComposables.actionButton(this.enabled, this.source, onClick, composer, changed, flags);
        return Unit.INSTANCE;
    }
}
