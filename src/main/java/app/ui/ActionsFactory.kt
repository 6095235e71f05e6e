/*
 * Maps an integer kind to one of many small one-argument callbacks, so one class can stand in for
 * lambdas of different types. Each call casts its untyped argument to the type its kind expects
 * and throws ClassCastException on anything else. The kinds cover regex-to-number parsing, calls
 * on z2.c_2, a focus-exit rule, full-width grid spans and string formatting.
 */
package app.ui
import androidx.compose.ui.focus.FocusRequester

class ActionsFactory(
    val kind: Int,
) : (Any?) -> Any? {
    @OptIn(androidx.compose.ui.ExperimentalComposeUiApi::class)
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kinds 0, 1, 2 and 21 only check the argument's type and return Unit.
                p1 as String
                Unit
            }
            1 -> {
                p1 as String
                Unit
            }
            2 -> {
                p1 as String
                Unit
            }
            // Returns the first capture group as a Long, e.g. a group 1 of "42" gives 42L; a
            // non-numeric group throws NumberFormatException.
            3 -> (p1 as MatchResult).groupValues[1].toLong()
            4 -> (p1 as z2.c_2).J()
            5 -> (p1 as z2.c_2).J()
            6 -> (p1 as z2.c_2).J()
            7 -> {
                val stmt = p1 as z2.c_2
                // Returns q(0) only when J() returns true, otherwise 0L.
                if (stmt.J()) stmt.q(0) else 0L
            }
            8 -> (p1 as z2.c_2).J()
            9 -> (p1 as z2.c_2).J()
            10 -> (p1 as z2.c_2).J()
            11 -> (p1 as z2.c_2).J()
            12 -> {
                val stmt = p1 as z2.c_2
                if (stmt.J()) stmt.q(0) else 0L
            }
            13 -> (p1 as z2.c_2).J()
            14 -> (p1 as z2.c_2).J()
            15 -> (p1 as z2.c_2).J()
            16 -> (p1 as z2.c_2).J()
            17 -> (p1 as z2.c_2).J()
            18 -> (p1 as z2.c_2).J()
            19 -> (p1 as z2.c_2).J()
            20 -> (p1 as z2.c_2).J()
            21 -> {
                p1 as Function1<*, *>
                Unit
            }
            22 -> {
                // Cancels focus movement when the direction is Left and lets every other
                // direction, or null, proceed normally.
                val nod = p1 as androidx.compose.ui.focus.FocusDirection?
                if (nod != null && nod == androidx.compose.ui.focus.FocusDirection.Left) {
                    FocusRequester.Cancel
                } else {
                    FocusRequester.Default
                }
            }
            23 -> {
                p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
                // The item spans the grid's full line width.
                androidx.compose.foundation.lazy.grid.GridItemSpan(p1.maxLineSpan)
            }
            24 -> CountryCodes.displayName(p1 as String)
            25 -> {
                p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
                androidx.compose.foundation.lazy.grid.GridItemSpan(p1.maxLineSpan)
            }
            26 -> {
                p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
                androidx.compose.foundation.lazy.grid.GridItemSpan(p1.maxLineSpan)
            }
            27 -> {
                p1 as androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
                androidx.compose.foundation.lazy.grid.GridItemSpan(p1.maxLineSpan)
            }
            28 -> p1 as String + "*"
            else -> {
                (p1 as androidx.compose.ui.focus.FocusProperties).exit = { ActionsFactory(22)(it) as FocusRequester }
                // Every kind outside 0–28 lands here; the exit rule it installs reuses kind 22, so
                // leaving the focus group to the left is cancelled.
                Unit
            }
        }
    }
}
