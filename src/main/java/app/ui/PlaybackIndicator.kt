/*
 * Draws a playback icon centered in its box: the pause character becomes two rounded bars, and any
 * other icon string is drawn as text, with isLarge choosing the bigger sizes for both.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

class PlaybackIndicator(
    private val icon: String,
    private val isLarge: Boolean,
) {
    @Composable
    operator fun BoxScope.invoke() {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            // Pause shows as two drawn bars, not the ⏸ glyph.
            if (icon == "⏸") {
                // Large gives 6×22 dp bars 7 dp apart, 19 dp wide in all; small gives 4×16 dp bars
                // 5 dp apart, 13 dp wide in all.
                val barHeight = if (isLarge) 22f else 16f
                val barWidth = if (isLarge) 6f else 4f
                val gap = if (isLarge) 7f else 5f
                Row(
                    horizontalArrangement = Arrangement.spacedBy(gap.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Two identical boxes form the pause sign; spacedBy puts the gap only between
                    // them, not at the outer edges.
                    repeat(2) {
                        Box(
                            modifier = Modifier
                                .size(barWidth.dp, barHeight.dp)
                                .clip(RoundedCornerShape(2.dp))
                                .background(U.t_2.c),
                        )
                    }
                }
            } else {
                // Any icon other than the exact pause character is drawn as text, at 22 sp when
                // large and 15 sp otherwise.
                Text(
                    text = icon,
                    fontSize = if (isLarge) 22.sp else 15.sp,
                    fontWeight = y0.l_2.n,
                )
            }
        }
    }
}
