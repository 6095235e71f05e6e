/*
 * Suspend lambda that checks one episode against a set and a cache map and answers with a Boolean.
 * create drops the Long id it is invoked with, so every run reads the captured episode's episodeId
 * field, tests membership in groups, fetches the cached FocusRequester and calls b() on it. A
 * thrown error becomes the value from b_2.C rather than propagating, and the map is read again
 * before answering.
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

public final class CachedFetchCheckCopy extends SuspendLambda implements Function2 {
   public final Set groups;
   public final UiEpisode scope;
   public final CoroutineScope loader;
   public final HashMap cache;

   public CachedFetchCheckCopy(Set groups, UiEpisode scope, CoroutineScope loader, HashMap cache, Continuation completion) {
      super(2, completion);
      this.groups = groups;
      this.scope = scope;
      this.loader = loader;
      this.cache = cache;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new CachedFetchCheckCopy(this.groups, this.scope, this.loader, this.cache, completion);
   }

   @Override
   public final Object invoke(Object id, Object completion) {
      long longValue = ((Number)id).longValue();
      // The unboxed id never reaches the new instance, because create ignores its value argument.
      return ((CachedFetchCheckCopy)this.create(Long.valueOf(longValue), (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      HashMap cache = this.cache;
      boolean found = true;
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      android.support.v4.media.session.b_2.a0(result);
      long episodeId = this.scope.episodeId;
      Long key = new Long(episodeId);
      boolean restored;
      // True only when the episode is listed, its cached entry exists and the call on it did not fail.
      if(this.groups.contains(key)) {
         Object outcome;
         try {
            // A missing entry leaves outcome null, not a failure; the second lookup below turns
            // that case into false.
            androidx.compose.ui.focus.FocusRequester target = (androidx.compose.ui.focus.FocusRequester)cache.get(new Long(episodeId));
            if(target != null) {
               target.b();
               outcome = Unit.INSTANCE;
            } else {
               outcome = null;
            }
         } catch (Throwable e) {
            outcome = android.support.v4.media.session.b_2.C(e);
         }

         // Example: id 7 present in groups but absent from cache gives outcome null, and then the
         // null lookup sets found to false.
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
