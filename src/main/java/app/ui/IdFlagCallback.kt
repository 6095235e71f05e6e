/*
 * Forwards focus changes to the callback, paired with this object's fixed id.
 */
package app.ui
import androidx.compose.ui.focus.FocusState

class IdFlagCallback(
    private val callback: (Int, Boolean) -> Unit,
    private val id: Int,
    private val mode: Int
) : (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) = callback(id, focusState.a())
}
