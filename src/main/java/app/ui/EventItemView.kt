package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage

/**
 * One live event's card: its art (the bundled image for its type among [bundled], as [EventCatalog.artworkUrl] picks
 * it) under its title and start time; [focusRequester] is on the card and a click runs [onClick].
 */
@Composable
fun LiveTvUi.EventItemView(event: LiveEvent, bundled: Set<String>, focusRequester: FocusRequester, onClick: () -> Unit) {
    Surface(onClick = onClick, modifier = Modifier.size(240.dp, 64.dp).focusRequester(focusRequester)) {
        Box(Modifier.fillMaxSize()) {
            AsyncImage(
                model = EventCatalog.artworkUrl(event.type, event.title, bundled), contentDescription = null,
                modifier = Modifier.fillMaxSize(), contentScale = ContentScale.Crop, alpha = 0.35f,
            )
            Column(Modifier.align(Alignment.CenterStart).padding(horizontal = 12.dp)) {
                Text(event.title, maxLines = 1)
                event.subtitle?.let { Text(it, fontSize = 11.sp, maxLines = 1) }
            }
        }
    }
}
