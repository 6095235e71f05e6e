/*
 * Adapts a progress callback: each report is forwarded with the fixed episode and four state
 * holders to recordEpisodeProgress.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.UiEpisode
import app.catalog.VersionDetail
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/** Receives a version with its position and duration and handles them on the IO dispatcher. */
internal class PlayerProgressListener(
    private val context: Context,
    private val episode: UiEpisode,
    private val activeAudioIdx: MutableState<Any?>,
    private val activeSubtitleIdx: MutableState<Any?>,
    private val currentPositionMs: MutableState<Any?>,
    private val currentDurationMs: MutableState<Any?>,
) : (VersionDetail, Long, Long) -> Unit {
    override fun invoke(v: VersionDetail, positionMs: Long, durationMs: Long) {
        // GlobalScope binds the work to no caller lifecycle, so it is not cancelled with the
        // screen, and invoke returns before the work runs.
        GlobalScope.launch(Dispatchers.IO) {
            recordEpisodeProgress(context, v, episode, positionMs, durationMs, activeAudioIdx, activeSubtitleIdx, currentPositionMs, currentDurationMs)
        }
    }
}
