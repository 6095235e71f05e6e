// Joins the minified names of package B to the Compose runtime.
package B

import androidx.compose.runtime.ExperimentalComposeApi
import androidx.compose.runtime.MonotonicFrameClock
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.monotonicFrameClock
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.coroutines.CoroutineContext

object d_2 {
    /** mutableStateOf, as the state type that the Java classes take. */
    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> M(value: T, policy: SnapshotMutationPolicy<*>): f0_2<T> = State(mutableStateOf(value, policy as SnapshotMutationPolicy<T>))

    /** updateChangedFlags: the changed flags of a restarted composable. */
    @JvmStatic
    fun Y(flags: Int) = ChangedFlags.update(flags)

    /** The frame clock of [context]. */
    @OptIn(ExperimentalComposeApi::class)
    @JvmStatic
    fun H(context: CoroutineContext) = FrameClock(context.monotonicFrameClock)
}

/** The Compose frame clock; [W] is withFrameNanos, waiting for the next frame. */
class FrameClock(private val clock: MonotonicFrameClock) : MonotonicFrameClock by clock {
    suspend fun <R> W(onFrame: (Long) -> R): R = clock.withFrameNanos(onFrame)
}

object a0_2 {
    val n: SnapshotMutationPolicy<Any?> get() = structuralEqualityPolicy()
}

/** MutableState under the name that the Java classes use; [d_2.M] gives one. */
/** State under the name that the Java classes use. */
interface f1_2<T> : androidx.compose.runtime.State<T>

interface f0_2<T> : MutableState<T>, f1_2<T>

private class State<T>(state: MutableState<T>) : f0_2<T>, MutableState<T> by state

/** mutableStateOf (the structural policy) as the state type that the Java classes take. */
fun <T> mutableStateOf(value: T): f0_2<T> = d_2.M(value, structuralEqualityPolicy<T>())

/** [state] as the state type that the Java classes take: the same state under that name. */
@Suppress("UNCHECKED_CAST")
fun <T> joined(state: MutableState<*>): f0_2<T> = state as? f0_2<T> ?: State(state as MutableState<T>)

object m_2 {
    @JvmField val a: Any = androidx.compose.runtime.Composer.Empty
}

object n_2 {
    /** Ends the open replace group and starts the next one with [key], giving its remembered value. */
    fun f(key: Int, composer: androidx.compose.runtime.Composer, isNode: Boolean): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** The app's log line of [text] followed by [detail]. */
    @JvmStatic fun w(text: String, detail: String?) = app.ui.AppLogger.log(text + detail)

    /** A StringBuilder starting with [text]. */
    @JvmStatic
    fun n(text: String) = StringBuilder(text)

    /** [a] followed by [b]. */
    fun A(a: String, b: String) = a + b
}

/** DisposableEffectResult as the Java classes implement it: [a] is its dispose. */
interface M_2 : androidx.compose.runtime.DisposableEffectResult {
    fun a()
    override fun dispose() = a()
}

/** A lazy list's key of index i: [keyOf] applied to the item at i of [items] (key lambda [kind]). */
class g_2(private val keyOf: (Any?) -> Any, val kind: Int, private val items: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = keyOf(items[index])
}
