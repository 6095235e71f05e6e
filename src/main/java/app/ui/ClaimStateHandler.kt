package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import app.catalog.UiMovie

/**
 * Focus and card callback shared by the movie and series screens; [kind] selects the variant.
 *
 * Kinds:
 *  - [KIND_HEADER], [KIND_SERIES_HEADER]: arg = focus state -> stores the focus flag, reports (-100, focused)
 *  - the card kinds: arg = movie -> stores a fixed row marker, reports (movie, flag)
 */
private class ClaimStateHandler(
    private val kind: Int,
    private val onChanged: (Any, Any?) -> Unit,
    private val state: MutableState<Any?>,
) : (Any) -> Unit {
    override fun invoke(p1: Any) {
        when (kind) {
            KIND_HEADER -> {
                // This throws ClassCastException if the argument is not a FocusState; the card
                // kinds likewise require a UiMovie.
                val focused = (p1 as FocusState).isFocused
                state.value = focused
                // Header kinds report the -100 key instead of a movie, along with the new focus
                // flag.
                onChanged(-100, p1.isFocused)
            }
            // Each card kind writes its own marker: -2 for card, -3 for details and -4 for latch.
            // Only the plain card reports true.
            KIND_CARD -> { val t = p1 as UiMovie; MovieScreens.writeInt(state, -2); onChanged(t, true) }
            KIND_CARD_DETAILS -> { val t = p1 as UiMovie; MovieScreens.writeInt(state, -3); onChanged(t, false) }
            KIND_CARD_LATCH -> { val t = p1 as UiMovie; MovieScreens.writeInt(state, -4); onChanged(t, false) }
            KIND_SERIES_HEADER -> {
                val focused = (p1 as FocusState).isFocused
                state.value = focused
                onChanged(-100, p1.isFocused)
            }
            KIND_SERIES_CARD -> { val t = p1 as UiMovie; SeriesScreens.writeInt(state, -2); onChanged(t, true) }
            KIND_SERIES_CARD_DETAILS -> { val t = p1 as UiMovie; SeriesScreens.writeInt(state, -3); onChanged(t, false) }
            else -> { val t = p1 as UiMovie; SeriesScreens.writeInt(state, -4); onChanged(t, false) }
        }
    }

    companion object {
        const val KIND_HEADER = 0
        const val KIND_CARD = 1
        const val KIND_CARD_DETAILS = 2
        const val KIND_CARD_LATCH = 3
        const val KIND_SERIES_HEADER = 4
        const val KIND_SERIES_CARD = 5
        const val KIND_SERIES_CARD_DETAILS = 6
    }
}
