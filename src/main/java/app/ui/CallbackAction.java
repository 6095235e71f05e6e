/*
 * No-argument action that passes the captured LiveEvent to the captured callback and returns Unit.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackAction implements Function0 {
   public final Function1 callback;
   public final LiveEvent category;
   public final int kind;

   public CallbackAction(Function1 callback, LiveEvent category, int kind) {
      this.kind = kind;
      this.callback = callback;
      this.category = category;
   }

   @Override
   public final Object invoke() {
      // Both branches make the identical call, so kind has no effect on what happens.
      switch(this.kind) {
      case 0:
         this.callback.invoke(this.category);
         return Unit.INSTANCE;
      default:
         this.callback.invoke(this.category);
         return Unit.INSTANCE;
      }
   }
}
