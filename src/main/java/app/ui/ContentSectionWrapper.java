/*
 * Re-invokes ActivationScreen.KeyButton with the title, flags, focus requester and click handler
 * it captured. The composer passed as the first argument is used for the call, and the second
 * argument is ignored.
 */
package app.ui;

public final class ContentSectionWrapper implements w3.e_2 {
    public final String title;
    public final boolean enabled;
    public final boolean focused;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final w3.a_2 onClick;
    public final int changed;
    public final int defaults;

    public ContentSectionWrapper(String title, boolean enabled, boolean focused, androidx.compose.ui.focus.FocusRequester focusRequester, w3.a_2 onClick, int changed, int defaults) {
        this.title = title;
        this.enabled = enabled;
        this.focused = focused;
        this.focusRequester = focusRequester;
        this.onClick = onClick;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // B.d_2.Y is applied to changed with its lowest bit forced on. For example, changed 4
        // becomes 5 before the call, and defaults is passed through untouched.
        int updatedChanged = B.d_2.Y(this.changed | 1);
        w3.a_2 onClick = this.onClick;
        int defaults = this.defaults;
        ActivationScreen.KeyButton(this.title, this.enabled, this.focused, this.focusRequester, onClick, composer, updatedChanged, defaults);
        return j3.D_2.a;
    }
}
