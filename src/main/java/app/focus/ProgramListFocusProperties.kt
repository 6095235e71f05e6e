package app.focus

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * Focus properties of the preview card's mini-EPG: it takes focus only while it has programmes, and moving
 * right from it goes back to the card ([rootFocusRequester]).
 */
class ProgramListFocusProperties(
    private val programs: List<*>,
    @Suppress("UNUSED_PARAMETER") mode: Int,
    private val rootFocusRequester: FocusRequester,
) : (FocusProperties) -> Unit {
    override fun invoke(properties: FocusProperties) {
        properties.canFocus = programs.isNotEmpty()
        properties.right = rootFocusRequester
    }
}
