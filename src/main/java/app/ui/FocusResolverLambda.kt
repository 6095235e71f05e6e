/*
 * Picks the focus target from the selected poster id. Mode 0 handles a direction and returns a
 * requester for direction 3. Any other mode installs a mode-0 instance through FocusProperties.h.
 */
package app.ui
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusDirection

internal class FocusResolverLambda(
    private val defaultFocus: FocusRequester,
    private val posterFocusRequesters: HashMap<String, FocusRequester>,
    private val selectedPosterState: B.f0_2<Any?>,
    private val useVariantB: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        return when (useVariantB) {
            0 -> {
                val direction = p1 as FocusDirection?
                if (direction != null && FocusDirection.a(direction.a, 3)) {
                    // The cast requires selectedPosterState to hold a non-null String.
                    val selectedId = selectedPosterState.value as String
                    // The id "A" maps straight to defaultFocus. An id with no map entry gives
                    // null, and the next line turns that null into defaultFocus as well.
                    val targetFocus = if (selectedId == "A") defaultFocus else posterFocusRequesters[selectedId]
                    targetFocus ?: defaultFocus
                } else {
                    // A null direction, or any direction other than 3, yields FocusRequester.b.
                    FocusRequester.b
                }
            }
            else -> {
                (p1 as FocusProperties).h(FocusResolverLambda(defaultFocus, posterFocusRequesters, selectedPosterState, 0))
                Unit
            }
        }
    }
}
