/*
 * Bundles several one-argument callbacks in one class: kind picks the branch, and that branch
 * casts first, second and the argument, so a mismatched kind throws ClassCastException. Kind 0
 * cancels the PendingCall in first and ignores anything cancel throws.
 */
package app.image

import B.f0_2
import android.os.SystemClock
import android.support.v4.media.session.b_2
import android.view.KeyEvent
import androidx.media3.exoplayer.ExoPlayer
import app.catalog.UiChannel
import app.catalog.UiEpisode
import app.ui.AppLogger
import app.ui.DisposeAction
import app.ui.WidgetTile
import calls.PendingCall
import common.CachedLazy
import imaging.ImageLoadError
import imaging.ImageLoadState
import input.KeyEventWrapper
import app.media.ui.MediaUtils
import androidx.compose.ui.focus.FocusState

class SwitchLambda(private val first: Any, val kind : Int, private val second: Any) :
    Function1<Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val it = value as Throwable
                try {
                    (first as PendingCall).cancel()
                } catch (_: Throwable) {
                }
            }
            1 -> {
                // Stores state.b() into the holder in second, and writes the focus log line only
                // when that value is true.
                val state = value as FocusState
                (second as f0_2<Boolean>).setValue(state.b())
                if (state.b()) {
                    AppLogger.log("focus door='${(first as WidgetTile).label}' after ${b_2.a_3}+${SystemClock.uptimeMillis() - b_2.b}ms")
                }
            }
            2 -> {
                val event = (value as KeyEventWrapper).event
                // 2 is the key-down event type
                if (!CachedLazy.typeEquals(b_2.L(event), 2)) return false
                // Only key-down events reach this point, since other types returned false above,
                // so only they stamp uptimeRef.
                val uptimeRef = first as LongArray
                MediaUtils.stampUptime(uptimeRef)
                val player = second as ExoPlayer
                // Center or Enter toggles playback, Left seeks 10,000 ms back and Right 10,000 ms
                // forward, each returning true; any other key returns false.
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        MediaUtils.togglePlayPause(player, uptimeRef); return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        MediaUtils.seekRelative(player, uptimeRef, -10_000); return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        MediaUtils.seekRelative(player, uptimeRef, 10_000); return true
                    }
                }
                return false
            }
            3 -> {
                val state = value as FocusState
                // The label is stored only when state.a() is true, with "c" appended, so label "7"
                // gives "7c".
                if (state.a()) {
                    val keypadGroup = (first as UiChannel).label + "c"
                    (second as f0_2<String>).setValue(keypadGroup)
                }
            }
            4 -> {
                val second = second as UiEpisode
                val first: MutableSet<Long?> = first as MutableSet<Long?>
                // The id goes into the shared set before the DisposeAction, which gets that same
                // set and the episode, is returned.
                first.add(second.episodeId)
                return DisposeAction(first, 1, second)
            }
            else -> {
                // Only ImageLoadError states are logged, with the URL from second passed through
                // truncate(70) and the error message through truncate(60).
                val state = value as ImageLoadState
                when (state) {
                    is ImageLoadError -> AppLogger.log("epcard ${(first as UiEpisode).episodeId} S${first.season}E${first.episode} LOAD FAIL ${(second as String).truncate(70)} :: ${state.result.throwable.message?.truncate(60)}")
                    else -> {}
                }
            }

        }
        // Kinds 0, 1 and 3 and the default branch return Unit, kind 2 returns a Boolean and kind 4
        // a DisposeAction.
        return Unit
    }
}
