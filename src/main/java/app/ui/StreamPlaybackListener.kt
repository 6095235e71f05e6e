/*
 * Turns player callbacks into Compose state and follow-up work for one stream: playing, paused and
 * buffering flags, an error message, a one-time startup record, and at the end either the next
 * action or the back action. On an error it marks the stream failed in the background, then tries
 * another version with the same label and flags before showing any message. The shared array's
 * first slot and FailoverRegistry.seen keep state beyond a single call.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.VersionDetail
import kotlinx.coroutines.DelicateCoroutinesApi
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.media.ui.MediaUtils
import app.selection.a
import app.selection.i
import l1.l
import n1.A
import n1.v
import androidx.media3.datasource.HttpDataSource

@OptIn(DelicateCoroutinesApi::class)
class StreamPlaybackListener(
    private val startTimeMs: Long,
    private val playingState: MutableState<Boolean>,
    private val pausedState: MutableState<Boolean>,
    private val bufferingState: MutableState<Boolean>,
    private val errorState: MutableState<String?>,
    private val progressState: MutableState<Boolean>,
    private val nextAction: MutableState<(() -> Unit)?>,
    private val autoAdvanceDisabled: MutableState<Boolean>,
    private val backAction: MutableState<(() -> Unit)?>,
    private val context: Context,
    private val player: ExoPlayer,
    private val streamId: Long?,
    private val parentId: Long?,
    private val itemKey: String,
    private val historyKey: String,
    private val groupingKey: String,
    private val versions: List<VersionDetail>,
    private val onFailover: ((VersionDetail, Any?, Any?) -> Unit)?,
    private val startupLogged: BooleanArray,
) : app.selection.L_2 {
    override fun A(value: Int, flag: Boolean) {
        // Paused is the inverse of the flag, and the Int argument is ignored.
        pausedState.value = !flag
    }

    override fun B(error: app.selection.H_2) {
        val httpCode = (error.cause as? HttpDataSource.InvalidResponseCodeException)?.l
        val code = error.i
        // An HTTP status from an invalid-response cause is checked before the other code. For
        // example, 401 or 403 gives the refused text, 404 or 410 the not-on-provider text, and any
        // other status such as 500 reads "answered with an error (500)".
        val canSeek = when {
            httpCode == 401 || httpCode == 403 ->
                "The provider refused this stream (subscription, or too many devices at once)."
            httpCode == 404 || httpCode == 410 -> "This title isn't on the provider any more."
            httpCode == 429 || httpCode == 503 || httpCode == 502 ->
                "The provider is overloaded right now."
            httpCode != null -> "The provider answered with an error (" + httpCode + ")."
            // Without a status, the value in code decides, from 2001 or 2002 through 2005 to the
            // 3000s and 4000s. Anything else gets a message built from a() with the ERROR_CODE_
            // prefix removed, so ERROR_CODE_IO_UNSPECIFIED would end in "(io unspecified)".
            code == 2001 || code == 2002 ->
                "No connection to the provider (check the internet, or the provider is down)."
            code == 2005 -> "This title isn't on the provider any more."
            code in 3000..3999 -> "The stream is damaged or in a format that couldn't be read."
            code in 4000..4999 -> "This video format isn't supported on this device."
            else -> "Playback stopped (" + error.a().removePrefix("ERROR_CODE_").lowercase()
                .replace('_', ' ') + ")."
        }

        AppLogger.log(
            "play ERROR code=" + code + " " + error.a() + " " +
                error.message?.take(80) + " -> " + canSeek,
        )
        bufferingState.value = false
        // The id falls back to parsing the item key. A key that is not a number gives null, which
        // skips both the failure mark and the failover.
        val kind = streamId ?: itemKey.toLongOrNull()

        if (kind != null) {
            // This runs on the IO dispatcher in GlobalScope, so it is not tied to the screen and
            // is not awaited before failover.
            GlobalScope.launch(Dispatchers.IO) {
                markStreamFailed(context, kind, historyKey)
            }
        }

        // This finds the version whose id equals the failed stream itself, which is then used as
        // the template for a replacement.
        val otherQuality = versions.firstOrNull { kind != null && it.streamId == kind }
        if (otherQuality != null && onFailover != null) {
            // The failed id goes into the shared set so the filter below excludes it, and two
            // broken versions cannot keep swapping.
            FailoverRegistry.seen.add(otherQuality.streamId)
            val details = Pair(BrandLabels.format(otherQuality, groupingKey), otherQuality.flags)
            // A candidate must match both the brand label and the flags of the failed version and
            // must not have been seen yet. preferenceOrder then picks one, and if none is left the
            // error message is shown.
            val next = versions.filter {
                Pair(BrandLabels.format(it, groupingKey), it.flags) == details && it.streamId !in FailoverRegistry.seen
            }
                .sortedWith(BrandLabels.preferenceOrder).firstOrNull()

            if (next != null) {
                AppLogger.log("vod failover ${otherQuality.streamId} -> ${next.streamId}")
                val exoPlayer = player as ExoPlayer
                onFailover.invoke(next, exoPlayer.v(), l0.d_2.h(exoPlayer.A(), 0L))
                // Returning here leaves errorState untouched, so no message appears while the
                // replacement starts.
                return
            }
        }

        errorState.value = canSeek
    }

    override fun E(flag: Boolean) {
        playingState.value = flag
    }

    override fun c(state: Int) {
        // Buffering is true only for state 2, and any other state clears it.
        bufferingState.value = state == 2
        // Only the first state 3 seen through this shared array records startup time, and later
        // ones are ignored.
        if (state == 3 && !startupLogged[0]) {
            startupLogged[0] = true
            val gen = streamId ?: itemKey.toLongOrNull()
            if (gen != null) {
                // For example, a start of 10_000 with the clock now at 12_500 gives 2500. A clock
                // that moved backwards gives 0 rather than a negative value.
                val elapsedMs = (System.currentTimeMillis() - startTimeMs).toInt().coerceAtLeast(0)
                GlobalScope.launch(Dispatchers.IO) {
                    recordStartupTime(context, gen, historyKey, elapsedMs)
                }
            }
        }
        // State 4, which the log text treats as the end of playback, saves the position before any
        // navigation happens.
        if (state == 4) {
            MediaUtils.savePlaybackPosition(player, context, historyKey, parentId, progressState, true)
            val intent = nextAction.value

            // The next action runs only when it is set and auto-advance is not disabled. Otherwise
            // the back action runs if one is set, and with neither set nothing happens.
            if (intent != null && !autoAdvanceDisabled.value) {
                intent.invoke()
            } else {
                AppLogger.log("playback ended, no advance -> back")
                backAction.value?.invoke()
            }
        }
    }
}
