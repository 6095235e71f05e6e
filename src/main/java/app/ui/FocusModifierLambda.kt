package app.ui
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.runtime.DisposableEffectScope

/**
 * Lambda implementations for a focus effect and focus properties.
 *
 * Each lambda implements a one-argument function with a different mode:
 * - Mode 0: DisposableEffect body, returns a [FocusDisposableEffectResult]
 * - Mode 1: Focus properties, installs a mode 2 lambda
 * - Mode 2: Returns the focus requester when enabled and the direction is neither 5 nor 6,
 *   otherwise FocusRequester.c
 */
internal class FocusModifierLambda(
    private val enabled: Boolean,
    private val focusRequester: FocusRequester,
    private val mode: Int
) : (Any?) -> Any? {

    /**
     * Mode selects the behaviour. Instances created below carry the same enabled flag and
     * requester.
     */
    override fun invoke(context: Any?): Any? {
        return when (mode) {
            0 -> {
                val scope = context as DisposableEffectScope
                FocusDisposableEffectResult(enabled, scope, focusRequester)
            }
            // Installs a new mode 2 instance and returns Unit.
            1 -> {
                (context as FocusProperties).d(FocusModifierLambda(enabled, focusRequester, 2))
                Unit
            }
            else -> {
                // A null direction is allowed. Directions 5 and 6, or a disabled instance, yield
                // FocusRequester.c.
                val direction = context as FocusDirection?
                if (enabled && (direction == null || !FocusDirection.a(direction.a, 6)) && (direction == null || !FocusDirection.a(direction.a, 5))) {
                    focusRequester
                } else {
                    FocusRequester.c
                }
            }
        }
    }
}
