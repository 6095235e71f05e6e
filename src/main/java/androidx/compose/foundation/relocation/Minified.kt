// Joins the minified names of package androidx.compose.foundation.relocation to its modifier functions.
package androidx.compose.foundation.relocation

import androidx.compose.ui.Modifier

object a_2 {
    fun a(modifier: Modifier, requester: BringIntoViewRequester) = modifier.bringIntoViewRequester(requester)
}
