/*
 * Holds the suspended state of loadSimilar on the captured SimilarMoviesCache. group, retries,
 * attempt, elapsed, flag, cache, startTime and payload survive suspensions. On resumption it
 * stores the result, sets label's sign bit and re-enters loadSimilar with two nulls, false and
 * itself.
 */
package app.ui;

import app.catalog.UiMovieDetail;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncStepState extends ContinuationImpl {
   public Object result;
   public int label;
   public final SimilarMoviesCache syncer;
   public UiMovieDetail group;
   public int retries;
   public int attempt;
   public long elapsed;
   public boolean flag;
   public SimilarMoviesCache cache;
   public long startTime;
   public Object payload;

   public SyncStepState(SimilarMoviesCache syncer, ContinuationImpl completion) {
      super(completion);
      this.syncer = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.syncer.loadSimilar(null, null, false, this);
   }
}
