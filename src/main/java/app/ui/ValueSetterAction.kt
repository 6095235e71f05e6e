/*
 * Function object whose caseId picks one fixed action on a shared state. The action trims, clears,
 * cycles a sort key, sets true or a number, returns the current Boolean, appends a space, or flips
 * a Boolean.
 */
package app.ui

import androidx.compose.runtime.MutableState

class ValueSetterAction(val state: MutableState<Any?>, val caseId: Int) : () -> Any { override fun invoke(): Any { when(caseId) {
    // An empty string stays empty, but a null or non-String value throws.
    0 -> state.value = (state.value as String).dropLast(1)
    1 -> state.value = ""
    2 -> state.value = null
    // Cycles az → za → default → az. Any other value, including null, restarts at az.
    3 -> state.value = when(state.value as String?){"az"->"za";"za"->"default";else->"az"}
    4 -> state.value = true
    5 -> state.value = true
    6 -> state.value = 1
    7 -> state.value = 2
    8 -> state.value = 1
    9 -> return state.value as Boolean
    10 -> return state.value as Boolean
    11 -> return state.value as Boolean
    12 -> return state.value as Boolean
    13 -> return state.value as Boolean
    14 -> state.value = (state.value as String).dropLast(1)
    15 -> state.value = ""
    // A null value becomes the text "null " here.
    16 -> state.value = "${state.value as String?} "
    17 -> state.value = null
    18 -> state.value = true
    else -> state.value = !(state.value as Boolean)
}; return Unit } }
