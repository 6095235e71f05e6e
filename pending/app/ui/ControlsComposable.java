/*
 * Captures the arguments of MediaUtils.MediaCard so that invoke can compose the card again with a
 * given Composer. Each stored value is passed straight through, p2 is ignored, and Unit is
 * returned.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import app.media.ui.MediaUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ControlsComposable implements Function2 {
	public final String $title;
	public final String $subtitle;
	public final boolean $enabled;
	public final FocusRequester $focusRequester;
	public final Function1 $onClick;
	public final Function0 $onLongPress;
	public final int $$changed;
	public final int $$default;
	
	/**
	 * Arguments map to fields in order; the last two ints are the change mask and the $$default
	 * mask.
	 */
	public ControlsComposable(String str, String str2, boolean z, FocusRequester focusRequester, Function1 enArgFunction, Function0 backAction, int i, int i2) {
		$title = str;
		$subtitle = str2;
		$enabled = z;
		$focusRequester = focusRequester;
		$onClick = enArgFunction;
		$onLongPress = backAction;
		$$changed = i;
		$$default = i2;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		final var $composer = (Composer) p1;
		// Only $$changed gets bit 0 set before normalization; $$default goes through as stored, in
		// the final argument slot.
		var changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
		var it = $$default;
		MediaUtils.MediaCard($title, $subtitle, $enabled, $focusRequester, $onClick, $onLongPress, $composer, changed, it);
		return Unit.INSTANCE;
	}
}
