package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import app.catalog.UiEpisode
import t.h
import t.j
import androidx.compose.foundation.lazy.LazyListState

// Stores the item's season, waits two frames, looks up the item's index among
// the episodes of that season and, if found, hands it with an offset based on
// 30% of the measured size to playerController.j (errors ignored). Waits two
// more frames and returns the index, or -1.
internal suspend fun itemPositionUpdater(
    positionState: MutableState<Int>,
    itemsState: MutableState<List<UiEpisode>>,
    item: UiEpisode,
    playerController: LazyListState,
): Int {
    positionState.value = item.season
    repeat(2) { withFrameNanos { } }

    // The index is counted within the item's season, not the whole list. It is -1 when absent, and
    // then no move is made.
    val i = itemsState.value.filter { it.season == item.season }.indexOfFirst { it.episodeId == item.episodeId }
    val n = (playerController.h().a() shr 32).toInt()
    // Example: n=1000, x=40 gives offset -(300-40) = -260.
    val x = -playerController.h().k
    if (i >= 0) {
        runCatching {
            playerController.j(i, -(n * 0.3f - x).toInt())
        }
    }
    repeat(2) { withFrameNanos { } }
    return i
}
