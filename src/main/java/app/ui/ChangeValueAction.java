/*
 * Records which row was chosen by writing index into selectedIndex, then reports the choice
 * through invoke.
 */
package app.ui;

import app.catalog.UiMovie;

import java.util.List;

public final class ChangeValueAction implements w3.a_2 {
    public final int mode;
    public final int index;
    public final w3.c_2 invoke;
    public final UiMovie target;
    public final B.f0_2 selectedIndex;

    public ChangeValueAction(int index, w3.c_2 invoke, UiMovie target, B.f0_2 selectedIndex, int mode) {
        this.mode = mode;
        this.index = index;
        this.invoke = invoke;
        this.target = target;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke() {
        Object result = j3.D_2.a;

        int index = this.index;
        w3.c_2 onUpdate = this.invoke;
        UiMovie target = this.target;
        B.f0_2 selectedIndex = this.selectedIndex;
        switch (mode) {
            case 0:
                {
                    List genres = BrowseScreensKt.tvGenres;
                    // selectedIndex is written before the callback runs, so the callback already
                    // sees the new index.
                    selectedIndex.setValue(index);
                    // Mode 0 passes only the stream id and needs invoke to be non-null.
                    onUpdate.invoke(target.getStreamId());
                    break;
                }
            default:
                {
                    List genres = BrowseScreensKt.tvGenres;
                    selectedIndex.setValue(index);
                    // Any other mode passes the whole UiMovie and skips the call when invoke is
                    // null; the index is still updated.
                    if (onUpdate != null) {
                        onUpdate.invoke(target);
                        break;
                    }
                    break;
                }
        }
        return result;
    }
}
