/*
 * Applies the stored enabled flag to a FocusProperties scope through f, whatever value kind holds.
 */
package app.ui
import androidx.compose.ui.focus.FocusProperties

class FocusPropertiesSetter2(private val kind: Int, private val enabled: Boolean) : (FocusProperties) -> Unit {

    override fun invoke(scope: FocusProperties) {
        when (kind) {
            0 -> scope.f(enabled)
            else -> scope.f(enabled)
        }
    }
}
