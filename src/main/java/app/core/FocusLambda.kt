package app.core

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester
import app.ui.HomeScreen
import app.ui.PanelScreen
import app.ui.SectionScreen

/**
 * The live preview card's focus properties: Down goes to the browse panel that the screen shows (home rows, a
 * section or the list); full screen, focus stays on the card.
 */
class FocusLambda(
    private val homeFocusRequester: FocusRequester,
    private val sectionFocusRequester: FocusRequester,
    private val listFocusRequester: FocusRequester,
    private val isFullscreen: MutableState<Boolean>,
    private val screenState: MutableState<PanelScreen>,
    @Suppress("UNUSED_PARAMETER") lastFocusedState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") sectionFocusState: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") kind: Int,
) : (Any?) -> Unit {
    override fun invoke(properties: Any?) {
        (properties as FocusProperties).down = when {
            isFullscreen.value -> FocusRequester.Cancel
            screenState.value is HomeScreen -> homeFocusRequester
            screenState.value is SectionScreen -> sectionFocusRequester
            else -> listFocusRequester
        }
    }
}
