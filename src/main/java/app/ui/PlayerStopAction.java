/*
 * Marks the player as not stopped and as ready, then reports the current position and duration to
 * the stop callback unless $keepPlaying is set, and finally stamps the start-uptime array through
 * MediaUtils.
 */
package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.media3.exoplayer.ExoPlayer;

import app.catalog.UiVersion;
import app.components.SurfaceUtils;
import app.media.ui.MediaUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class PlayerStopAction implements Function0 {
	public final boolean $keepPlaying;
	public final Function3 $onStop;
	public final UiVersion $window;
	public final ExoPlayer $player;
	public final MutableState $playerStopped$delegate;
	public final MutableState $playerReady$delegate;
	public final long[] $playerStartUptimeMs;
	
	public PlayerStopAction(boolean z, Function3 function3, UiVersion window, ExoPlayer player, MutableState ableState, MutableState playerReady$delegate, long[] jArr) {
		$keepPlaying = z;
		$onStop = function3;
		$window = window;
		$player = player;
		$playerStopped$delegate = ableState;
		$playerReady$delegate = playerReady$delegate;
		$playerStartUptimeMs = jArr;
	}
	
	@Override
	public final Object invoke() {
		$playerStopped$delegate.setValue(false);
		$playerReady$delegate.setValue(true);
		// With $keepPlaying true, the callback is skipped, but both state writes and the uptime
		// stamp still happen.
		if (!($keepPlaying)) {
			var positionMs = $player.getCurrentPosition();
			var durationMs = SurfaceUtils.orDefault($player.getDuration(), 0L);
			$onStop.invoke($window, positionMs, durationMs);
		}
		// The array is the same object the creator passed in, not a copy.
		MediaUtils.stampUptime($playerStartUptimeMs);
		return Unit.INSTANCE;
	}
}
