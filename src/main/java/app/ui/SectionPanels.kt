package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import app.catalog.UiChannel

/** The channels of the home's rows by their see-all keys, as LiveSections last drew them: a section shows its row whole. */
object LiveSectionRows {
    @Volatile var rows: Map<String, Pair<String, List<Any?>>> = emptyMap()
}

/**
 * One section of the live home (PlayerPanel's SectionScreen state), called from lowered code with its composer:
 * the channels of the row whose see-all opened it ([screen]'s sectionId: "essentials" or "featured" for the
 * premium row, "sports", "kids", "news", "cine", "esp", "faith", "mus", or a country row's name), one card a line.
 * Selecting a card hands the channel and the section's list to [onChannelClick]; a long press hands the channel
 * to [onPending]; focus hands it to [onSectionFocus]. [sectionFocusRequester] sits on the first card; [featured]
 * holds the featured channels' ids (empty for other sections) and marks them with a star.
 */
fun LiveTvUi.SectionPanel(
    screen: SectionScreen, onChannelClick: (Any?, Any?) -> Unit, onPending: (Any?) -> Unit,
    sectionFocusRequester: FocusRequester, onSectionFocus: (Any?) -> Unit, featured: Set<Any?>,
    composer: Composer, changed: Int,
) {
    val c: @Composable () -> Unit = {
        val (title, channels) = LiveSectionRows.rows[screen.sectionId] ?: (screen.sectionId to emptyList())
        ChannelColumn(title, channels, sectionFocusRequester, onSectionFocus, { onChannelClick(it, channels) }, onPending) {
            if ((it as? UiChannel)?.streamId in featured) "★ " else ""
        }
    }
    (c as (Composer, Int) -> Unit)(composer, 0)
}

/**
 * The saved channels (PlayerPanel's list screen state), called from lowered code with its composer: [saved]
 * one card a line; selecting a card hands the channel to [onPick], focus hands it to [onSectionFocus].
 * [sectionFocusRequester] sits on the first card; [savedSet] holds the saved channels' ids.
 */
fun LiveTvUi.ChannelListPanel(
    saved: List<Any?>, savedSet: Set<Any?>, sectionFocusRequester: FocusRequester, onSectionFocus: (Any?) -> Unit,
    onPick: (Any?) -> Unit, composer: Composer, changed: Int,
) {
    val c: @Composable () -> Unit = {
        ChannelColumn("⭐ Favorites", saved, sectionFocusRequester, onSectionFocus, onPick, null) { "" }
    }
    (c as (Composer, Int) -> Unit)(composer, 0)
}

/** A titled column of channel cards; [focusRequester] sits on the first; [onFocus] hears whether the column has focus. */
@Composable
private fun ChannelColumn(
    title: String, channels: List<Any?>, focusRequester: FocusRequester, onFocus: (Any?) -> Unit,
    onClick: (Any?) -> Unit, onLongClick: ((Any?) -> Unit)?, mark: (Any?) -> String,
) {
    Column(Modifier.fillMaxWidth().onFocusChanged { onFocus(it.hasFocus) }) {
        Text(title, Modifier.padding(start = 40.dp, top = 8.dp, bottom = 8.dp), color = AppTheme.primaryTextColor, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        LazyColumn(contentPadding = PaddingValues(40.dp, 2.dp, 40.dp, 4.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            items(channels.size) { index ->
                val channel = channels[index]
                var card = Modifier.fillMaxWidth().height(56.dp)
                if (index == 0) card = card.focusRequester(focusRequester)
                Surface(
                    onClick = { onClick(channel) },
                    modifier = card,
                    onLongClick = onLongClick?.let { { it(channel) } },
                ) {
                    Text(
                        mark(channel) + ((channel as? UiChannel)?.name ?: channel.toString()),
                        Modifier.align(Alignment.CenterStart).padding(horizontal = 16.dp), maxLines = 1,
                    )
                }
            }
        }
    }
}
