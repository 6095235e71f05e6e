// Joins the minified names of package W3 to the app's toggle button (app.ui.IconToggleButton).
package W3

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

object d_2 {
    /** IconToggleButton, called from lowered code with its composer. */
    fun c(icon: String, label: String, selected: Boolean, enabled: Boolean, onClick: () -> Unit, composer: Composer, changed: Int) {
        val button: @Composable () -> Unit = { app.ui.IconToggleButton(icon, label, selected, enabled, onClick) }
        @Suppress("UNCHECKED_CAST")
        (button as (Composer, Int) -> Unit)(composer, 0)
    }
}
