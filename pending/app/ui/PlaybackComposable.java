/*
 * Composes MediaUtils.MovieItem again with the stored long, back action and change mask each time
 * invoke is called with a Composer; p2 is ignored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.media.ui.MediaUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PlaybackComposable implements Function2 {
	public final long $playerBuffer;
	public final Function0 $onBack;
	public final int $$changed;
	
	public PlaybackComposable(long j, Function0 backAction, int i) {
		$playerBuffer = j;
		$onBack = backAction;
		$$changed = i;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		final var $composer = (Composer) p1;
		// The stored mask gets bit 0 set and is then normalized by updateChangedFlags.
		var changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
		MediaUtils.MovieItem($playerBuffer, $onBack, $composer, changed);
		return Unit.INSTANCE;
	}
}
