/*
 * Delegates to LiveTvUi.loadChannels with the source, a fixed 200, and the rows, loading and error
 * states.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

internal suspend fun loadRows(
    context: Context,
    source: TmdbSearch,
    rowsState: MutableState<List<UiCastMember>>,
    loadingState: MutableState<Boolean>,
    errorState: MutableState<String?>
) {
    LiveTvUi.loadChannels(context, source, 200, rowsState, loadingState, errorState)
}
