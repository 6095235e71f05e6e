/*
 * Defers a MovieRowsKt.movieList call: invoke takes a Composer and passes the stored list, the
 * click callback and the FocusRequester along with the adjusted change mask. Both values of
 * variant lead to the same call.
 */
package app.ui;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListComposeBinding implements Function2 {
	public final int variant;
	public final List items;
	public final Function1 onClick;
	public final int changed;
	public final FocusRequester focusRequester;
	
	/**
	 * Argument order differs from field order: the fourth argument, an int, is the change mask,
	 * and the fifth picks the variant.
	 */
	public ListComposeBinding(List list, Function1 enArgFunction, FocusRequester focusRequester, int i, int i2) {
		variant = i2;
		items = list;
		this.onClick = enArgFunction;
		this.focusRequester = focusRequester;
		changed = i;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (variant) {
			case 0:
				final var $composer = (Composer) p1;
				// Bit 0 of the stored mask is set and the result is normalized before it is passed
				// on; p2 is never read.
				var changed2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
				var topVisibleProgressIndex = onClick;
				var focusRequester2 = focusRequester;
				MovieRowsKt.movieList(items, topVisibleProgressIndex, focusRequester2, $composer, changed2);
				return Unit.INSTANCE;
			default:
				final var $composer2 = (Composer) p1;
				var changed5 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);
				var topVisibleProgressIndex2 = onClick;
				var focusRequester3 = focusRequester;
				MovieRowsKt.movieList(items, topVisibleProgressIndex2, focusRequester3, $composer2, changed5);
				return Unit.INSTANCE;
		}
	}
}
