/*
 * Holds the arguments of one of three composable calls and replays that call when invoked with a
 * Composer and an Integer, the way a Compose restart lambda works. The constructor that ran fixes
 * mode (0, 1 or 2), and invoke switches on it to pick the target. The loosely typed payload, first
 * and second fields are cast back to the types that constructor accepted. The incoming Integer is
 * unboxed but its value is dropped; a stored int with its lowest bit set goes through B.d_2.Y
 * instead.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class DispatchAction implements Function2 {
    public final int mode;
    public final int index;
    public final Object payload;
    public final Function first;
    public final Object second;
    public final int flags;

    /**
     * Mode 1 keeps all three function arguments as payload, first and second, and invoke casts
     * each back to Function1 for LiveTvUi.PlayerScreen.
     */
    public DispatchAction(int index, Function1 payload, Function1 first, Function1 second, int flags) {
        this.mode = 1;
        this.index = index;
        this.payload = payload;
        this.first = first;
        this.second = second;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int mode = this.mode;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (mode) {
            case 0: {
                // For example, flags 6 becomes 7 before B.d_2.Y, while flags 7 stays 7.
                int changed = B.d_2.Y(this.flags | 1);
                Function0 onClick = (Function0) this.first;
                Function0 onDismiss = (Function0) this.second;
                android.support.v4.media.session.b_2.c((CardMenuEntry) this.payload, this.index, onClick, onDismiss, composer, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = B.d_2.Y(this.flags | 1);
                Function1 firstCallback = (Function1) this.first;
                Function1 secondCallback = (Function1) this.second;
                LiveTvUi.PlayerScreen(this.index, (Function1) this.payload, firstCallback, secondCallback, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                // In mode 2 the roles swap: index supplies the changed value and flags is passed
                // as the trailing defaults argument. For example, index 0 yields B.d_2.Y(1).
                int changed = B.d_2.Y(this.index | 1);
                Function0 onMenu = (Function0) this.first;
                int defaults = this.flags;
                android.support.v4.media.session.b_2.j((String) this.payload, (androidx.compose.ui.focus.FocusRequester) this.second, onMenu, composer, changed, defaults);
                return Unit.INSTANCE;
            }
        }
    }

    public DispatchAction(CardMenuEntry action, int index, Function0 onClick, Function0 onDismiss, int flags) {
        this.mode = 0;
        this.payload = action;
        this.index = index;
        this.first = onClick;
        this.second = onDismiss;
        this.flags = flags;
    }

    /**
     * adultMode is stored in index, which mode 2 reads as the changed-flags source rather than as
     * a position.
     */
    public DispatchAction(String id, androidx.compose.ui.focus.FocusRequester handle, Function0 onMenu, int adultMode, int flags) {
        this.mode = 2;
        this.payload = id;
        this.second = handle;
        this.first = onMenu;
        this.index = adultMode;
        this.flags = flags;
    }
}
