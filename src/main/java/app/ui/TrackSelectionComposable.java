/*
 * Stores the arguments of SearchComposables.keyButton so invoke can compose that button again with
 * a given Composer. The title, both flags, the FocusRequester and both callbacks are passed
 * through as stored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TrackSelectionComposable implements Function2 {
	public final String $title;
	public final boolean $isSelected;
	public final boolean $isPassword;
	public final FocusRequester $requester;
	public final Function1 $onFocusChanged;
	public final Function0 $onClick;
	public final int $$changed;
	public final int $$default;
	
	/**
	 * Parameters map to fields in declaration order; the two trailing ints become $$changed and
	 * $$default.
	 */
	public TrackSelectionComposable(String str, boolean z, boolean z2, FocusRequester focusRequester, Function1 enArgFunction, Function0 backAction, int i, int i2) {
		$title = str;
		$isSelected = z;
		$isPassword = z2;
		$requester = focusRequester;
		$onFocusChanged = enArgFunction;
		$onClick = backAction;
		$$changed = i;
		$$default = i2;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		final var $composer = (Composer) p1;
		// Bit 0 is set on $$changed before normalization, while $$default is passed on untouched;
		// p2 is never read.
		var changed = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
		var it = $$default;
		SearchComposables.keyButton($title, $isSelected, $isPassword, $requester, $onFocusChanged, $onClick, $composer, changed, it);
		return Unit.INSTANCE;
	}
}
