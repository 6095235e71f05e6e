/*
 * Click action that marks navigation as done and opens a new-items grid for one section. The
 * grid's title and key are picked by variant.
 */
package app.ui;

public final class AddSeriesAction implements w3.a_2 {
    public final /* synthetic */ B.f0_2 $navigated$delegate;
    public final /* synthetic */ java.lang.String $name;
    public final /* synthetic */ java.lang.String $sectionId;
    public final /* synthetic */ w3.c_2 $onNavigate;
    public final /* synthetic */ int variant;

    public /* synthetic */ AddSeriesAction(w3.c_2 onNavigate, java.lang.String name, java.lang.String sectionId, B.f0_2 navigated, int variant) {
        this.variant = variant;
        this.$onNavigate = onNavigate;
        this.$name = name;
        this.$sectionId = sectionId;
        this.$navigated$delegate = navigated;
    }

    @Override
    public final java.lang.Object invoke() {
        int variant = this.variant;
        kotlin.Unit unit = j3.D_2.a;
        w3.c_2 onNavigate = this.$onNavigate;
        java.lang.String name = this.$name;
        B.f0_2 navigated = this.$navigated$delegate;
        // Both branches set navigated to true before calling onNavigate, so it stays true even if
        // onNavigate throws. For a name of Drama, variant 0 gives the title "New · Drama" with key
        // "langNew". Any other variant gives "New · Drama Series" with key "sNew".
        switch (variant) {
            case 0:
                navigated.setValue(java.lang.Boolean.TRUE);
                onNavigate.invoke(new app.ui.Grid(248, null, null, "New · " + name, "langNew", this.$sectionId, null, null, null));
                return unit;
            default:
                navigated.setValue(java.lang.Boolean.TRUE);
                onNavigate.invoke(new app.ui.Grid(248, null, null, "New · " + name + " Series", "sNew", this.$sectionId, null, null, null));
                return unit;
        }
    }
}
