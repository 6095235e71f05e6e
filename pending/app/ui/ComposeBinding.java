/*
 * Holds the arguments of one of two hub screens so the screen can be composed again later. invoke
 * receives a Composer and calls MovieRowsKt.hubScreen when variant is 0, or
 * SeriesScreens.seriesHubScreen otherwise. The constructor used fixes variant, and variant decides
 * how the shared action field is cast at call time.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeBinding implements Function2 {
	/**
	 * Is 0 or 1 and is set only by the constructor chosen: 0 means action holds a Function1, 1
	 * means it holds a Function2.
	 */
	public final int variant;
	public final Function1 first;
	public final Function1 second;
	public final Function1 third;
	public final Function1 fourth;
	public final Function1 fifth;
	public final Function1 sixth;
	public final int flags;
	public final Function action;
	public final Function2 content;
	public final int changed;
	
	public ComposeBinding(Function1 enArgFunction, Function1 enArgFunction2, Function1 enArgFunction3, Function1 enArgFunction4, Function1 enArgFunction5, Function1 enArgFunction6, int i, Function2 suspendFunction2, Function2 suspendFunction22, int i2) {
		variant = 1;
		first = enArgFunction;
		second = enArgFunction2;
		third = enArgFunction3;
		fourth = enArgFunction4;
		fifth = enArgFunction5;
		sixth = enArgFunction6;
		flags = i;
		this.content = suspendFunction2;
		action = suspendFunction22;
		changed = i2;
	}
	
	public ComposeBinding(Function1 enArgFunction, Function1 enArgFunction2, Function1 enArgFunction3, Function1 enArgFunction4, Function1 enArgFunction5, Function1 enArgFunction6, int i, Function1 enArgFunction7, Function2 suspendFunction2, int i2) {
		variant = 0;
		first = enArgFunction;
		second = enArgFunction2;
		third = enArgFunction3;
		fourth = enArgFunction4;
		fifth = enArgFunction5;
		sixth = enArgFunction6;
		flags = i;
		action = enArgFunction7;
		this.content = suspendFunction2;
		changed = i2;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		switch (variant) {
			case 0:
				final var $composer2 = (Composer) p1;
				// Bit 0 of the stored changed mask is set before updateChangedFlags normalizes it;
				// p2 is never read.
				var changed3 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
				final var onBack2 = (Function1) this.action;
				var topVisibleProgressIndex2 = this.content;
				// Arguments keep the order of the constructor that sets variant to 0: the six
				// Function1 values, then flags, then action, then content.
				MovieRowsKt.hubScreen(first, second, third, fourth, fifth, sixth, flags, onBack2, topVisibleProgressIndex2, $composer2, changed3);
				return Unit.INSTANCE;
			default:
				final var $composer = (Composer) p1;
				var changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
				final var onBack = (Function2) this.action;
				var content = this.content;
				// For variant 1, content comes before action, which matches that constructor's
				// parameter order.
				SeriesScreens.seriesHubScreen(first, second, third, fourth, fifth, sixth, flags, content, onBack, $composer, changed2);
				return Unit.INSTANCE;
		}
	}
}
