/*
 * Coroutine body that requests focus on a stored FocusRequester and logs the channel number along
 * with whether the request threw. invoke builds a fresh copy through create and runs invokeSuspend
 * once, returning Unit whatever happened.
 */
package app.ui;

import androidx.compose.ui.focus.FocusRequester;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class TeleportStripCoroutine extends p3.i_2 implements w3.e_2 {
	public final long $channel;
	public final FocusRequester $requester;
	public Object scope;
	
	public TeleportStripCoroutine(long j, FocusRequester focusRequester, Continuation continuation) {
		super(2, continuation);
		$channel = j;
		$requester = focusRequester;
	}
	
	/**
	 * The copy carries the same channel and requester and records the scope it was started in.
	 */
	@Override
	public final Continuation create(Object p1, Continuation p2) {
		var $this$launch = new TeleportStripCoroutine($channel, $requester, p2);
		$this$launch.scope = p1;
		return $this$launch;
	}
	
	@Override
	public final Object invoke(Object p1, Object p2) {
		var $this$invoke = ((TeleportStripCoroutine)create(p1, (Continuation)p2));
		var continuation = Unit.INSTANCE;
		$this$invoke.invokeSuspend(continuation);
		return continuation;
	}
	
	@Override
	public final Object invokeSuspend(Object $result) {
		var unit = Unit.INSTANCE;
		// A resume with a failure rethrows here, before any focus request is made.
		ResultKt.throwOnFailure($result);
		// A failed focus request is only logged.
		Object outcome;
		try {
			S.Focus.requestFocus($requester);
			outcome = unit;
		} catch (Throwable e) {
			outcome = ResultKt.createFailure(e);
		}
		var ok = !(outcome instanceof Result.Failure);
		// For example, channel 42 with no exception logs "strip teleport from chan:42 ok=true".
		AppLogger.log("strip teleport from chan:" + $channel + " ok=" + ok);
		return unit;
	}
}
