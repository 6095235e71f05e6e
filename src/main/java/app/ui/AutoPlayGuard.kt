/*
 * Calls loadGridItems once with the fixed value 200 and the five held states, but only if the
 * auto-play state reads true when run is called; otherwise it does nothing.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

class AutoPlayGuard(
    private val autoPlayFlow: State<Boolean>,
    private val repository: GridCell,
    private val context: Context,
    private val positionMs: MutableState<Boolean>,
    private val durationMs: MutableState<Boolean>,
    private val bufferingFlow: MutableState<List<app.catalog.UiChannel>>,
    private val endedFlow: MutableState<String>,
) {
    suspend fun run() {
            if (autoPlayFlow.value) {
                loadGridItems(repository, context, 200, positionMs, durationMs, bufferingFlow, endedFlow)
            }
    }
}
