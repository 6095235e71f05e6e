package app.ui

import android.content.Context
import androidx.room.useWriterConnection
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/**
 * Marks the anime movies and series of the browse index with the CRUNCHYROLL brand (ImmediateDispatchJob, through
 * BrowseIndexUpdater) and logs how many kinds changed and how long it took. Its locals wait in [PrefsLoadContinuation]
 * while the writer connection runs the update.
 */
class AnimeStampUpdater {
    fun update(context: Context?, continuation: Continuation<Any?>): Any? {
        if (continuation is PrefsLoadContinuation && continuation.label and Int.MIN_VALUE != 0) {
            continuation.label -= Int.MIN_VALUE
            KeyEvents.throwOnFailure(continuation.result)
            return done(continuation)
        }
        val frame = PrefsLoadContinuation(this, continuation as? ContinuationFrame ?: PassFrame(continuation))
        val updated = kotlin.jvm.internal.A_2()
        frame.scope = updated
        frame.started = System.currentTimeMillis()
        frame.label = 1
        val outcome = suspend {
            val kinds = kotlin.jvm.internal.Ref.IntRef()
            DatabaseSnapshot.getDatabase(context!!).useWriterConnection { ImmediateDispatchJob(kinds).run(it) }
            updated.i = kinds.element
        }.startCoroutineUninterceptedOrReturn(frame)
        if (outcome === COROUTINE_SUSPENDED) return outcome
        return done(frame)
    }

    private fun done(frame: PrefsLoadContinuation): Any {
        AppLogger.log("anime stamp: ${frame.scope?.i} kinds updated in ${System.currentTimeMillis() - frame.started} ms")
        return Unit
    }

    /** Hands a frame's outcome on to a caller's continuation that is no ContinuationFrame. */
    private class PassFrame(completion: Continuation<Any?>) : ContinuationFrame(completion) {
        override fun invokeSuspend(result: Any?): Any? {
            KeyEvents.throwOnFailure(result)
            return result
        }
    }
}
