package app.ui;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

public abstract class DefaultStates {
   public static final MutableState<Boolean> focusRequester;
   public static final MutableState<Boolean> secondaryFlagState;
   /** The series hub's rows are published; a rescue reload of its rows is running. */
   public static final MutableState<Boolean> ran = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());
   public static final MutableState<Boolean> reloading = SnapshotStateKt.mutableStateOf(false, SnapshotStateKt.structuralEqualityPolicy());

   static {
      // Both states start false and are created with the same policy.
      Boolean initial = Boolean.FALSE;
      SnapshotMutationPolicy<Boolean> policy = SnapshotStateKt.structuralEqualityPolicy();
      focusRequester = SnapshotStateKt.mutableStateOf(initial, policy);
      secondaryFlagState = SnapshotStateKt.mutableStateOf(initial, policy);
   }

   /** The first flag under the name that the curtain's lift reads. */
   public static final MutableState<Boolean> defaultFlagState = focusRequester;
}
