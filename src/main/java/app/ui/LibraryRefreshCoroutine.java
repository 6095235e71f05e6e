/*
 * Coroutine body that, once started with a CoroutineScope, hands freshly built jobs to two
 * optional callbacks. First comes a ClaimMarqueeJob bound to the scope and to the lens, adult and
 * pages states, the list state and the focus requester. Then comes a LiveRestoreChecker bound to
 * the lens, adult and summary states. create copies the captured references into a new instance
 * and stores the scope in input, which invokeSuspend casts back. invoke builds that instance and
 * runs its body at once; nothing suspends, so one pass finishes and Unit is returned.
 */
package app.ui;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LibraryRefreshCoroutine extends p3.i_2 implements w3.e_2 {
    public final Function1 carouselsBlock;
    public final B.f0_2 adultState;
    public final androidx.compose.ui.focus.FocusRequester dispatcher;
    /**
     * Set only by create; it must hold a CoroutineScope when invokeSuspend reads it, or the cast
     * there throws.
     */
    public Object input;
    public final Function1 finishBlock;
    public final B.f0_2 lensState;
    public final androidx.compose.foundation.lazy.LazyListState repository;
    public final B.f0_2 pagesState;
    public final B.f0_2 summaryState;

    public LibraryRefreshCoroutine(Function1 carouselsBlock, Function1 finishBlock, B.f0_2 lensState, B.f0_2 adultState, androidx.compose.foundation.lazy.LazyListState repository, B.f0_2 pagesState, androidx.compose.ui.focus.FocusRequester dispatcher, B.f0_2 summaryState, Continuation continuation) {
        super(2, continuation);
        this.carouselsBlock = carouselsBlock;
        this.finishBlock = finishBlock;
        this.lensState = lensState;
        this.adultState = adultState;
        this.repository = repository;
        this.pagesState = pagesState;
        this.dispatcher = dispatcher;
        this.summaryState = summaryState;
    }

    /**
     * Each launch gets its own instance, so input is never shared between runs, while the
     * callbacks and states are the same references passed along.
     */
    @Override
    public final Continuation create(Object value, Continuation continuation) {
        androidx.compose.ui.focus.FocusRequester dispatcher = this.dispatcher;
        B.f0_2 summaryState = this.summaryState;
        LibraryRefreshCoroutine libraryRefreshCoroutine = new LibraryRefreshCoroutine(this.carouselsBlock, this.finishBlock, this.lensState, this.adultState, this.repository, this.pagesState, dispatcher, summaryState, continuation);
        libraryRefreshCoroutine.input = value;
        return libraryRefreshCoroutine;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The scope must be a CoroutineScope or the cast throws. The body runs straight through, so Unit
        // is returned and never COROUTINE_SUSPENDED.
        LibraryRefreshCoroutine libraryRefreshCoroutine = (LibraryRefreshCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) completion);
        Unit unit = Unit.INSTANCE;
        libraryRefreshCoroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed result is rethrown here before either callback runs.
        kotlin.ResultKt.throwOnFailure(result);
        kotlinx.coroutines.CoroutineScope coroutineScope = (kotlinx.coroutines.CoroutineScope) this.input;
        Function1 carousels = this.carouselsBlock;
        // Each callback is checked on its own, so a null carouselsBlock is skipped and the
        // LiveRestoreChecker is still delivered when finishBlock is set.
        if (carousels != null) {
            androidx.compose.ui.focus.FocusRequester dispatcher = this.dispatcher;
            B.f0_2 lens = this.lensState;
            B.f0_2 adult = this.adultState;
            androidx.compose.foundation.lazy.LazyListState repository = this.repository;
            B.f0_2 pages = this.pagesState;
            carousels.invoke(new ClaimMarqueeJob(coroutineScope, lens, adult, repository, pages, dispatcher, null));
        }
        // finishBlock runs only after carouselsBlock's invoke has returned, because both calls
        // happen in sequence on the current thread.
        Function1 finish = this.finishBlock;
        if (finish != null) {
            B.f0_2 summary = this.summaryState;
            B.f0_2 lens = this.lensState;
            B.f0_2 adult = this.adultState;
            finish.invoke(new LiveRestoreChecker(lens, adult, summary, null));
        }
        return Unit.INSTANCE;
    }
}
