/*
 * Lets a caller that holds a Composer and its changed flags draw a track chip, by wrapping the
 * composable chip in a lambda and running it with them.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester

/** [SeriesScreens.trackChip] run with an explicit composer, as the lowered chip rows call it. */
internal fun trackChip(
    anchorIndex: Int,
    requester: FocusRequester,
    pickedIndex: MutableState<*>,
    focusedIndex: MutableState<*>,
    index: Int,
    option: ChoiceOption,
    compact: Boolean,
    composer: Composer,
    changed: Int,
) {
    // The lambda captures every chip argument, so only the composer and changed flags are passed
    // when it runs.
    val chip: @Composable () -> Unit = { SeriesScreens.trackChip(anchorIndex, requester, pickedIndex, focusedIndex, index, option, compact) }
    // Running the lambda as a two-argument function puts the chip into the caller's composition.
    @Suppress("UNCHECKED_CAST")
    (chip as (Composer, Int) -> Unit)(composer, changed)
}
