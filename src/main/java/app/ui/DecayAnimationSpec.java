/*
 * Places an item brought into view 30% of the way down its container and scrolls there with a
 * critically damped spring.
 */
package app.ui;

public final class DecayAnimationSpec implements androidx.compose.foundation.gestures.BringIntoViewSpec {
    public static final DecayAnimationSpec INSTANCE = new DecayAnimationSpec();
    /**
     * A damping ratio of 1.0 gives no overshoot; the stiffness is 1200.
     */
    public static final androidx.compose.animation.core.SpringSpec<Float> decaySpec = androidx.compose.animation.core.AnimationSpecKt.spring(1.0f, 1200.0f, null);

    @Override
    public final float calculateScrollDistance(float offset, float size, float containerSize) {
        // Scrolls so the item's leading edge ends at 30% of the container: offset 500 in a 1000
        // container scrolls 200, leaving the edge at 300. size is not used.
        return offset - (containerSize * 0.3f);
    }

    @Override
    public final androidx.compose.animation.core.AnimationSpec<Float> getScrollAnimationSpec() {
        return decaySpec;
    }
}
