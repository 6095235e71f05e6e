package app.common

import androidx.compose.runtime.MutableState

/** A two-argument callback that keeps its arguments, as a pair, in [state]. */
class StateFunction(private val state: MutableState<Any?>, @Suppress("UNUSED_PARAMETER") kind: Int) : (Any?, Any?) -> Unit {
    override fun invoke(first: Any?, second: Any?) {
        state.value = Pair(first, second)
    }
}
