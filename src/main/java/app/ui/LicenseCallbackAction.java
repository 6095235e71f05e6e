/*
 * Runs a Function1 for a movie. Variant 0 passes the whole UiMovie and does nothing when the
 * callback is null; variant 1 and any other value pass the movie's stream id.
 */
package app.ui;

import app.catalog.UiMovie;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class LicenseCallbackAction implements Function0 {
	public final int variant;
	public final Function1 callback;
	public final UiMovie value;
	
	public LicenseCallbackAction(Function1 enArgFunction, UiMovie uiMovie, int i) {
		variant = i;
		callback = enArgFunction;
		value = uiMovie;
	}
	
	@Override
	public final Object invoke() {
		switch (variant) {
			case 1:
				var it = (UiMovie) value;
				var streamId = it.getStreamId();
				var it$iv = streamId;
				callback.invoke(it$iv);
				return Unit.INSTANCE;
			case 0:
				// Only this branch checks for a null callback; the other branches call it
				// directly.
				if ((callback != null)) {
					var movie = (UiMovie) value;
					callback.invoke(movie);
				}
				return Unit.INSTANCE;
			default:
				var it2 = (UiMovie) value;
				var streamId2 = it2.getStreamId();
				var it2$iv = streamId2;
				callback.invoke(it2$iv);
				return Unit.INSTANCE;
		}
	}
}
