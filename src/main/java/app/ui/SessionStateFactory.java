/*
 * Each call builds a new Triple from the current values, so nothing is cached between calls; both
 * variants produce the same result.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;

import kotlin.Triple;
import kotlin.jvm.functions.Function0;

/**
 * Combines the state's value with the list's first visible item index and its scroll offset.
 */
public final class SessionStateFactory implements Function0 {
	public final int variant;
	public final MutableState sessionValue;
	public final LazyListState sessionProvider;
	
	/**
	 * variant is the last argument and only picks a branch.
	 */
	public SessionStateFactory(MutableState ableState, LazyListState laneState, int variant) {
		this.variant = variant;
		sessionValue = ableState;
		sessionProvider = laneState;
	}
	
	@Override
	public final Object invoke() {
		switch (variant) {
			case 0:
				// For example, a state value v with first visible index 3 and offset 40 gives
				// Triple(v, 3, 40).
				return new Triple(sessionValue.getValue(), sessionProvider.getFirstVisibleItemIndex(), sessionProvider.getFirstVisibleItemScrollOffset());
			default:
				return new Triple(sessionValue.getValue(), sessionProvider.getFirstVisibleItemIndex(), sessionProvider.getFirstVisibleItemScrollOffset());
		}
	}
}
