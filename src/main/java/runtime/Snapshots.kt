// Joins the readable names of package runtime that the providers use to the Compose runtime: SnapshotPolicy is a
// state's mutation policy (DEFAULT the structural one), ComposeUtils.remember is mutableStateOf with a policy, and a
// MutableCounter is the state it gives.
package runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

abstract class SnapshotPolicy : SnapshotMutationPolicy<Any?> {
    companion object {
        /** structuralEqualityPolicy: a write of an equal value is no change. */
        @JvmField val DEFAULT: SnapshotPolicy = object : SnapshotPolicy(), SnapshotMutationPolicy<Any?> by structuralEqualityPolicy() {}
    }
}

/** MutableState under the name that the Java classes use. */
interface MutableCounter : MutableState<Any?>

private class Counter(state: MutableState<Any?>) : MutableCounter, MutableState<Any?> by state

object ComposeUtils {
    /** mutableStateOf([value], [policy]). */
    @JvmStatic fun remember(value: Any?, policy: SnapshotPolicy): MutableCounter = Counter(mutableStateOf(value, policy))
}
