/*
 * Suspend lambda, run with a CoroutineScope that it ignores, which copies the captured first
 * episode's season into the captured season state. It finishes without suspending and always
 * returns Unit.
 */
package app.ui;

import app.catalog.UiEpisode;
import B.f0_2;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CacheRefreshJob extends SuspendLambda implements Function2<Object, Object, Object> {
   public final UiEpisode first;
   public final f0_2 selectedSeason$delegate;

   public CacheRefreshJob(UiEpisode first, f0_2 selectedSeason$delegate, Continuation completion) {
      super(2, completion);
      this.first = first;
      this.selectedSeason$delegate = selectedSeason$delegate;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CacheRefreshJob(this.first, this.selectedSeason$delegate, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      CacheRefreshJob job = (CacheRefreshJob)this.create((CoroutineScope)scope, (Continuation)completion);
      Unit unit = Unit.INSTANCE;
      // invokeSuspend completes synchronously, so Unit can be returned directly.
      job.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      android.support.v4.media.session.b_2.a0(result);
      CoroutineScope scope = SeriesScreens.scope;
      f0_2 selectedSeason = this.selectedSeason$delegate;
      // Picks the first episode's season only while no season is selected yet.
      if(((Integer)selectedSeason.getValue()) == null) {
         UiEpisode episode = this.first;
         // A null first episode leaves the state null, so a later run can still fill it in.
         if(episode != null) {
            // Example: with the state null and the first episode in season 2, the state becomes 2.
            // A later run with season 3 leaves it at 2, since the state is no longer null.
            selectedSeason.setValue(new Integer(episode.getSeason()));
         }
      }

      return Unit.INSTANCE;
   }
}
