/*
 * Passes each event to payload, with the fixed kind deciding how. GridCell and LanguageChooser
 * events pass through after a cast, and focus events are reduced to their isFocused flag. Kind 3
 * also stores the string, and kind 2 behaves the same as every unlisted kind.
 */
package app.ui

import androidx.compose.ui.focus.FocusState

/** Forwards selections, focus changes and search text to [payload], depending on [kind]. */
class EventForwarder2(
    private val kind: Int,
    private val payload: (Any?) -> Any?
) : (Any?) -> Any? {
    override fun invoke(event: Any?): Any? {
        return when (kind) {
            0 -> {
                payload.invoke(event as GridCell)
                Unit
            }
            1 -> {
                payload.invoke(event as LanguageChooser)
                Unit
            }
            2 -> {
                val t = (event as FocusState).isFocused
                payload.invoke(t)
                Unit
            }
            3 -> {
                val v = event as String
                // The value is stored before payload runs, so payload already sees the new current
                // value.
                LanguageCodes.current.value = v
                payload.invoke(v)
                Unit
            }
            else -> {
                val t = (event as FocusState).isFocused
                payload.invoke(t)
                Unit
            }
        }
    }
}
