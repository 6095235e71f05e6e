package app.ui

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation
import kotlin.jvm.internal.Ref

// The search's focus verifier (FocusVerifier): its results' requesters, the re-top of a result and the focus reset.

/** A search result's focus requester, by its key. */
typealias OnCollectTask = FocusRequester

/** Clears the focus before an attempt to claim it again (as FocusClaimJob and FocusVerifier2 do). */
fun app.focus.CacheWarmer.forceScale() = clearFocus()

/**
 * Puts the focus back on the search result [candidate] (its requester in [resultsById]) in [scope]'s context; [kept]
 * tells whether the result took it. [completion] is the compiled lambda's continuation slot.
 */
internal class RetopResultTask(
    private val scope: CoroutineScope,
    private val kept: Ref.BooleanRef,
    private val resultsById: HashMap<String, OnCollectTask>,
    private val candidate: String,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        kept.element = withContext(scope.coroutineContext) {
            resultsById[candidate]?.let { runCatching { it.requestFocus() }.getOrDefault(false) } ?: false
        }
    }
}
