/*
 * Acts as a click handler that saves a series flag on the IO dispatcher and flips the local state
 * right away.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Saves the series favorite/watch-later flag in the background and flips [flagState]. */
class ToggleFlagAction(
    private val context: Context,
    private val itemIdState: MutableState<Long>,
    private val flagState: MutableState<Boolean>,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        // mode 0 selects favorite, and any other value selects watch later.
        val flagName = if (mode == 0) "favorite" else "watchlater"
        GlobalScope.launch(
            Dispatchers.IO,
            block = SaveHistoryEntry(
                context,
                flagState.value,
                itemIdState.value.toString(),
                "series",
                flagName
            )
        )
        flagState.value = !flagState.value
    }
}
