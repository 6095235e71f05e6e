/*
 * Keeps the suspended state of loadPage on the captured MovieStore, including url and offset. On
 * resumption it stores the result, sets label's sign bit and calls loadPage again with two nulls
 * and itself.
 */
package app.ui;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PageLoadState extends ContinuationImpl {
   public Object result;
   public int label;
   public final MovieStore loader;
   public String url;
   public long offset;

   public PageLoadState(MovieStore loader, ContinuationImpl completion) {
      super(completion);
      this.loader = loader;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      this.label |= Integer.MIN_VALUE;
      return this.loader.loadPage(null, null, this);
   }
}
