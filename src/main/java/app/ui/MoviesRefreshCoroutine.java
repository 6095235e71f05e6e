/*
 * Coroutine body that downloads the movie stream list into $vod and logs how long it took. invoke
 * runs a fresh copy from create straight through. create drops its first argument because no scope
 * is kept.
 */
package app.ui;

import java.io.File;

public final class MoviesRefreshCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final /* synthetic */ File $vod;
    public final /* synthetic */ kotlin.jvm.functions.Function1 $log;

    public MoviesRefreshCoroutine(kotlin.jvm.functions.Function1 log, File vod, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$log = log;
        this.$vod = vod;
    }

    @Override
    public final kotlin.coroutines.Continuation create(java.lang.Object obj, kotlin.coroutines.Continuation continuation) {
        return new MoviesRefreshCoroutine(this.$log, this.$vod, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        MoviesRefreshCoroutine moviesRefreshCoroutine = (MoviesRefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        moviesRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
                // Rethrows if obj carries a failure, before any work starts.
                kotlin.ResultKt.throwOnFailure(obj);
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        kotlin.jvm.functions.Function1 log = this.$log;
        log.invoke("Checking movies…");
        app.ui.MovieStore.INSTANCE.downloadStreams("get_vod_streams", this.$vod, log, "Movies list");
        // The timing covers both the progress message and the download. If downloadStreams throws,
        // nothing is logged. A start of 1000 ms and an end of 4200 ms logs lane=3200.
        AppLogger.INSTANCE.log("TIMING refresh.vod.download.lane=" + (java.lang.System.currentTimeMillis() - currentTimeMillis));
        return kotlin.Unit.INSTANCE;
    }
}
