/*
 * Wraps a movie action as a one-argument callback that first stores cursorTotalReachedRead and
 * overlayLevel through CountryCards or AppStates, then runs the action with false.
 */
package app.ui

import B.f0_2
import app.catalog.UiMovie

internal class SyncCallback(private val overlayLevel: Int, private val action: (UiMovie, Boolean) -> Any?,
                            private val cursorTotalReachedRead: f0_2<Int>, private val titlePageRead: Int
) : (UiMovie) -> Unit {
    override fun invoke(m: UiMovie) {
        // A titlePageRead of 0 picks CountryCards; any other value picks AppStates.
        when (titlePageRead) {
            0 -> {
                CountryCards.storeIndex(cursorTotalReachedRead, overlayLevel)
                action.invoke(m, false)
            }
            else -> {
                AppStates.storeIndex(cursorTotalReachedRead, overlayLevel)
                action.invoke(m, false)
            }
        }
    }
}
