/*
 * Draws one of two screens chosen by variant, passing the stored changed flag on with its lowest
 * bit set.
 */
package app.ui;

import app.common.CachedLazy;

public final class ScreenPreviewFunction implements w3.e_2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ int variant;

    public /* synthetic */ ScreenPreviewFunction(int changed, int variant) {
        this.variant = variant;
        this.$$changed = changed;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer rememberComposer = (androidx.compose.runtime.Composer) obj;
        ((java.lang.Number) obj2).intValue();
        // Variants 0 to 3 all call CachedLazy.Content. Any other value, negatives included, falls
        // to OnboardingScreen. For example, a $$changed of 4 becomes 5 before it reaches B.d_2.Y.
        switch (variant) {
            case 0:
                CachedLazy.Content(rememberComposer, B.d_2.Y(this.$$changed | 1));
                break;
            case 1:
                CachedLazy.Content(rememberComposer, B.d_2.Y(this.$$changed | 1));
                break;
            case 2:
                CachedLazy.Content(rememberComposer, B.d_2.Y(this.$$changed | 1));
                break;
            case 3:
                CachedLazy.Content(rememberComposer, B.d_2.Y(this.$$changed | 1));
                break;
            default:
                app.ui.OnboardingScreenKt.OnboardingScreen(rememberComposer, B.d_2.Y(this.$$changed | 1));
                break;
        }
        return j3.D_2.a;
    }
}
