package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiVersion
import app.media.ui.MediaUtils
import java.util.Collections

// The names the VOD player's listener (StreamPlaybackListener) calls, joined to the code that does the work.

/** Records a failed start of [streamId] ([kind] "movie"/"episode") in stream_health: its failure count and time. */
suspend fun markStreamFailed(context: Context, streamId: Long, kind: String) = SaveResumePositionAction(context, streamId, kind)

/** Records [streamId]'s time to its first ready state in stream_health. */
suspend fun recordStartupTime(context: Context, streamId: Long, kind: String, elapsedMs: Int) =
    SaveRecentEntry(context, streamId, kind, elapsedMs).run()

/** The versions that failed to play in this process: a failover never picks one of them again. */
object FailoverRegistry {
    val seen: MutableSet<Long> = Collections.synchronizedSet(HashSet())
}

/** A version's language label (with its regional variant) and the order that puts the best version first. */
object BrandLabels {
    fun format(version: UiVersion, originalLanguage: String?): String? = ReleaseLabels.versionLabel(version, originalLanguage)
    val preferenceOrder: Comparator<UiVersion> get() = ReleaseLabels.QUALITY_ORDER
}

/** Saves where [player] stands for the item [key] holds, as finished when [finished] (MediaUtils.trackPlayback). */
fun MediaUtils.savePlaybackPosition(player: ExoPlayer, context: Context, kind: String, seriesId: Long?, key: MutableState<*>, finished: Boolean) =
    MediaUtils.trackPlayback(player, context, kind, seriesId, key, finished)
