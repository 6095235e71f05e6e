/*
 * Restores one focus target without suspending. It takes the element of the captured entries at an
 * index computed by l0.d_2.l from CachedLazy.restoreIndex, 0 and a value from the list, casts that
 * element to FocusRequester and calls b() on it. Throwables from this are caught, and the
 * resulting Boolean is logged with the index and returned.
 */
package app.ui;

import java.util.List;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import settings.CachedLazy;

public final class BatchRestoreJob extends SuspendLambda implements Function1 {
   public final CoroutineScope loader;
   public final List entries;

   public BatchRestoreJob(CoroutineScope loader, List entries, Continuation completion) {
      super(1, completion);
      this.loader = loader;
      this.entries = entries;
   }

   @Override
   public final Continuation create(Continuation completion) {
      return new BatchRestoreJob(this.loader, this.entries, completion);
   }

   @Override
   public final Object invoke(Object completion) {
      // Each call runs a fresh instance over the same scope and list, with Unit as its input.
      return ((BatchRestoreJob)this.create((Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      android.support.v4.media.session.b_2.a0(result);
      List entries = this.entries;
      Object outcome;
      try {
         ((androidx.compose.ui.focus.FocusRequester)entries.get(l0.d_2.l(CachedLazy.restoreIndex, 0, k3.o_2.y(entries)))).b();
         outcome = Unit.INSTANCE;
      } catch (Throwable e) {
         outcome = android.support.v4.media.session.b_2.C(e);
      }

      // outcome stays Unit on success, so ok is false only when the catch stored a Result.Failure.
      boolean ok = !(outcome instanceof Result.Failure);
      AppLogger logger = AppLogger.INSTANCE;
      AppLogger.log("settings restore idx=" + CachedLazy.restoreIndex + " ok=" + ok);
      return Boolean.valueOf(ok);
   }
}
