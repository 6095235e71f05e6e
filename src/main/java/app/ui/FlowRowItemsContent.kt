@file:OptIn(androidx.compose.foundation.layout.ExperimentalLayoutApi::class)

package app.ui
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.FlowRowScope

/**
 * FlowRow content lambda.
 *
 * Renders a chip for each ChoiceOption in the list using trackChip.
 *
 * @param items The list of choice options to render
 * @param flags Flags parameter passed to trackChip
 * @param focusRequester Focus requester passed to trackChip
 * @param selectedState State passed to trackChip
 * @param hoverState State passed to trackChip
 */
internal class FlowRowItemsContent(
    private val items: ArrayList<Any?>,
    private val flags: Int,
    private val focusRequester: FocusRequester,
    private val selectedState: B.f0_2<Any?>,
    private val hoverState: B.f0_2<Any?>
) : (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Unit {
        val flowRowScope = p1 as FlowRowScope
        val composer = p2 as Composer
        val changed = p3 as Int
        // Chips are emitted unless (changed and 0x11) equals 16 and composer.D() is true.
        if ((changed and 0x11) != 16 || !composer.D()) {
            for ((index, options) in items.withIndex()) {
                val chipIndex = index
                // Every item must be a ChoiceOption; anything else throws ClassCastException
                // partway through the loop.
                val choiceOption = options as ChoiceOption
                val chipSelectedState = selectedState
                val chipHoverState = hoverState
                // Chips differ only by index and option; flags, requester, both states, false and
                // 0x180 are the same for all.
                trackChip(flags, focusRequester, chipSelectedState, chipHoverState, chipIndex, choiceOption, false, composer, 0x180)
            }
        } else {
            composer.S()
        }
    }
}
