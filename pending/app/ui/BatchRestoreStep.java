/*
 * Suspend lambda that takes a CoroutineScope, wraps it with the captured entries in a new
 * BatchRestoreJob and passes that job to the captured restorer function without running it here.
 * Whether and when the job runs is left to restorer.
 */
package app.ui;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class BatchRestoreStep extends SuspendLambda implements Function2 {
   public Object loader;
   public final Function1 restorer;
   public final List entries;

   public BatchRestoreStep(Function1 restorer, List entries, Continuation completion) {
      super(2, completion);
      this.restorer = restorer;
      this.entries = entries;
   }

   @Override
   public final Continuation create(Object loader, Continuation completion) {
      BatchRestoreStep step = new BatchRestoreStep(this.restorer, this.entries, completion);
      // The scope reaches the step through create, not the constructor, which is why loader is a
      // non-final field.
      step.loader = loader;
      return step;
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      BatchRestoreStep step = (BatchRestoreStep)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // invokeSuspend returns Unit without suspending, so its value is dropped and Unit is
      // returned.
      step.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      android.support.v4.media.session.b_2.a0(result);
      CoroutineScope scope = (CoroutineScope)this.loader;
      BatchRestoreJob job = new BatchRestoreJob(scope, this.entries, null);
      this.restorer.invoke(job);
      return Unit.INSTANCE;
   }
}
