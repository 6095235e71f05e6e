// Joins the minified names of package B to the Compose runtime.
package B

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

object d_2 {
    @Suppress("UNCHECKED_CAST")
    fun <T> M(value: T, policy: SnapshotMutationPolicy<*>) = mutableStateOf(value, policy as SnapshotMutationPolicy<T>)
}

object a0_2 {
    val n: SnapshotMutationPolicy<Any?> get() = structuralEqualityPolicy()
}

typealias f0_2<T> = androidx.compose.runtime.MutableState<T>

typealias r_2 = androidx.compose.runtime.Composer

object m_2 {
    val a: Any get() = androidx.compose.runtime.Composer.Empty
}

object n_2 {
    /** Ends the open replace group and starts the next one with [key], giving its remembered value. */
    fun f(key: Int, composer: androidx.compose.runtime.Composer, isNode: Boolean): Any? {
        composer.endReplaceGroup()
        composer.startReplaceGroup(key)
        return composer.rememberedValue()
    }

    /** The app's log line of [text] followed by [detail]. */
    fun w(text: String, detail: String) = app.ui.AppLogger.log(text + detail)

    /** [a] followed by [b]. */
    fun A(a: String, b: String) = a + b
}

/** DisposableEffectResult as the Java classes implement it: [a] is its dispose. */
interface M_2 : androidx.compose.runtime.DisposableEffectResult {
    fun a()
    override fun dispose() = a()
}
