/*
 * Two-stage dismiss action. While expandedSeason holds a string, the action clears it. Only when
 * it is already null does onCancel run. Both variants behave the same.
 */
package app.ui;

public final class ToggleAction implements w3.a_2 {
    public final /* synthetic */ B.f0_2 $expandedSeason$delegate;
    public final /* synthetic */ w3.a_2 $onCancel;
    public final /* synthetic */ int variant;

    public /* synthetic */ ToggleAction(w3.a_2 onCancel, B.f0_2 expandedSeason, int variant) {
        this.variant = variant;
        this.$onCancel = onCancel;
        this.$expandedSeason$delegate = expandedSeason;
    }

    @Override
    public final java.lang.Object invoke() {
        int variant = this.variant;
        Object unit = j3.D_2.a;
        B.f0_2 expandedSeason = this.$expandedSeason$delegate;
        w3.a_2 onCancel = this.$onCancel;
        switch (variant) {
            case 0:
                // The cast throws if expandedSeason holds a non-String. Clearing returns without
                // calling onCancel, so the first call collapses and the next one cancels.
                if (((java.lang.String) expandedSeason.getValue()) != null) {
                    expandedSeason.setValue(null);
                } else {
                    onCancel.invoke();
                }
                return unit;
            default:
                if (((java.lang.String) expandedSeason.getValue()) != null) {
                    expandedSeason.setValue(null);
                } else {
                    onCancel.invoke();
                }
                return unit;
        }
    }
}
