package app.ui;

import android.support.v4.media.session.b_2;

import java.util.Map;

/**
 * Puts a RetryLoop into the cache under key -100. The optional onStart and onEnd callbacks are
 * given their own jobs around that step.
 */
public final class LoadSectionsJob extends p3.i_2 implements w3.e_2 {
    public Object collected;
    public final w3.c_2 onStart;
    public final Map cache;
    public final w3.c_2 onEnd;
    public final S.q sessionScope;
    public final B.f0_2 flag;
    public final t.z_2 listState;
    public final B.f0_2 pending;
    public final B.f0_2 onDone;
    public final B.f0_2 onError;

    public LoadSectionsJob(w3.c_2 onStart, Map cache, w3.c_2 onEnd, S.q sessionScope, B.f0_2 flag, t.z_2 listState, B.f0_2 pending, B.f0_2 onDone, B.f0_2 onError, n3.c_2 continuation) {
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

    @Override
    public final n3.c_2 create(Object obj, n3.c_2 continuation) {
        t.z_2 track = this.listState;
        B.f0_2 history = this.pending;
        // Copies every captured field into a fresh job. The incoming obj goes into collected,
        // which invokeSuspend later reads as the scope.
        LoadSectionsJob pendingLoad = new LoadSectionsJob(this.onStart, this.cache, this.onEnd, this.sessionScope, this.flag, track, history, this.onDone, this.onError, continuation);
        pendingLoad.collected = obj;
        return pendingLoad;
    }

    @Override
    public final Object invoke(Object controller, Object data) {
        // Every invoke builds a new job through create and runs it once with unit, so a job is
        // never run twice.
        return ((LoadSectionsJob) create((F3.A_2) controller, (n3.c_2) data)).invokeSuspend(j3.D_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        o3.a_2 coroutineSingletons = o3.a_2.COROUTINE_SUSPENDED;
        b_2.a0(obj);
        F3.A_2 coroutineScope = (F3.A_2) this.collected;
        t.z_2 track = this.listState;
        w3.c_2 onStart = this.onStart;
        // onStart is optional. When it is null no ClaimHeroRetry is created.
        if (onStart != null) {
            B.f0_2 lifecycle = this.flag;
            S.q session = this.sessionScope;
            B.f0_2 properties = this.pending;
            onStart.invoke(new ClaimHeroRetry(coroutineScope, session, lifecycle, track, properties, null));
        }
        // The key compares by value, so each run replaces the RetryLoop stored by the previous run
        // rather than adding a second entry.
        Integer num = new Integer(-100);
        S.q session2 = this.sessionScope;
        B.f0_2 properties2 = this.pending;
        RetryLoop retryLoop = new RetryLoop(coroutineScope, session2, track, properties2, null);
        Map cache = this.cache;
        cache.put(num, retryLoop);
        w3.c_2 onEnd = this.onEnd;
        // onEnd receives the cache only after the -100 entry is in place. Moving this above the
        // put would hand it a cache without that entry.
        if (onEnd != null) {
            B.f0_2 onDone = this.onDone;
            B.f0_2 onError = this.onError;
            onEnd.invoke(new SeriesTicketDispatcher(cache, onDone, onError, null));
        }
        // Nothing here suspends, so the job always finishes on its first pass.
        return j3.D_2.a;
    }
}
