/*
 * Coroutine body that writes list into state once and then finishes. create copies both captured
 * values into a new instance for each run. invoke starts that instance with j3.D_2.a.
 */
package app.ui;

import java.util.List;

public final class ListStateUpdateCoroutine extends p3.i_2 implements w3.e_2 {
    public final List list;
    public final B.f0_2 state;

    public ListStateUpdateCoroutine(B.f0_2 state, List list, kotlin.coroutines.Continuation completion) {
        super(2, completion);
        this.list = list;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation completion) {
        B.f0_2 state = this.state;
        List list = this.list;
        return new ListStateUpdateCoroutine(state, list, completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // invoke drops invokeSuspend's answer, so the caller always receives j3.D_2.a.
        ListStateUpdateCoroutine coroutine = (ListStateUpdateCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = j3.D_2.a;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The incoming value goes to android.support.v4.media.session.b_2.a0 before anything else
        // runs.
        android.support.v4.media.session.b_2.a0(obj);
        kotlin.text.Regex qualityTagRegex = LiveTvUi.QUALITY_TAG_REGEX;
        // This write is the body's only change to state.
        this.state.setValue(this.list);
        return j3.D_2.a;
    }
}
