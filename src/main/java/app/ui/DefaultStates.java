package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class DefaultStates {
   public static final MutableState<Boolean> focusRequester;
   public static final MutableState<Boolean> secondaryFlagState;

   static {
      // Both states start false and are created with the same policy.
      Boolean initial = Boolean.FALSE;
      SnapshotMutationPolicy<Boolean> policy = SnapshotStateKt.structuralEqualityPolicy();
      focusRequester = SnapshotStateKt.mutableStateOf(initial, policy);
      secondaryFlagState = SnapshotStateKt.mutableStateOf(initial, policy);
   }
}
