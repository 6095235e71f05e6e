package app.ui;

import B.a0_2;
import B.d_2;
import B.m0_2;

public abstract class DefaultStates {
   public static final m0_2 focusRequester;
   public static final m0_2 posterFocus;

   static {
      // Both states start false and are created with the same policy.
      Boolean initial = Boolean.FALSE;
      a0_2 policy = a0_2.n;
      focusRequester = d_2.M(initial, policy);
      posterFocus = d_2.M(initial, policy);
   }
}
