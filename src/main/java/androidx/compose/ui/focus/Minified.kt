// Joins the minified name a_2 of package androidx.compose.ui.focus to its modifier functions.
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object a_2 {
    fun a(modifier: Modifier, properties: (Any?) -> Unit) = modifier.focusProperties { properties(this) }
    fun b(modifier: Modifier, requester: FocusRequester) = modifier.focusRequester(requester)
    fun c(modifier: Modifier, onChanged: (Any?) -> Unit) = modifier.onFocusChanged { onChanged(it) }
}
