// Joins the minified names of package y3 to the app's selector button (app.ui.SelectorButton) and its labels.
package y3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object a_2 {
    /** SelectorButton, called from lowered code with its composer. */
    fun i(label: String, value: String, requester: androidx.compose.ui.focus.FocusRequester, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val button: @Composable () -> Unit = { app.ui.SelectorButton(label, value, requester, enabled, onClick) }
        @Suppress("UNCHECKED_CAST")
        (button as (Composer, Int) -> Unit)(composer, 0)
    }

    /** A subtitle picker's value: the language's name, "Off" without subtitles. */
    fun S(subtitleLanguage: String?): String = subtitleLanguage?.let { app.ui.ReleaseLabels.formatTrackName(it) } ?: "Off"

    /** A version picker's value by number. */
    fun K(number: Int): String = "Version $number"
}
