// Joins the minified name b_2 of package androidx.compose.foundation to its modifier functions.
package androidx.compose.foundation

import androidx.compose.ui.Modifier

object b_2 {
    fun a(modifier: Modifier) = modifier.focusGroup()
}
