/*
 * When invoked as a coroutine block, copies an episode id, a subtitle, a channel list and a
 * content kind into four Compose states, which recomposes any readers.
 */
package app.ui

import androidx.compose.runtime.MutableState
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import model.ContentKind
import model.Episode
import model.SourceInfo

class ProfileStateUpdater(
    val episode: Episode, val source: SourceInfo?, val sourceRef: Ref.ObjectRef<List<Channel>?>, val kind: ContentKind,
    val sourceLabel: MutableState<Long>, val subtitleState: MutableState<String?>,
    val itemsState: MutableState<List<Channel>?>, val countState: MutableState<ContentKind>
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        sourceLabel.value = episode.episodeId
        // Uses tmdbTitle first, then the source's name; with no source, the subtitle keeps its
        // current value.
        subtitleState.value = source?.tmdbTitle ?: if (source != null) source.name else subtitleState.value
        // The ref's element is read when the block runs, not when it is built.
        itemsState.value = sourceRef.element
        countState.value = kind
    }
}
