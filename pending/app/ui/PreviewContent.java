/*
 * A composable body that draws HeroSwiper.HeroSwiperOverlay, unless the low two bits of the int
 * argument equal 2 (for example 6 & 3 = 2) and composer.D() is true, in which case it calls
 * composer.S() instead.
 */
package app.ui;

import hero.HeroSwiper;

public final class PreviewContent implements w3.e_2 {
    public static final PreviewContent instance = new PreviewContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        int intValue = ((Number) obj2).intValue();
        if ((intValue & 3) == 2 && composer.D()) {
            composer.S();
        } else {
            HeroSwiper.HeroSwiperOverlay(composer, 0);
        }
        return j3.D_2.a;
    }
}
