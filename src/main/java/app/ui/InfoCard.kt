/*
 * Draws one selectable list card: a full-width box whose column stacks an optional emblem image, a
 * title row, an optional badge and a list of tag lines. The image, the shown title and the badge
 * all come from the raw title through ChannelNames. selected and favorite only change the outline
 * and the marker before the title. tags arrive as one joined string and are expanded into lines
 * here.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage

@Composable
fun InfoCard(title: String, tags: String?, selected: Boolean, favorite: Boolean) {
    // The 2 dp accent border is added with then only when selected, so unselected cards get no
    // outline at all.
    Box(
        modifier = Modifier.fillMaxWidth().background(AppTheme.cardColor, RectangleShape)
            .then(if (selected) Modifier.border(2.dp, AppTheme.accentColor, RoundedCornerShape(8.dp)) else Modifier),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 9.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Emblem image, when the name has one.
            ChannelNames.w1280ImageUrl(title)?.let { cc ->
                AsyncImage(
                    model = cc,
                    contentDescription = null,
                    modifier = Modifier.size(70.dp, 47.dp).clip(RoundedCornerShape(5.dp)),
                    contentScale = ContentScale.Fit,
                )
                // The gap sits inside the let block, so a title without an emblem leaves no empty
                // space above the title row.
                Spacer(Modifier.height(5.dp))
            }
            Row {
                // Selection marker to the left of the title (★ favorite / ✓ selected).
                if (selected) {
                    // favorite is read only inside this branch, so a favorite that is not selected
                    // shows no marker.
                    Text(
                        text = if (favorite) "★ " else "✓ ", color = AppTheme.accentColor, fontSize = 17.sp,
                        fontWeight = FontWeight.SemiBold,
                    )
                }
                // The shown title is displayName(title) mapped through languageMap when it has an
                // entry there, and otherwise displayName itself; the raw title is never shown.
                val resolvedTitle = ChannelNames.languageMap[ChannelNames.displayName(title)] ?: ChannelNames.displayName(title)
                // Long titles are cut to one line with an ellipsis, so every card keeps a single
                // title row.
                Text(
                    text = resolvedTitle, color = AppTheme.surfaceColor, fontSize = 17.sp,
                    fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1,
                )
            }
            // Tag badge for names containing ':'.
            if (title.contains(':')) {
                // The badge shows whatever w342ImageUrl returns for the title, and only for titles
                // that contain a colon.
                val flag = ChannelNames.w342ImageUrl(title)
                Text(text = flag,
                    modifier = Modifier.padding(top = 3.dp)
                        .background(AppTheme.accentColor.copy(alpha = 0.3f), RoundedCornerShape(6.dp))
                        .padding(horizontal = 7.dp, vertical = 1.dp),
                    color = AppTheme.surfaceColor, fontSize = 12.sp, fontWeight = FontWeight.SemiBold)
            }
            // Tags beneath the title, one per line.
            val t = tags
            // Null or empty tags skip both the spacer and the lines.
            if (!t.isNullOrEmpty()) {
                Spacer(Modifier.height(4.dp))
                // Splitting is on the exact " · " separator, so "HD · 1080p · EN" becomes three
                // lines; a string without that separator stays one line, and each line is capped
                // at one row.
                t.split(" · ").forEach { f ->
                    Text(
                        text = f, color = AppTheme.secondaryTextColor, fontSize = 12.sp, textAlign = TextAlign.Center,
                        lineHeight = 14.sp, maxLines = 1,
                    )
                }
            }
        }
    }
}
