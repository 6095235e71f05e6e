/*
 * Holds the suspended state of purgeLookalikes on the captured repo, including list. On resumption
 * it stores the result, sets label's sign bit and calls purgeLookalikes again with null and
 * itself.
 */
package app.ui;

import java.util.List;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EntryLoadState extends ContinuationImpl {
   public Object result;
   public int label;
   public final LookupMaintenance repo;
   public List list;

   public EntryLoadState(LookupMaintenance repo, ContinuationImpl completion) {
      super(completion);
      this.repo = repo;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.repo.purgeLookalikes(null, this);
   }
}
