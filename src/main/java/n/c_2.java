// Joins the minified name n.c_2 to androidx.compose.animation.core's spec builders.
package n;

import androidx.compose.animation.core.AnimationSpecKt;

public final class c_2 {
    private c_2() {
    }

    /**
     * spring(dampingRatio, stiffness, visibilityThreshold); the bits of mask (1, 2, 4) mark the arguments left at
     * their defaults (no bounce, medium stiffness, no threshold).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static N_2 j(float dampingRatio, float stiffness, Object visibilityThreshold, int mask) {
        return new N_2(AnimationSpecKt.spring((mask & 1) != 0 ? 1.0f : dampingRatio, (mask & 2) != 0 ? 1500.0f : stiffness,
                (mask & 4) != 0 ? null : visibilityThreshold));
    }
}
