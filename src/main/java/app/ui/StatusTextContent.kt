/*
 * Returns a composable lambda for the caller to place inside a surface's box scope; its output
 * depends only on the four parameters.
 */
package app.ui

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Text

// Surface content for a rail entry: the glyph, followed by the label when the detail is shown.
internal fun statusTextContent(
    content: RailItem,
    active: Boolean,
    error: Boolean,
    showDetail: Boolean,
): @Composable BoxScope.() -> Unit = {
    Row(
        Modifier.padding(horizontal = 12.dp, vertical = 10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Active takes priority over error, so an active entry in error still shows white, and an
        // idle glyph uses the dimmer text colour.
        Text(
            content.glyph,
            color = if (active) Color.White else if (error) Palette.Accent else Palette.TextDim,
            fontSize = 20.sp,
        )
        if (showDetail) {
            // The two leading spaces separate the label from the glyph, and the label is kept to
            // one line and turns semi-bold only on error.
            Text(
                "  " + content.label,
                color = if (active) Color.White else if (error) Palette.Accent else Palette.TextSecondary,
                fontSize = 16.sp,
                fontWeight = if (error) FontWeight.SemiBold else FontWeight.Normal,
                maxLines = 1,
            )
        }
    }
}
