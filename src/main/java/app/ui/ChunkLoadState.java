/*
 * Holds the suspended state of LookupMaintenance.moveToBacklog, keeping chunk, entries and
 * indexMap across suspensions. On resumption it stores the result, sets label's sign bit and
 * re-enters moveToBacklog with cacheRepo, two nulls and itself.
 */
package app.ui;

import java.util.HashMap;
import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ChunkLoadState extends ContinuationImpl {
   public Object result;
   public int label;
   public LookupMaintenance chunk;
   public List entries;
   public HashMap indexMap;
   public final LookupMaintenance cacheRepo;

   public ChunkLoadState(LookupMaintenance cacheRepo, ContinuationImpl completion) {
      super(completion);
      this.cacheRepo = cacheRepo;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return LookupMaintenance.moveToBacklog(this.cacheRepo, null, null, this);
   }
}
