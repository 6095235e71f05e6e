/*
 * Starts poster repair on the IO dispatcher and runs title dressing for slices of rawItems on the
 * Default dispatcher at the same time. Both kinds of work share the workConsumed channel and the
 * callbacks. The function waits for every title group, then closes the channel, then waits for the
 * poster job.
 */
package app.ui

import android.net.Uri
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.util.concurrent.atomic.AtomicInteger

suspend fun CoroutineScope.ChunkedParallelLoader(
    rawItems: ArrayList<List<Uri>>,
    workConsumed: Channel<Unit>,
    detail: XtreamService,
    seasonClearCommand: AtomicInteger,
    onHintsAvailable: (Int) -> Unit,
    hintsCache: AtomicInteger,
    onAlbumReady: (Int, Album) -> Unit,
    albumDirty: Map<Int, Album>,
    resetBusy: AtomicInteger
) {
    val posterJob = launch(Dispatchers.IO) {
        detail.repairPosters(workConsumed, seasonClearCommand, onHintsAvailable)
    }
    // Split the work into about four chunks that run in parallel.
    val titleJobs = rawItems.chunked((rawItems.size / 4 + 1).coerceAtLeast(1)).map { group ->
        async(Dispatchers.Default) {
            // The group size is size / 4 + 1, so 10 items give groups of 3, 3, 3 and 1. No items
            // give no groups at all.
            detail.dressTitles(
                group, hintsCache, onHintsAvailable, rawItems, onAlbumReady, albumDirty, resetBusy, workConsumed
            )
        }
    }
    // Each title group is awaited before the channel is closed, so no group still runs once the
    // channel is closed.
    titleJobs.forEach { job -> job.await() }
    workConsumed.close()
    // The poster job is joined only after the channel is closed, so this function returns only
    // when both kinds of work have ended.
    posterJob.join()
}
