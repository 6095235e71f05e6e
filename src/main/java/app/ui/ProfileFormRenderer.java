/*
 * Re-runs LoginScreenKt.KeyButton with the arguments captured at construction, for a later
 * recomposition of that button.
 */
package app.ui;

public final class ProfileFormRenderer implements w3.e_2 {
    public final String title;
    public final boolean enabled;
    public final androidx.compose.ui.focus.FocusRequester onNext;
    public final w3.a_2 onClick;
    public final int changed;
    public final int defaults;

    public ProfileFormRenderer(String title, boolean enabled, androidx.compose.ui.focus.FocusRequester onNext, w3.a_2 onClick, int changed, int defaults) {
        this.title = title;
        this.enabled = enabled;
        this.onNext = onNext;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // changed is ORed with 1 and passed through B.d_2.Y before it reaches KeyButton; defaults
        // is passed unchanged.
        int changedBits = B.d_2.Y(this.changed | 1);
        LoginScreenKt.KeyButton(this.title, this.enabled, this.onNext, this.onClick, composer, changedBits, this.defaults);
        return j3.D_2.a;
    }
}
