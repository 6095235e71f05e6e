/*
 * Moves keyboard focus on a series detail screen to a suitable episode, trying up to three
 * strategies in order. After a 250 ms pause it first returns to the most recently watched episode
 * while a loading flag is pending. If that fails, it claims focus on an episode picked by
 * resumeEpisode from the stored watch progress. Failing that, it retries the list focus and
 * watches focusVerifiedFlow. epochFlow records startEpoch once focus settles, so a later run with
 * the same epoch stops early.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.withFrameNanos
import app.catalog.SeriesDetail
import app.catalog.UiEpisode
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusManager

class EpisodeFocusTask(
    private val startEpoch: Int,
    private val onTargetChosen: suspend (eph: UiEpisode) -> Unit,
    private val onFocusClaimed: suspend (eph: UiEpisode) -> Unit,
    private val loadedFlow: MutableState<SeriesDetail?>,
    private val loadingFlow: MutableState<Boolean>,
    private val episodesFlow: MutableState<List<UiEpisode>>,
    private val appContext: Context,
    private val sessionIdFlow: MutableState<Long>,
    private val renderedEpisodes: Set<*>,
    private val episodeRequesters: HashMap<*, *>,
    private val epochFlow: MutableState<Int>,
    private val focusTarget: FocusManager,
    private val listTarget: FocusRequester,
    private val focusVerifiedFlow: MutableState<Boolean>
) {
    suspend fun run(coroutineScope: CoroutineScope) {
            // Nothing is focused until the series detail is loaded, and a negative startEpoch ends
            // the task at once.
            if (loadedFlow.value == null || startEpoch < 0) return

            delay(250)

            // Return to the most recently watched episode, if one is pending.
            run returned@{
                // The return path runs only while loadingFlow is true, and clearing it right after
                // means it is tried at most once per pending flag.
                if (!loadingFlow.value) return@returned
                // This return leaves run entirely, not just the block, so an empty episode list
                // ends the task with loadingFlow still true.
                if (episodesFlow.value.isEmpty()) return
                loadingFlow.value = false

                // A database failure becomes null and falls through to the entry path; otherwise
                // the progress row with the largest updatedAt supplies the episode id.
                val lastEpisodeId = runCatching {
                    AppDatabaseProvider.obtain(appContext).progressDao()
                        .forSeries(seriesIdOf(sessionIdFlow))
                        .maxByOrNull { it.updatedAt }
                        ?.episodeId
                }.getOrNull()
                val target = if (lastEpisodeId != null) {
                    // Ids are compared as strings, so an episodeId of 42 matches a stored "42".
                    episodesFlow.value.firstOrNull { it.episodeId.toString() == lastEpisodeId }
                } else {
                    null
                }
                if (target == null) return@returned

                // The listener hears of the target before the claim, so it is told even when the
                // claim fails.
                onTargetChosen(target)
                val ok = FocusClaims.claim(
                    "sdetail return ep " + target.episodeId, 2, 12,
                    ReturnFocusBlock(renderedEpisodes, target, coroutineScope, episodeRequesters, null)
                )
                AppBaseline.log("sdetail[${sessionIdFlow.value}] return-to-episode ${target.episodeId} ok=$ok")
                // When the claim fails, control goes on to the epoch check and then the entry
                // path.
                if (ok) {
                    onFocusClaimed(target)
                    return
                }
            }

            // Focus was already settled for this epoch, so nothing more is claimed.
            if (epochFlow.value == startEpoch) return
            if (epochFlow.value != Int.MIN_VALUE) {
                AppBaseline.log("sdetail[${sessionIdFlow.value}] re-top epoch=$startEpoch -> reclaim")
            }

            // Claim focus on the entry episode chosen from the watch progress.
            run entry@{
                if (episodesFlow.value.isEmpty()) return@entry

                // A failed query counts as no progress, which skips the entry claim.
                val progress = runCatching {
                    AppDatabaseProvider.obtain(appContext).progressDao()
                        .forSeries(seriesIdOf(sessionIdFlow))
                }.getOrDefault(emptyList())
                val entry = if (progress.isNotEmpty()) {
                    resumeEpisode(episodesFlow.value, progress)
                } else {
                    null
                }
                if (entry == null) return@entry

                onTargetChosen(entry)
                val ok = FocusClaims.claim(
                    "sdetail entry ep " + entry.episodeId, 1, 12,
                    EntryFocusBlock(renderedEpisodes, entry, coroutineScope, episodeRequesters, null)
                )
                AppBaseline.log(
                    "sdetail[${sessionIdFlow.value}] entry-on-episode ${entry.episodeId} " +
                        "S${entry.season}E${entry.number} ok=$ok"
                )
                if (ok) {
                    // Storing startEpoch makes a later run with the same epoch stop at the epoch
                    // check.
                    epochFlow.value = startEpoch
                    onFocusClaimed(entry)
                    return
                }
            }

            // Each of up to 12 tries waits three frames plus 120 ms, so giving up takes at least
            // about 1.4 s.
            repeat(12) { attempt ->
                focusTarget.a()
                scrollToFocused(listTarget, null)
                // Let three frames pass before checking whether focus landed.
                repeat(3) {
                    withFrameNanos { }
                }
                if (focusVerifiedFlow.value) {
                    epochFlow.value = startEpoch
                    AppBaseline.log("sdetail[${seriesIdOf(sessionIdFlow)}] focus VERIFIED attempt=$attempt")
                    return
                }
                delay(120)
            }
            // This is reached only when no attempt saw focusVerifiedFlow set, and epochFlow keeps
            // its old value.
            AppBaseline.log("sdetail[${sessionIdFlow.value}] claim NEVER verified")
    }
}
