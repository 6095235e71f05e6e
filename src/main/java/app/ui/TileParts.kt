// The tile card that the channel rows draw (LazyChannelRow): the clickable Tile with its defaults and border,
// its focus zoom, and the entry it shows.
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.ui.Modifier
import androidx.tv.material3.Card
import androidx.tv.material3.CardBorder
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.CardScale

/** A tile's label and optional second line (the entry of LazyChannelRow's second mode). */
typealias TileEntry = Tile

/** A tile's zoom on focus. */
object TileDefaults {
    fun scale(focusedScale: Float = 1.1f): CardScale = CardDefaults.scale(focusedScale = focusedScale)
}

/** A tile's border: the accent edge while it has focus. */
@Composable
fun tileBorder(): CardBorder = cardFocusBorder()

/** Zooms the drawn content to [zoom] while [focused], in [durationMs]. */
@Composable
fun Modifier.focusScale(focused: Boolean, zoom: Float, durationMs: Int): Modifier =
    focusZoomModifier(focused, zoom, durationMs)

/** The long press of the tiles below, as the row that holds them offers it (none by default). */
val LocalTileLongClick = compositionLocalOf<(() -> Unit)?> { null }

/** A clickable tile card: [onClick] on select, the row's long press, [scale] and [border] on focus. */
@Composable
fun Tile(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    scale: CardScale = TileDefaults.scale(),
    border: CardBorder = tileBorder(),
    content: @Composable ColumnScope.() -> Unit,
) {
    Card(
        onClick = onClick,
        modifier = modifier,
        onLongClick = LocalTileLongClick.current,
        scale = scale,
        border = border,
        content = content,
    )
}
