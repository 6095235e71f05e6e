/*
 * Keeps update's locals (prefs, scope, start time) across suspension. On resumption it stores the
 * incoming result, sets label's sign bit, and re-enters update with this same frame.
 */
package app.ui

import android.content.SharedPreferences

/** Continuation state for [AnimeStampUpdater.update]. */
internal class PrefsLoadContinuation(
    private val owner: AnimeStampUpdater,
    completion: ContinuationFrame?,
) : ContinuationFrame(completion) {
    var prefs: SharedPreferences? = null
    var scope: kotlin.jvm.internal.A_2? = null
    var started: Long = 0L
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        label = label or Int.MIN_VALUE
        return owner.update(null, this)
    }
}
