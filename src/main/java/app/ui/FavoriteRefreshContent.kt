/*
 * Draws the label of one menu entry. Kind 0 is a single-line favorites toggle. Every other kind is
 * a library refresh entry. While refreshing, that entry shows a percentage and a thin progress
 * bar. Both read the shared AppStates.progress value at the time of composition.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun FavoriteRefreshContent(
    kind: Int,
    refreshing: Boolean
) {
    when (kind) {
        // Here the refreshing flag only picks between the remove wording and the add wording.
        0 -> Text(
            text = if (refreshing) "Remove from Favorites" else "⭐  Add to Favorites",
            fontSize = 14.sp, fontWeight = FontWeight.Bold, maxLines = 1,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 14.dp, vertical = 8.dp)
        )
        else -> Column(verticalArrangement = Arrangement.Center) {
            val label = if (refreshing) {
                val progressValue = AppStates.progress.value
                // The percent appears only for 0 to 99, so 42 shows "Refreshing…  42%". A value of
                // 100 or −1 falls back to the plain text.
                if (progressValue in 0..99) "Refreshing…  $progressValue%" else "Refreshing…"
            } else "⟳  Refresh library now"
            Text(
                text = label,
                fontSize = 16.sp, fontWeight = FontWeight.Bold,
                modifier = Modifier.padding(horizontal = 22.dp, vertical = 12.dp)
            )
            if (refreshing) {
                // Negative progress is raised to 0, so a value of −1 draws an empty bar instead of
                // a negative width.
                val progressValue = AppStates.progress.value.coerceAtLeast(0)
                // Progress bar track with the filled part drawn inside it.
                Box(
                    Modifier.padding(start = 22.dp, end = 22.dp, bottom = 8.dp)
                        .height(3.dp)
                        .fillMaxWidth(0.9f)
                        .background(Color(0x552A2F44), RoundedCornerShape(2.dp))
                ) {
                    // The fill takes progressValue / 100 of the track. The track is 0.9 of the
                    // available width, so 50 fills half of that 90 percent.
                    Box(
                        Modifier.fillMaxHeight()
                            .fillMaxWidth(progressValue / 100f)
                            .background(Color.White, RoundedCornerShape(2.dp))
                    )
                }
            }
        }
    }
}
