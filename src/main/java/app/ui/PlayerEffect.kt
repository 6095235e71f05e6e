/*
 * Works as the body of a disposable effect that hooks a playback listener onto the player. invoke
 * sets TypefaceCreator.initFailed to true. It builds a StreamPlaybackListener from every stored
 * state, the player data, the version list, the callback and the flags, registers it through
 * player.l.a, and returns a DisposeAction carrying the player, 0 and that same listener instance.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.DisposableEffectScope
import androidx.media3.exoplayer.ExoPlayer
import app.ui2.TypefaceCreator
import n1.l

class PlayerEffect(
    private val timeout: Long,
    private val stateA: MutableState<Boolean>,
    private val stateB: MutableState<Boolean>,
    private val stateC: MutableState<Boolean>,
    private val stateD: MutableState<String?>,
    private val stateE: MutableState<Boolean>,
    private val stateF: MutableState<(() -> Unit)?>,
    private val stateG: MutableState<Boolean>,
    private val stateH: MutableState<(() -> Unit)?>,
    private val context: Context,
    private val player: ExoPlayer,
    private val durationMs: Long?,
    private val position: Long?,
    private val title: String,
    private val url: String,
    private val label: String,
    private val tracks: List<app.catalog.VersionDetail>,
    private val callback: ((app.catalog.VersionDetail, Any?, Any?) -> Unit)?,
    private val flags: BooleanArray
) : (DisposableEffectScope) -> DisposeAction {

    override fun invoke(scope: DisposableEffectScope): DisposeAction {
        TypefaceCreator.initFailed = true
        // Each invoke builds a new listener, so every run of the effect registers a fresh one; the
        // arguments follow the constructor's field order.
        val listener = StreamPlaybackListener(timeout, stateA, stateB, stateC, stateD, stateE, stateF, stateG, stateH, context, player, durationMs, position, title, url, label, tracks, callback, flags)
        player.l.a(listener)
        return DisposeAction(player, 0, listener)
    }
}
