/*
 * Renders one episode card of a horizontal list, chosen by index from distinct: a focusable card
 * with a title line and an optional runtime or overview line below it. Per-card state lives in
 * remember calls keyed on the episode, index and focus inputs. Watch progress comes from
 * progressMap, focus targets are created on demand in the shared focusRequesters map, and clicks
 * pass the episode to onEpisodeClick.
 */
package app.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.tv.material3.Card
import androidx.tv.material3.CardDefaults
import androidx.tv.material3.Text
import app.catalog.UiEpisode
import app.catalog.WatchHistoryEntity
import app.image.SwitchLambda

class ContinueWatchingItem(
    val distinct: List<UiEpisode>,
    val expandedKeys: Set<Long>,
    val progressMap: Map<String, WatchHistoryEntity>,
    val spacing: Float,
    val itemW: Float,
    val itemH: Float,
    val focusRequesters: HashMap<Long, FocusRequester>,
    val hasFocus: Boolean,
    val lastFocusedEpId: MutableState<Long?>,
    val onEpisodeClick: (UiEpisode) -> Unit,
    val unknownEpisodeTitle: String,
    val unknownShowTitle: String
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val ep = distinct[index]

        val epId = ep.episodeId
        val keyEffect = remember(expandedKeys, ep) { SwitchLambda(expandedKeys, 4, ep) }
        DisposableEffect(epId, keyEffect)
        val isFocused = remember { mutableStateOf(false) }
        // History entries are keyed by the episode id as a string, so the Long id is converted
        // before lookup; a missing entry means not watched and no progress bar.
        val p: WatchHistoryEntity? = progressMap[epId.toString()]
        val isWatched: Boolean = p != null && p.isWatched
        // Progress is only shown for unfinished entries watched for more than a minute
        val progressVal: Float? = if (p != null) {
            val watched = p.isWatched
            // A runtime of zero or less counts as too short, which also keeps the division below
            // from dividing by zero; exactly 60 000 ms watched is still too short.
            val tooShort = p.runtimeMs <= 0L || p.watchedMs <= 60_000L
            // Example: 90 000 ms watched of a 1 800 000 ms runtime gives 0.05, while an entry
            // marked watched gives null whatever its position.
            if (!watched && !tooShort) p.watchedMs.toFloat() / p.runtimeMs else null
        } else null

        Column(
            modifier = Modifier
                .padding(end = spacing.dp)
                .width(itemW.dp)
        ) {
            val cardScale = CardDefaults.scale(focusedScale = 1f)
            val cardBorder = cardBorder()
            Card(
                onClick = { onEpisodeClick(ep) },
                modifier = Modifier
                    .size(itemW.dp, itemH.dp)
                    .focusHighlight(isFocused.value)
                    .focusRequester(focusRequesters.getOrPut(epId) { FocusRequester() })
                    .focusProperties(remember(hasFocus) { FocusPropertiesHandler(1, hasFocus) })
                    .onFocusChanged(
                        remember(lastFocusedEpId, index) {
                            EpisodeFocusHandler(index, isFocused, lastFocusedEpId, 3)
                        }
                    ),
                scale = cardScale,
                border = cardBorder
            ) {
                EpisodeCardContent(ep, unknownShowTitle, isWatched, progressVal)
            }

            Spacer(modifier = Modifier.height(6.dp))

            // A name that is null, empty or only whitespace falls back to a label built from the
            // season and episode numbers.
            val title = ep.name?.takeIf { !it.isBlank() }
                ?: episodeFallbackTitle(ep.seasonNumber, ep.episodeNumber, unknownEpisodeTitle)
            Text(
                text = title,
                color = CardTitleColor,
                fontSize = 13.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )

            // Runtime wins over overview, so 42 gives "42 min"; otherwise the first four overview
            // characters are shown, and with neither the second line is left out.
            val bottomLine = ep.runtimeMin?.let { "$it min" }
                ?: ep.overview?.take(4)
            if (bottomLine != null) {
                Text(
                    text = bottomLine,
                    color = CardSubtitleColor,
                    fontSize = 11.sp,
                    maxLines = 1
                )
            }
        }
    }
}
