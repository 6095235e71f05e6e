// Joins the minified names of package p to androidx.compose.foundation.gestures.
package p

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.foundation.gestures.BringIntoViewSpec

/** BringIntoViewSpec as the Java classes implement it: [a] is calculateScrollDistance, [b] the scroll animation. */
interface d_2 : BringIntoViewSpec {
    fun a(offset: Float, size: Float, containerSize: Float): Float

    fun b(): AnimationSpec<Float>

    override fun calculateScrollDistance(offset: Float, size: Float, containerSize: Float): Float = a(offset, size, containerSize)

    @Suppress("OVERRIDE_DEPRECATION")
    override val scrollAnimationSpec: AnimationSpec<Float> get() = b()
}
