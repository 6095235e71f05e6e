/*
 * Focus-change callback that takes an index and a focused flag. It tracks the focused index and,
 * for each newly focused item, starts a delayed follow-up. Variant 0 uses DelayedStateUpdater for
 * the follow-up, and any other variant uses DelayedValueCheck.
 */
package app.ui;

public final class SeasonSelectCallback implements w3.e_2 {
    public final /* synthetic */ B.f0_2 $focusedIndex$delegate;
    public final /* synthetic */ B.f0_2 $pageFocused$delegate;
    public final /* synthetic */ kotlinx.coroutines.CoroutineScope $scope;
    public final /* synthetic */ int variant;

    public /* synthetic */ SeasonSelectCallback(kotlinx.coroutines.CoroutineScope scope, B.f0_2 focusedIndex, B.f0_2 pageFocused, int variant) {
        this.variant = variant;
        this.$scope = scope;
        this.$focusedIndex$delegate = focusedIndex;
        this.$pageFocused$delegate = pageFocused;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        int variant = this.variant;
        int intValue = ((java.lang.Number) obj).intValue();
        boolean booleanValue = ((java.lang.Boolean) obj2).booleanValue();
        B.f0_2 pageFocused = this.$pageFocused$delegate;
        kotlinx.coroutines.CoroutineScope scope = this.$scope;
        B.f0_2 focusedIndex = this.$focusedIndex$delegate;
        switch (variant) {
            case 0:
                // On gain, the index is stored before the follow-up is passed to F3.D_2.t with
                // scope.
                if (booleanValue) {
                    focusedIndex.setValue(java.lang.Integer.valueOf(intValue));
                    F3.D_2.t(scope, null, null, new app.ui.DelayedStateUpdater(intValue, focusedIndex, pageFocused, null), 3);
                } else if (((java.lang.Number) focusedIndex.getValue()).intValue() == intValue) {
                    focusedIndex.setValue(Integer.MIN_VALUE);
                }
                return j3.D_2.a;
            default:
                if (booleanValue) {
                    focusedIndex.setValue(java.lang.Integer.valueOf(intValue));
                    F3.D_2.t(scope, null, null, new app.ui.DelayedValueCheck(intValue, focusedIndex, pageFocused, null), 3);
                } else if (((java.lang.Number) focusedIndex.getValue()).intValue() == intValue) {
                    focusedIndex.setValue(Integer.MIN_VALUE);
                }
                return j3.D_2.a;
        }
    }
}
