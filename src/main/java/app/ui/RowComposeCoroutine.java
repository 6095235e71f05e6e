/*
 * Coroutine body that logs one line naming a row and its page count, such as "row composed 'Top'
 * n=12". invoke runs a fresh copy from create immediately, so the line is written during the
 * invoke call.
 */
package app.ui;

import java.util.List;

public final class RowComposeCoroutine extends p3.i_2 implements w3.e_2 {
    public final /* synthetic */ String $name;
    public final /* synthetic */ List $pages;

    public RowComposeCoroutine(String name, List pages, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$name = name;
        this.$pages = pages;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        // Keeps no scope: the first argument is dropped, and only $name and $pages carry over to
        // the copy.
        return new RowComposeCoroutine(this.$name, this.$pages, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        RowComposeCoroutine rowComposeCoroutine = (RowComposeCoroutine) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        Object unit = j3.D_2.a;
        rowComposeCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        android.support.v4.media.session.b_2.a0(obj);
        // The size is read when the line is logged, so it reflects the list at that moment. A null
        // $pages throws here.
        AppLogger.INSTANCE.log("row composed '" + this.$name + "' n=" + this.$pages.size());
        return j3.D_2.a;
    }
}
