// Joins the minified names of package p (Kotlin side) to androidx.compose.foundation.gestures: g_2.a is LocalBringIntoViewSpec.
package p

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.LocalBringIntoViewSpec

@OptIn(ExperimentalFoundationApi::class)
object g_2 {
    val a get() = LocalBringIntoViewSpec
}
