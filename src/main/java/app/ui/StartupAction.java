/*
 * Startup action that runs only when no saved account exists. It then passes MovieStore.scope and
 * a new ReleaseLoadingFlag to F3.D_2.t, with the flag built from true, the context and a
 * StateSetter2 over the options-hidden state.
 */
package app.ui;

import android.content.Context;

import B.f0_2;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StartupAction implements Function0 {
   public final Context context;
   public final boolean hasSavedAccount;
   public final f0_2 optionsHidden$delegate;

   public StartupAction(boolean hasSavedAccount, Context context, f0_2 optionsHidden$delegate) {
      this.hasSavedAccount = hasSavedAccount;
      this.context = context;
      this.optionsHidden$delegate = optionsHidden$delegate;
   }

   @Override
   public final Object invoke() {
      // With a saved account nothing is started, and Unit is returned either way.
      if(!this.hasSavedAccount) {
         MovieStore store = MovieStore.INSTANCE;
         StateSetter2 setter = new StateSetter2(this.optionsHidden$delegate, 15);
         Context context = this.context;
         F3.D_2.t(MovieStore.scope, null, null, new ReleaseLoadingFlag(true, context, setter, null), 3);
      }

      return Unit.INSTANCE;
   }
}
