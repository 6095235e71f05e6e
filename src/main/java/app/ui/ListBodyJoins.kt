// Joins the readable names that the screens' list bodies call (Java-visible, with the caller's composer) to Compose:
// the Modifier and empty-slot constants, fillMaxWidth / PaddingValues, and the lazy column that lays out their content.
package app.ui

import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ModifierCompanion {
    @JvmField
    val Default: Modifier = Modifier
}

object ComposerCompanion {
    /** The value of a composer slot that holds nothing yet. */
    @JvmField
    val Empty: Any? = Composer.Empty
}

object LayoutUtils {
    @JvmStatic
    fun fillMaxWidth(modifier: Modifier, fraction: Float): Modifier = modifier.fillMaxWidth(fraction)

    /** PaddingValues(start, top, end, bottom) in dp; a side whose bit is set in [defaults] (1 start, 2 top, 4 end, 8 bottom) is 0. */
    @JvmStatic
    fun paddingValues(start: Float, top: Float, end: Float, bottom: Float, defaults: Int): PaddingValues = PaddingValues(
        if (defaults and 1 != 0) 0.dp else start.dp,
        if (defaults and 2 != 0) 0.dp else top.dp,
        if (defaults and 4 != 0) 0.dp else end.dp,
        if (defaults and 8 != 0) 0.dp else bottom.dp,
    )
}

object SurfaceUtils {
    /**
     * The lazy column over [state] with [content], called with the caller's composer; an argument whose bit is set in
     * [defaults] (from 4 for the content padding on) keeps the column's default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun Surface(
        modifier: Modifier, state: LazyListState, contentPadding: PaddingValues?, reverseLayout: Boolean,
        verticalArrangement: Arrangement.Vertical?, horizontalAlignment: Alignment.Horizontal?, flingBehavior: FlingBehavior?,
        userScrollEnabled: Boolean, content: (LazyListScope) -> Unit, composer: Composer, changed: Int, defaults: Int,
    ) {
        val column: @Composable () -> Unit = {
            val padding = if (defaults and 4 != 0 || contentPadding == null) PaddingValues(0.dp) else contentPadding
            val reverse = if (defaults and 8 != 0) false else reverseLayout
            val arrangement = if (defaults and 16 != 0 || verticalArrangement == null) {
                if (reverse) Arrangement.Bottom else Arrangement.Top
            } else verticalArrangement
            val alignment = if (defaults and 32 != 0 || horizontalAlignment == null) Alignment.Start else horizontalAlignment
            val scrollEnabled = if (defaults and 128 != 0) true else userScrollEnabled
            if (defaults and 64 != 0 || flingBehavior == null) {
                LazyColumn(modifier, state, padding, reverse, arrangement, alignment, userScrollEnabled = scrollEnabled) { content(this) }
            } else {
                LazyColumn(modifier, state, padding, reverse, arrangement, alignment, flingBehavior, scrollEnabled) { content(this) }
            }
        }
        (column as (Composer, Int) -> Unit)(composer, 0)
    }
}
