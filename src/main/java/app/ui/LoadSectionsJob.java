/*
 * A coroutine body that, given a CoroutineScope, builds three jobs around shared state without
 * suspending itself. It hands a ClaimHeroRetry to onStart and stores a RetryLoop in cache under
 * the key -100. It then hands a SeriesTicketDispatcher built on that same cache to onEnd, and
 * returns j3.D_2.a straight away.
 */
package app.ui;

import android.support.v4.media.session.b_2;

import java.util.Map;

public final class LoadSectionsJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements w3.e_2<Object, Object, Object> {
    public Object collected;
    public final w3.c_2 onStart;
    public final Map cache;
    public final w3.c_2 onEnd;
    public final androidx.compose.ui.focus.FocusRequester sessionScope;
    public final B.f0_2 flag;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final B.f0_2 pending;
    public final B.f0_2 onDone;
    public final B.f0_2 onError;

    public LoadSectionsJob(w3.c_2 onStart, Map cache, w3.c_2 onEnd, androidx.compose.ui.focus.FocusRequester sessionScope, B.f0_2 flag, androidx.compose.foundation.lazy.LazyListState listState, B.f0_2 pending, B.f0_2 onDone, B.f0_2 onError, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.onStart = onStart;
        this.cache = cache;
        this.onEnd = onEnd;
        this.sessionScope = sessionScope;
        this.flag = flag;
        this.listState = listState;
        this.pending = pending;
        this.onDone = onDone;
        this.onError = onError;
    }

    /**
     * Makes a fresh job with the same captured values and stores obj, the scope it is started
     * with, in collected, where invokeSuspend reads it.
     */
    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        androidx.compose.foundation.lazy.LazyListState track = this.listState;
        B.f0_2 history = this.pending;
        LoadSectionsJob pendingLoad = new LoadSectionsJob(this.onStart, this.cache, this.onEnd, this.sessionScope, this.flag, track, history, this.onDone, this.onError, continuation);
        pendingLoad.collected = obj;
        return pendingLoad;
    }

    @Override
    public final Object invoke(Object controller, Object data) {
        // Each call builds a new job through create, so runs never share collected, and runs it at
        // once with j3.D_2.a as the resumed value. A first argument that is not a CoroutineScope
        // fails the cast.
        return ((LoadSectionsJob) create((kotlinx.coroutines.CoroutineScope) controller, (kotlin.coroutines.Continuation) data)).invokeSuspend(j3.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        b_2.a0(obj);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.collected;
        androidx.compose.foundation.lazy.LazyListState track = this.listState;
        w3.c_2 onStart = this.onStart;
        // onStart is optional; when it is null no ClaimHeroRetry is built, but the RetryLoop below
        // is still stored.
        if (onStart != null) {
            B.f0_2 lifecycle = this.flag;
            androidx.compose.ui.focus.FocusRequester session = this.sessionScope;
            B.f0_2 properties = this.pending;
            onStart.invoke(new ClaimHeroRetry(coroutineScope, session, lifecycle, track, properties, null));
        }
        Integer num = new Integer(-100);
        androidx.compose.ui.focus.FocusRequester session2 = this.sessionScope;
        B.f0_2 properties2 = this.pending;
        RetryLoop retryLoop = new RetryLoop(coroutineScope, session2, track, properties2, null);
        Map cache = this.cache;
        // put replaces any earlier value under -100, so repeated runs leave only the newest
        // RetryLoop; the boxed Integer key matches by equals, not identity.
        cache.put(num, retryLoop);
        w3.c_2 onEnd = this.onEnd;
        // The cache put comes first, so the map handed to SeriesTicketDispatcher already holds the
        // -100 entry. A null onEnd means nothing is dispatched.
        if (onEnd != null) {
            B.f0_2 onDone = this.onDone;
            B.f0_2 onError = this.onError;
            onEnd.invoke(new SeriesTicketDispatcher(cache, onDone, onError, null));
        }
        return j3.D_2.a;
    }
}
