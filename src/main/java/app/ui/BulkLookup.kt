package app.ui

import app.catalog.StreamQueryDao
import app.catalog.UnmatchedKeyedItem
import app.flow.FlowBuilder
import app.functions.OneArgFunction
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.Continuation
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * The bulk "match my library" run. Feeds [streams] through a buffered channel to [match],
 * reports progress through [log], then logs the elapsed time and the matched count.
 *
 * Returns the number of matched streams.
 */
class BulkLookup(
    private val log: (String) -> Unit,
    private val streams: ArrayList<StreamQueryDao.BulkStream>,
    private val match: LookupMaintenance,
    private val logLookup: suspend (String) -> Unit,
    private val already: MutableMap<String, Int>?,
) : suspend (CoroutineScope) -> Int {
    /**
     * The form that the library dressing starts: each (title, kind) pair is one stream, progress goes to [progress],
     * each hit's line to [lines], and the hits are counted by kind in [matched].
     */
    constructor(
        progress: OneArgFunction?,
        items: List<Pair<UnmatchedKeyedItem, String>>,
        match: LookupMaintenance,
        lines: FlowBuilder?,
        matched: ConcurrentHashMap<String, Int>?,
        completion: Continuation<*>?,
    ) : this(
        { progress?.invoke(it) },
        items.mapTo(ArrayList()) { StreamQueryDao.BulkStream(it.first, it.second) },
        match,
        { lines?.invoke(it) },
        matched,
    )

    override suspend fun invoke(scope: CoroutineScope): Int {
            var mark = System.currentTimeMillis()
            log("Matching your library… 0/${streams.size}")
             val done = AtomicInteger(0)
             val hits = AtomicInteger(0)
             val queued = AtomicInteger(0)
             // With room for 60,000 entries the producer runs ahead of matching. send suspends
             // only once that many are waiting.
             val queue = Channel<StreamQueryDao.BulkStream>(60_000)
             // Returns only after the producer and every match coroutine finish, so the counts
             // read below are final. A thrown match cancels the rest and rethrows.
             coroutineScope {
                 launch {
                     for (s in streams) {
                         queue.send(s)
                         queued.incrementAndGet()
                     }
                     queue.close()
                 }
                 // One coroutine per stream, so progress lines can appear out of stream order.
                 for (s in queue) {
                     launch {
                         if (match.matchAndLog(s, already, logLookup)) hits.incrementAndGet()
                         log("Matching your library… ${done.incrementAndGet()}/${streams.size}")
                     }
                 }
             }
            val label = "pipeline(matched=${hits.get()} of ${streams.size})"
            val now = System.currentTimeMillis()
            DebugLog.log("TIMING lookup.$label=${now - mark}")
            mark = now
            DebugLog.log("lookup bulk matched=${hits.get()} of ${streams.size}")
            return hits.get()
    } }
