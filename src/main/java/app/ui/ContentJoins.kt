package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Names that the screens' loaders and content blocks use for classes built elsewhere.

/** A channel grid's spec, as the rows loader hands it to [LiveTvUi.loadChannels]. */
typealias TmdbSearch = GridSpec

/** A channel of a loaded grid row, as the rows loader's state holds them. */
typealias UiCastMember = UiChannel

/** The movie lane's reader, as the parallel fetch launches it: the movie list file fed into the raw channel. */
typealias FileFeedCoroutine = MovieListLoader

/** One of the movie lane's organizing workers, as the parallel fetch runs them. */
typealias FetchWorkerCoroutine = MovieOrganizer

/** The movie lane's batch writer, as the parallel fetch launches it. */
typealias SaveResultsCoroutine = MovieBatchWriter

/** A frame of the app's screen stack, as the pop restore pops them. */
typealias BrowseFrame = MenuEntry

/** What the pop restore's source clears before the top frame goes. */
interface CacheReset {
    fun reset()
}

/** The retry gate itself, under the name the pop restore reaches it by. */
val PriorityRetryGate.instance: PriorityRetryGate get() = this

/**
 * A focus restore timed under the retry gate at its lowest priority: after [initialDelayMs], [onSuccess]'s check and
 * recovery run until it reports the restore held, at most [max] times.
 */
suspend fun PriorityRetryGate.run(label: String, max: Int, initialDelayMs: Long, onSuccess: ConnectionRetryJob): Boolean {
    delay(initialDelayMs)
    return run(label, 0, max, action = { onSuccess.run() })
}

/** [ConnectionRetryJob] as the pop restore builds it, with the coroutine's completion slot that it leaves empty. */
@Suppress("FunctionName")
fun ConnectionRetryJob(
    scope: CoroutineScope,
    session: FocusRequester,
    checkState: MutableState<(suspend () -> Boolean)?>,
    resultState: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
): ConnectionRetryJob = ConnectionRetryJob(scope, session, checkState, resultState)
