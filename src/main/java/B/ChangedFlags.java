// The Compose runtime's updateChangedFlags, which Kotlin code outside the runtime can't name; B.d_2.Y hands on to it.
package B;

final class ChangedFlags {
    static int update(int flags) {
        return androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
