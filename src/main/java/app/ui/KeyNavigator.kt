/*
 * Handles key events for two focus screens, chosen by which constructor built it, and returns true
 * when the event is consumed. Kind 0 moves a selected index through a list of focus requesters and
 * sets a pin flag on select. Kind 1 consumes a left press in column 0, which also advances the
 * index, and an up press on the top row. The private constructor stores different types in the
 * same fields for each kind, so pinState and items are cast inside each handler.
 */
package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.runtime.MutableState
import app.util.CachedLazy
import app.util.CallbackMap
import app.util.KeyEventWrapper
import app.util.OneArgFunction
import androidx.compose.ui.focus.FocusRequester

internal class KeyNavigator private constructor(
    private val kind: Int,
    private val sizeState: MutableState<Any?>,
    private val indexState: MutableState<Int>,
    private val pinState: Any?,
    private val items: Any?,
) : OneArgFunction {
    constructor(
        sizeState: MutableState<Any?>,
        indexState: MutableState<Int>,
        items: List<*>,
        pinState: MutableState<Boolean>,
    ) : this(0, sizeState, indexState, pinState, items)

    constructor(
        focusKeyState: MutableState<Any?>,
        gridState: CallbackMap,
        indexState: MutableState<Int>,
        params: SearchInParams,
    ) : this(1, focusKeyState, indexState, gridState, params)

    override fun invoke(wrapper: Any?): Any = when (kind) {
        0 -> handleCategory(wrapper)
        else -> handleLocation(wrapper)
    }

    private fun handleCategory(wrapper: Any?): Boolean {
        val event = (wrapper as KeyEventWrapper).nativeEvent
        // 23 and 66 are the D-pad centre and Enter keys; 19..22 are the D-pad arrows.
        val select = event.keyCode == 23 || event.keyCode == 66
        val horizontal = intArrayOf(21, 22, 19, 20).contains(event.keyCode)
        // An empty list clamps to 1, so down never moves; a null list falls back to 2, which
        // allows one step from 0 to 1.
        val size = (sizeState.value as List<*>?)?.size?.coerceAtLeast(1) ?: 2
        var consumed = false

        @Suppress("UNCHECKED_CAST")
        val focusables = items as List<FocusRequester>

        val index = indexState
        // Down and up keep the index within 0..size-1 but are reported consumed even at the ends;
        // runCatching guards the focus call when focusables is shorter than size.
        if (event.keyCode == 20 && CachedLazy.matches(b_2.L(event), 2)) {
            if (index.value < size - 1) {
                index.value++
                runCatching { focusables[index.value].b() }
            }
            consumed = true
        } else if (event.keyCode == 19 && CachedLazy.matches(b_2.L(event), 2)) {
            if (index.value > 0) {
                index.value--
                runCatching { focusables[index.value].b() }
            }
            consumed = true
        } else if (!horizontal) {
            @Suppress("UNCHECKED_CAST")
            val pinState = pinState as MutableState<Boolean>
            // Select sets the flag only while it is false. The matches-1 event is consumed, a
            // first non-repeat press sets the flag but is left unconsumed, and held repeats are
            // swallowed without setting it.
            if (!pinState.value && select) {
                if (CachedLazy.matches(b_2.L(event), 1)) {
                    pinState.value = true
                    consumed = true
                } else if (event.repeatCount <= 0) {
                    pinState.value = true
                } else {
                    consumed = true
                }
            }
        } else {
            // Left and right, and up or down that fail the matches-2 check, are swallowed here.
            consumed = true
        }

        return consumed
    }

    private fun handleLocation(wrapper: Any?): Boolean {
        val event = (wrapper as KeyEventWrapper).nativeEvent
        // Only events that pass the matches-2 check are handled; all others return false.
        if (!CachedLazy.matches(b_2.L(event), 2)) return false
        val focusKey = sizeState.value
        return when (event.keyCode) {
            21 -> {
                // Looks up the focused entry's column in a fresh snapshot; a null key or a missing
                // entry gives no column, and the press is not consumed.
                val column = (pinState as CallbackMap)
                    .snapshot()
                    .entries
                    .firstOrNull { it.name == focusKey }
                    ?.column
                if (focusKey != null && column == 0) {
                    indexState.value++
                    true
                } else false
            }
            19 -> {
                // Up is consumed on row 0, or on row 1 when the params kind is one of
                // OpenSettings.searchScopes; no state changes.
                val row = (pinState as CallbackMap)
                    .snapshot()
                    .entries
                    .firstOrNull { it.name == focusKey }
                    ?.row
                focusKey != null && (
                    row == 0 ||
                        (app.ui.OpenSettings.searchScopes.contains((items as SearchInParams).kind) && row == 1)
                )
            }
            else -> false
        }
    }
}
