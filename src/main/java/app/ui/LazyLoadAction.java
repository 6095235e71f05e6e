/*
 * A no-argument action that does one of three things, chosen by variant. It can hand a channel and
 * a list straight to a Function2, cancel a pending job and pass a movie's stream id to a
 * Function1, or hand a channel and a list read from a MutableState to a Function2.
 */
package app.ui;

import java.util.List;
import java.util.concurrent.CancellationException;

import androidx.compose.runtime.MutableState;

import app.catalog.UiChannel;
import app.catalog.UiMovie;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.Job;

public final class LazyLoadAction implements Function0 {
	public final int variant;
	public final Function callback;
	public final Object item;
	public final Object state;
	
	/**
	 * The int comes last but selects the branch; item and state are cast inside each branch, so
	 * they must match the types that branch expects.
	 */
	public LazyLoadAction(Function object, Object object2, Object object3, int i) {
		variant = i;
		callback = object;
		this.item = object2;
		state = object3;
	}
	
	@Override
	public final Object invoke() {
		switch (variant) {
			case 1:
				var array = (List) state;
				((Function2) callback).invoke((UiChannel) item, array);
				return Unit.INSTANCE;
			case 0:
				var value = (MutableState) state;
				var it = MovieRowsKt.getHubTitles();
				var job = (Job) value.getValue();
				// When the state holds null there is nothing to cancel, and the callback still
				// runs.
				if (job != null) {
					job.cancel((CancellationException) null);
				}
				var uiMovie = (UiMovie) item;
				var id = uiMovie.getStreamId();
				((Function1) callback).invoke(id);
				return Unit.INSTANCE;
			default:
				var pattern = ChannelFilter.pattern;
				var value2 = (List) ((MutableState) state).getValue();
				((Function2) callback).invoke((UiChannel) item, value2);
				return Unit.INSTANCE;
		}
	}
}
