/*
 * Holds the suspended state of prefetchSimilar on the captured SimilarMoviesCache, keeping group,
 * cache and startTime. On resumption it stores the result, sets label's sign bit and calls
 * prefetchSimilar with null, 0 and itself.
 */
package app.ui;

import app.catalog.StreamQueryDao;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class TimedSyncState extends ContinuationImpl {
   public Object result;
   public int label;
   public final SimilarMoviesCache syncer;
   public StreamQueryDao group;
   public SimilarMoviesCache cache;
   public long startTime;

   public TimedSyncState(SimilarMoviesCache syncer, ContinuationImpl completion) {
      super(completion);
      this.syncer = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.syncer.prefetchSimilar(null, 0L, this);
   }
}
