/*
 * Draws a full-size banner: a cropped background image under a gradient scrim, a bottom-left block
 * with headline, title and optional subtitle, and a bottom-right "VIEW ALL" cue with page dots.
 * isLive switches the text between a summary of all events and the details of the single status
 * item. pageState supplies the current page index for the dots.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import coil.compose.AsyncImage

@Composable
fun LiveEventsBanner(label: String, isLive: Boolean, liveCount: Int, events: List<LiveEventItem>, status: LiveEventItem?, pageCount: Int, pageState: MutableState<Any?>) {
    Box(modifier = Modifier.fillMaxSize()) {
        // The label string is passed directly as the image model.
        AsyncImage(model = label, contentDescription = null, modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.8f)
        // Darkening scrim so the overlaid text stays readable
        Box(modifier = Modifier.fillMaxSize().background(Brush.verticalGradient(0.0f to Palette.background.copy(alpha = 0.25f), 0.45f to Color.Transparent, 1.0f to Palette.background.copy(alpha = 0.96f))))
        Column(modifier = Modifier.align(Alignment.BottomStart).padding(start = 28.dp, end = 200.dp, bottom = 22.dp)) {
            // Example: isLive with liveCount 3 and 12 events gives "3 LIVE · 12 THIS WEEK". isLive
            // with liveCount 0 shows only the event total. Otherwise a status marked live shows
            // the tonight label, and any other status, including null, shows the plain week label.
            Text(text = when {
                !isLive || liveCount <= 0 -> if (isLive) "🎟️ ${events.size} EVENTS THIS WEEK" else if (status?.live == true) "🔴 LIVE · TONIGHT" else "📅 THIS WEEK"
                else -> "🎟️ $liveCount LIVE · ${events.size} THIS WEEK"
            }, color = Color(0xFFFF5A5A), fontSize = 14.sp, fontWeight = FontWeight.Bold)
            Spacer(modifier = Modifier.height(6.dp))
            // When not live, a null status or title gives an empty title rather than removing the
            // text.
            Text(text = if (isLive) "Browse every live event" else status?.title ?: "", color = Palette.accent, fontSize = 34.sp, fontWeight = FontWeight.Bold, overflow = TextOverflow.Ellipsis, maxLines = 2)
            // A subtitle appears only for a non-live status that has one, and its spacer is added
            // with it so no gap is left.
            val subtitle = if (isLive) null else status?.subtitle
            if (subtitle != null) {
                Spacer(modifier = Modifier.height(4.dp))
                Text(text = subtitle, color = Palette.textMuted, fontSize = 15.sp, maxLines = 1)
            }
        }
        Column(modifier = Modifier.align(Alignment.BottomEnd).padding(end = 24.dp, bottom = 22.dp), horizontalAlignment = Alignment.End) {
            Text(text = "VIEW ALL ►", color = Palette.accent, fontSize = 16.sp, fontWeight = FontWeight.Bold)
            // A single page, or none, shows no dots.
            if (pageCount > 1) {
                Spacer(modifier = Modifier.height(4.dp))
                // pageState must hold an Int. Example: with pageCount 3 and page 1 this renders "○
                // ● ○".
                Text(text = (0 until pageCount).joinToString(" ") { if (it == pageState.value as Int) "●" else "○" }, color = Palette.textMuted, fontSize = 11.sp)
            }
        }
    }
}
