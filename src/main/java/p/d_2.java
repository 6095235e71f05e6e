// Joins the minified name p.d_2 to androidx.compose.foundation.gestures.BringIntoViewSpec: a is
// calculateScrollDistance, b the scroll animation; of() gives a library spec under this name.
package p;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

public interface d_2 extends BringIntoViewSpec {
    float a(float offset, float size, float containerSize);

    n.k_2 b();

    @Override
    default float calculateScrollDistance(float offset, float size, float containerSize) {
        return a(offset, size, containerSize);
    }

    @SuppressWarnings({"unchecked", "deprecation"})
    @Override
    default AnimationSpec<Float> getScrollAnimationSpec() {
        return (AnimationSpec<Float>) b();
    }

    /** [spec] under this name: the same distances and animation. */
    @SuppressWarnings("deprecation")
    static d_2 of(BringIntoViewSpec spec) {
        if (spec instanceof d_2) return (d_2) spec;
        return new d_2() {
            @Override
            public float a(float offset, float size, float containerSize) {
                return spec.calculateScrollDistance(offset, size, containerSize);
            }

            @Override
            public n.k_2 b() {
                return n.k_2.of(spec.getScrollAnimationSpec());
            }
        };
    }
}
