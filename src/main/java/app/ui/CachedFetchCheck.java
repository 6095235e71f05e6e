/*
 * Suspend lambda that tests whether one episode's focus target can be used and returns a Boolean.
 * It ignores the Long id it is invoked with and reads getEpisodeId() from the captured episode. It
 * checks that id in groups, looks it up in cache and passes a found FocusRequester to
 * S.Focus.requestFocus. A throwable from the lookup or from that call is wrapped with
 * createFailure instead of escaping.
 */
package app.ui;

import java.util.HashMap;
import java.util.Set;

import app.catalog.UiEpisode;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CachedFetchCheck extends SuspendLambda implements Function2<Object, Object, Object> {
   public final Set groups;
   public final UiEpisode scope;
   public final CoroutineScope loader;
   public final HashMap cache;

   public CachedFetchCheck(Set groups, UiEpisode scope, CoroutineScope loader, HashMap cache, Continuation completion) {
      super(2, completion);
      this.groups = groups;
      this.scope = scope;
      this.loader = loader;
      this.cache = cache;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CachedFetchCheck(this.groups, this.scope, this.loader, this.cache, completion);
   }

   @Override
   public final Object invoke(Object id, Object completion) {
      long longValue = ((Number)id).longValue();
      // create discards the id, so only the captured episode decides which entry is checked.
      return ((CachedFetchCheck)this.create(Long.valueOf(longValue), (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      HashMap cache = this.cache;
      boolean found = true;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // throwOnFailure rethrows if the resume value is a Result.Failure, before any lookup runs.
      kotlin.ResultKt.throwOnFailure(result);
      long episodeId = this.scope.getEpisodeId();
      Long key = new Long(episodeId);
      boolean restored;
      // True only when the episode is listed, its cached entry exists and the call on it did not fail.
      if(this.groups.contains(key)) {
         Object outcome;
         try {
            androidx.compose.ui.focus.FocusRequester target = (androidx.compose.ui.focus.FocusRequester)cache.get(new Long(episodeId));
            if(target != null) {
               S.Focus.requestFocus(target);
               outcome = Unit.INSTANCE;
            } else {
               // A missing entry yields null rather than a failure; the repeated map lookup below
               // turns it into false.
               outcome = null;
            }
         } catch (Throwable e) {
            outcome = kotlin.ResultKt.createFailure(e);
         }

         // Example: episode 12 in groups, with a cached target and no exception, returns true. Any
         // throw makes outcome a Result.Failure and returns false.
         if(outcome instanceof Result.Failure || cache.get(new Long(episodeId)) == null) {
            found = false;
         }

         restored = found;
      } else {
         restored = false;
      }

      return Boolean.valueOf(restored);
   }
}
