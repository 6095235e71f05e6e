package app.ui

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation

/** Runs the handler registered for the current row, falling back to the handler under -100. */
class SeriesTicketDispatcher(
    private val handlers: Map<Int, suspend () -> Boolean>,
    private val rowState: MutableState<Int>,
    private val seriesState: MutableState<Int>
) : suspend () -> Boolean {
    /** The dispatcher as a job hands it on, with the job's [completion]; it dispatches when it is invoked. */
    constructor(
        handlers: Map<Int, suspend () -> Boolean>, rowState: MutableState<Int>, seriesState: MutableState<Int>,
        @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    ) : this(handlers, rowState, seriesState)

    override suspend fun invoke(): Boolean {
        val pl: Int = rowState.value
        // A row value with no registered handler falls back to the row held in seriesState.
        val row = if (pl in handlers) pl else SeriesScreens.readInt(seriesState)
        // The row is consumed before any handler runs, so a later call never reuses it.
        rowState.value = Int.MIN_VALUE
        val fn = handlers[row]
        val fnOk = fn?.let { it() } ?: false
        // The -100 handler runs only when the row handler is missing or returns false.
        val ok = if (!fnOk) handlers[-100]?.let { it() } ?: false else fnOk
        AppLogger.log("series ticket row=$row fn=${fn != null} ok=$ok")
        return ok
    }
}
