package app.ui

import kotlinx.coroutines.delay
import java.util.concurrent.atomic.AtomicLong

/**
 * One global in-flight slot shared by all tagged retry loops. A request whose
 * priority is below the active one stands down at once; an equal or higher one
 * takes the slot, and a loop that no longer holds the newest ticket gives up
 * at its next attempt ("superseded"). Changing [generation] voids every
 * running loop. A loop that ends clears the slot only if no newer request
 * took it meanwhile.
 */
object PriorityRetryGate {

    /** Any change voids all in-flight retry loops. */
    val generation = AtomicLong(0)

    private val ticketCounter = AtomicLong(0)
    @Volatile private var latestTicket = 0L
    /**
     * -1 means idle, so any priority of -1 or more can start.
     */
    @Volatile private var activePriority = -1

    /** Calls [action] with the generation seen at entry until it returns true,
     *  at most [attempts] times, waiting [intervalMs] after each failed try. */
    suspend fun run(
        tag: String, priority: Int, attempts: Int = 12, intervalMs: Long = 100L,
        action: suspend (selfGen: Long) -> Boolean
    ): Boolean {
        // An equal priority is not below the active one, so it takes the slot over.
        if (priority < activePriority) { AppLogger.log("marshal: $tag stands down (p$priority < p$activePriority)"); return false }
        val gen = generation.get()
        val ticket = ticketCounter.incrementAndGet()
        // A running loop sees the newer ticket at its next attempt and stops.
        latestTicket = ticket
        activePriority = priority
        // The finally block clears the priority only while this loop still holds the newest
        // ticket, so a superseded loop never releases its successor's slot.
        try {
            repeat(attempts) {
                // Both checks run before every attempt, including the first.
                if (generation.get() != gen) { AppLogger.log("marshal: $tag voided by user"); return false }
                if (latestTicket != ticket) { AppLogger.log("marshal: $tag superseded"); return false }
                if (action(gen)) { AppLogger.log("marshal: $tag landed"); return true }
                delay(intervalMs)
            }
            AppLogger.log("marshal: $tag EXHAUSTED"); return false
        } finally { if (latestTicket == ticket) activePriority = -1 }
    }
}

/** The retry gate under the names that the focus probes and live tickets call it by. */
typealias ProbeTiming = PriorityRetryGate
typealias RetryHelper = PriorityRetryGate

/** The gate's generation under the name that the focus rescues read. */
val PriorityRetryGate.focusGeneration: AtomicLong get() = generation

/** run with the gate's usual 100 ms between tries, as the live ticket check calls it. */
suspend fun PriorityRetryGate.run(tag: String, priority: Int, attempts: Int, action: suspend (selfGen: Long) -> Boolean): Boolean =
    run(tag, priority, attempts, 100L, action)
