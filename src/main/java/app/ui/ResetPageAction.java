/*
 * No-argument action that records a page index in a state holder, sets a selected index to -1,
 * then runs a tile's onClick; label picks the helper and the tile type.
 */
package app.ui;

public final class ResetPageAction implements w3.a_2 {
    public final Object L$0;
    public final int label;
    public final B.f0_2 pageState;
    public final B.f0_2 selectedIndex;
    public final int pageIndex;

    public ResetPageAction(B.f0_2 state, int index, Object obj, B.f0_2 selected, int variant) {
        this.label = variant;
        this.pageState = state;
        this.pageIndex = index;
        this.L$0 = obj;
        this.selectedIndex = selected;
    }

    @Override
    public final Object invoke() {
        // Label 0 expects L$0 to be a WTile and uses MovieRowsKt; any other label expects a Tile
        // and uses SeriesScreens, so a mismatched object fails its cast.
        switch (this.label) {
            case 0:
                this.pageState.setValue(new Integer(this.pageIndex));
                MovieRowsKt.setSelectedIndex(this.selectedIndex, -1);
                ((WTile) this.L$0).onClick.invoke();
                return j3.D_2.a;
            default:
                this.pageState.setValue(new Integer(this.pageIndex));
                SeriesScreens.setIntValue(this.selectedIndex, -1);
                ((Tile) this.L$0).onClick.invoke();
                return j3.D_2.a;
        }
    }
}
