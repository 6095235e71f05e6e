/*
 * Keeps every argument of MovieRowsKt.movieRow, sixteen row values plus three int masks, so invoke
 * can compose the row again with a given Composer. The values go out in field order, followed by
 * the composer and the masks.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.focus.FocusRequester;

import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class StyledButtonComposable implements Function2 {
	public final String $title;
	public final List $movies;
	public final Function1 $onMovieSelected;
	public final FocusRequester $listFocusRequester;
	public final Function0 $onBack;
	public final String $subtitle;
	public final Function1 $onFocused;
	public final Function0 $onFocusedLongPress;
	public final boolean $wrap;
	public final Map $thumbnailUrls;
	public final Function1 $onVisibleRangeChanged;
	public final String $footerHint;
	public final boolean $isLast;
	public final boolean $focusable;
	public final float $startInset;
	public final float $endInset;
	/**
	 * The change bits for the sixteen parameters are spread over $$changed and $$changed1;
	 * $$default is a third mask, passed last.
	 */
	public final int $$changed;
	public final int $$changed1;
	public final int $$default;
	
	/**
	 * The constructor parameters map to the fields one to one, in declaration order.
	 */
	public StyledButtonComposable(String str, List list, Function1 enArgFunction, FocusRequester focusRequester, Function0 backAction, String str2, Function1 enArgFunction2, Function0 backAction2, boolean z, Map map, Function1 enArgFunction3, String str3, boolean z2, boolean z3, float f, float f2, int i, int i2, int i3) {
		$title = str;
		$movies = list;
		$onMovieSelected = enArgFunction;
		$listFocusRequester = focusRequester;
		$onBack = backAction;
		$subtitle = str2;
		$onFocused = enArgFunction2;
		$onFocusedLongPress = backAction2;
		$wrap = z;
		$thumbnailUrls = map;
		$onVisibleRangeChanged = enArgFunction3;
		$footerHint = str3;
		$isLast = z2;
		$focusable = z3;
		$startInset = f;
		$endInset = f2;
		$$changed = i;
		$$changed1 = i2;
		$$default = i3;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		final var $composer = (Composer) p1;
		// Bit 0 is set on the first mask only; the second mask is normalized as stored, and p2 is
		// never read.
		var changed = RecomposeScopeImplKt.updateChangedFlags(this.$$changed | 1);
		var changed2 = RecomposeScopeImplKt.updateChangedFlags(this.$$changed1);
		var it = this.$$default;
		// Both normalized masks and the unchanged $$default follow the composer, in that order.
		MovieRowsKt.movieRow($title, $movies, $onMovieSelected, $listFocusRequester, $onBack, $subtitle, $onFocused, $onFocusedLongPress, $wrap, $thumbnailUrls, $onVisibleRangeChanged, $footerHint, $isLast, $focusable, $startInset, $endInset, $composer, changed, changed2, it);
		return Unit.INSTANCE;
	}
}
