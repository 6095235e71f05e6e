package app.ui;

import androidx.compose.animation.core.AnimationSpec;
import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.SpringSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec;

/**
 * Scrolls a focused item so that it starts at 30% of the container, unless it already lies
 * inside the container with a margin of 15% of its own size. Left/right D-pad moves always scroll.
 */
public final class OffsetEasingSpec implements BringIntoViewSpec {
	public static final OffsetEasingSpec INSTANCE = new OffsetEasingSpec();
	/**
	 * Damping ratio 1.0 means no overshoot. Stiffness is 1200.
	 */
	public static final SpringSpec<Float> spec = AnimationSpecKt.<Float>spring(1.0F, 1200.0F, null);
	
	public OffsetEasingSpec() {
		super();
	}
	
	@Override
	public float calculateScrollDistance(float start, float span, float space) {
		var leadOut = 0.15F * span;
		// With space 1000, the target is start minus 300. An item at 500 scrolls by 200 and ends
		// at 300.
		var target = start - 0.3F * space;
		String direction = android.support.v4.media.session.b_2.INSTANCE.getA_3();
		if (!direction.equals("DPAD_LEFT") && !direction.equals("DPAD_RIGHT")) {
			// With span 200 and space 1000, leadOut is 30. An item spanning 100 to 300 stays put
			// and the scroll distance is 0.
			if (start >= leadOut && start + span <= space - leadOut) {
				target = 0.0F;
			}
		}
		return target;
	}
	
	@Override
	public AnimationSpec<Float> getScrollAnimationSpec() {
		return spec;
	}
}
