/*
 * Decides whether a live TV stream is playable by requesting its first bytes over HTTP and
 * classifying the reply as OK, DEAD or BUSY. It also keeps shared probe bookkeeping: a pending id
 * queue with a matching set, a coroutine scope, a running flag, a per-pass budget and result
 * counters. logSummary snapshots these into one log line.
 */
package app.ui

import java.net.HttpURLConnection
import java.net.URL
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope

object StreamProber {
    val queue = ArrayDeque<Long>()
    val queued = HashSet<Long>()
    val scope: CoroutineScope = N3.d_2.a()

    @Volatile
    var running = false
    var budgetPerPass = 200
    var startedAt = 0L
    var runCount = 0
    var okCount = 0
    var deadCount = 0
    var busyCount = 0

    /**
     * Blocks the caller, with a 2.5 s timeout for the connect and for each read. Any exception,
     * including a timeout, yields DEAD.
     */
    fun probe(id: Long): ProbeResult {
        var connection: HttpURLConnection? = null
        try {
            connection = (URL(LiveTvUi.streamUrl(id)).openConnection() as HttpURLConnection).apply {
                connectTimeout = 2500
                readTimeout = 2500
                instanceFollowRedirects = true
                setRequestProperty("User-Agent", "Mozilla/5.0 (Linux; Android) SampleApp")
                setRequestProperty("Range", "bytes=0-4095")
            }
            val code = connection.responseCode
            // Status 458 yields BUSY without logging, while other non-2xx codes are logged and
            // return DEAD.
            if (code == 458) {
                return ProbeResult.BUSY
            }
            if (code !in 200 until 300) {
                AppLogger.log("probe $id http=$code -> dead")
                return ProbeResult.DEAD
            }
            val buffer = ByteArray(4096)
            var total = 0
            connection.inputStream.use { input ->
                // Read until the buffer is full, the stream ends, or at least 512 bytes arrived
                while (total < 4096) {
                    val read = input.read(buffer, total, 4096 - total)
                    if (read <= 0) break
                    total += read
                    if (total >= 512) break
                }
            }
            // Only the first 16 bytes at most are decoded. With 0 bytes read, the head is empty
            // and ok is false.
            val head = String(buffer, 0, min(total, 16), Charsets.UTF_8)
            // A playlist header or an MPEG-TS sync byte (0x47) at packet 0 or 1 counts as a live stream
            val ok = total > 0 && (head.startsWith("#EXTM3U") || buffer[0] == 71.toByte() ||
                (total > 188 && buffer[188] == 71.toByte()))
            if (!ok) {
                AppLogger.log("probe $id bytes=$total head=${head.take(8).replace("\n", " ")} -> dead")
            }
            return if (ok) ProbeResult.OK else ProbeResult.DEAD
        } catch (e: Exception) {
            AppLogger.log("probe $id ${e::class.simpleName} -> dead")
            return ProbeResult.DEAD
        } finally {
            runCatching { connection?.disconnect() }
        }
    }

    fun logSummary(reason: String) {
        val run = runCount
        val ok = okCount
        val dead = deadCount
        val busy = busyCount
        // Only the queue size is read under its lock; the counters are plain reads.
        val queuedCount = synchronized(queue) { queue.size }
        val budget = budgetPerPass
        AppLogger.log(
            "probe summary ($reason): run=$run ok=$ok dead=$dead busy=$busy queued=$queuedCount budget=$budget"
        )
    }
}
