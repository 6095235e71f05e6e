/*
 * Keeps the suspended state of MovieStore.syncFiles, including names and path. On resumption it
 * stores the result, sets label's sign bit and re-enters syncFiles with syncer, three nulls and
 * itself.
 */
package app.ui;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FileSyncState extends ContinuationImpl {
   public Object result;
   public int label;
   public final MovieStore syncer;
   public List names;
   public String path;

   public FileSyncState(MovieStore syncer, ContinuationImpl completion) {
      super(completion);
      this.syncer = syncer;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return MovieStore.syncFiles(this.syncer, null, null, null, this);
   }
}
