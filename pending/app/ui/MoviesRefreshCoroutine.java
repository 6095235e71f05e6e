package app.ui;

import java.io.File;

/**
 * Downloads the movie list into the vod file and logs how long it took.
 */
public final class MoviesRefreshCoroutine extends p3.i_2 implements w3.e_2 {
    public final /* synthetic */ File $vod;
    public final /* synthetic */ w3.c_2 $log;

    public MoviesRefreshCoroutine(w3.c_2 log, File vod, n3.c_2 continuation) {
        super(2, continuation);
        this.$log = log;
        this.$vod = vod;
    }

    @Override
    public final n3.c_2 create(java.lang.Object obj, n3.c_2 continuation) {
        return new MoviesRefreshCoroutine(this.$log, this.$vod, continuation);
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        MoviesRefreshCoroutine moviesRefreshCoroutine = (MoviesRefreshCoroutine) create((F3.A_2) obj, (n3.c_2) obj2);
        j3.D_2 unit = j3.D_2.a;
        moviesRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        o3.a_2 coroutineSingletons = o3.a_2.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        // Wall-clock time, so a clock change during the download skews the logged figure.
        long currentTimeMillis = java.lang.System.currentTimeMillis();
        w3.c_2 log = this.$log;
        // The same log callback reports progress here and is handed on to downloadStreams.
        log.invoke("Checking movies…");
        app.ui.MovieStore.INSTANCE.downloadStreams("get_vod_streams", this.$vod, log, "Movies list");
        // The logged value is in milliseconds and covers only the downloadStreams call.
        AppLogger.INSTANCE.log("TIMING refresh.vod.download.lane=" + (java.lang.System.currentTimeMillis() - currentTimeMillis));
        return j3.D_2.a;
    }
}
