/*
 * One instance edits a `FocusProperties`; the redirect it creates resolves each focus entry from
 * the shared map, focused-item state and enabled keys.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/** Modes 0 and 2 install an enter redirect (modes 1 and 3) on the focus
 *  properties; modes 1 and 3 pick the focused item's requester on Enter,
 *  otherwise the requester of key 0. */
@OptIn(ExperimentalComposeUiApi::class)
private class FocusRedirector(
    private val mode: Int,
    private val focusMap: HashMap<Any?, FocusRequester>,
    private val focusedItem: MutableState<Any?>,
    private val enabledKeys: Set<Any?>,
) : (Any?) -> Any {
    override fun invoke(arg: Any?): Any {
        return when (mode) {
            // These modes change the passed properties and return `Unit`. The redirect reads
            // `focusedItem` only when entry happens, not at setup.
            0, 2 -> {
                val redirect =
                    FocusRedirector(mode = if (mode == 0) 1 else 3, focusMap = focusMap, focusedItem = focusedItem, enabledKeys = enabledKeys)
                (arg as FocusProperties).enter = { redirect(it) as FocusRequester }
                Unit
            }
            else -> {
                // The focused item's requester counts only if that item is in `enabledKeys`. A
                // missing map entry also gives null.
                val cand = focusMap[focusedItem.value]?.takeIf { focusedItem.value in enabledKeys }
                // Looks up the Int key 0, so it matches only a map entry stored under Int 0.
                val fallback = focusMap[0]?.takeIf { 0 in enabledKeys }
                // Enter with a candidate uses the candidate. Anything else takes the fallback, and
                // a null fallback yields `FocusRequester.Default`.
                val direction = arg as FocusDirection?
                (if (direction != FocusDirection.Enter || cand == null) fallback else cand) ?: FocusRequester.Default
            }
        }
    }
}
