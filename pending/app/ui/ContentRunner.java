/*
 * Stores an action, a changed mask and a mode, and on each invoke passes the action and composer
 * to one of three screen functions picked by mode, keeping no other state.
 */
package app.ui;

public final class ContentRunner implements w3.e_2 {
    public final int mode;
    public final w3.a_2 $this_ActivationContent;
    public final int $changed;

    /**
     * mode is stored without a range check, so any value other than 0 or 1, such as 2 or -1,
     * reaches the ConnectScreen branch.
     */
    public ContentRunner(w3.a_2 action, int changed, int mode) {
        this.mode = mode;
        this.$this_ActivationContent = action;
        this.$changed = changed;
    }

    /**
     * Mode 0 calls ActivationContent, mode 1 calls b_2.h, and any other mode calls ConnectScreen.
     * Each gets the same action and changed with bit 0 forced on.
     */
    @Override
    public final Object invoke(Object p1, Object p2) {
        int mode = this.mode;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        switch (mode) {
            case 0:
                ActivationScreen.ActivationContent(this.$this_ActivationContent, composer, B.d_2.Y(this.$changed | 1));
                return j3.D_2.a;
            case 1:
                android.support.v4.media.session.b_2.h(this.$this_ActivationContent, composer, B.d_2.Y(this.$changed | 1));
                return j3.D_2.a;
            default:
                LoginScreenKt.ConnectScreen(this.$this_ActivationContent, composer, B.d_2.Y(this.$changed | 1));
                return j3.D_2.a;
        }
    }
}
