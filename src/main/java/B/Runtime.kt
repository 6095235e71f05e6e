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
