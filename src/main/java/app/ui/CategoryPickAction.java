/*
 * Handles a press on one fixed category tile. Depending on mode, it stores the current page index
 * into targetTab and then calls onPick with a Grid naming the category. Modes 0 to 4 are movie
 * categories and use MovieRowsKt. Modes 6 to 8, and every other value, are series categories and
 * use SeriesScreens. Mode 5 instead passes a Long to onPick.
 */
package app.ui;

public final class CategoryPickAction implements w3.a_2 {
    public final int mode;
    public final w3.c_2 $onPick;
    /**
     * Read as a Boolean in mode 5; in every other mode it is passed to selectedPage or readInt.
     */
    public final B.f0_2 $sortPref;
    /**
     * Holds a Long in mode 5; in every other mode it receives the saved page index.
     */
    public final B.f0_2 $targetTab;

    public CategoryPickAction(B.f0_2 sortPref, int mode, w3.c_2 onPick, B.f0_2 targetTab) {
        this.mode = mode;
        this.$onPick = onPick;
        this.$sortPref = sortPref;
        this.$targetTab = targetTab;
    }

    @Override
    public final Object invoke() {
        Object unit = j3.D_2.a;
        w3.c_2 onPick = this.$onPick;
        B.f0_2 targetTab = this.$targetTab;
        B.f0_2 sortPref = this.$sortPref;
        switch (this.mode) {
            case 0:
                // The index is saved before onPick runs, so targetTab already holds the page when
                // onPick is called.
                MovieRowsKt.setSelectedIndex(targetTab, MovieRowsKt.selectedPage(sortPref));
                // Each Grid gets a title and a short identifier such as "cwMovies"; its other six
                // arguments are null.
                onPick.invoke(new Grid("Continue Watching", "cwMovies", null, null, null, null, null, null));
                return unit;
            case 1:
                MovieRowsKt.setSelectedIndex(targetTab, MovieRowsKt.selectedPage(sortPref));
                onPick.invoke(new Grid("Watch Later", "wlMovies", null, null, null, null, null, null));
                return unit;
            case 2:
                MovieRowsKt.setSelectedIndex(targetTab, MovieRowsKt.selectedPage(sortPref));
                onPick.invoke(new Grid("Favorites", "favMovies", null, null, null, null, null, null));
                return unit;
            case 3:
                MovieRowsKt.setSelectedIndex(targetTab, MovieRowsKt.selectedPage(sortPref));
                onPick.invoke(new Grid("New Movies", "langNew", null, null, null, null, null, null));
                return unit;
            case 4:
                MovieRowsKt.setSelectedIndex(targetTab, MovieRowsKt.selectedPage(sortPref));
                onPick.invoke(new Grid("4K Movies", "fourk", null, null, null, null, null, null));
                return unit;
            case 5:
                // Mode 5 does nothing while sortPref holds true; otherwise the Long in targetTab,
                // which may be null, is passed on.
                if (!(Boolean) sortPref.getValue()) {
                    onPick.invoke((Long) targetTab.getValue());
                }
                return unit;
            case 6:
                // Series modes follow the same steps as the movie modes, but through SeriesScreens
                // and with series identifiers.
                SeriesScreens.setIntValue(targetTab, SeriesScreens.readInt(sortPref));
                onPick.invoke(new Grid("Continue Watching", "cwSeries", null, null, null, null, null, null));
                return unit;
            case 7:
                SeriesScreens.setIntValue(targetTab, SeriesScreens.readInt(sortPref));
                onPick.invoke(new Grid("Watch Later", "wlSeries", null, null, null, null, null, null));
                return unit;
            case 8:
                SeriesScreens.setIntValue(targetTab, SeriesScreens.readInt(sortPref));
                onPick.invoke(new Grid("Favorites", "favSeries", null, null, null, null, null, null));
                return unit;
            // Any mode not listed above, including negative values, ends here as New Series.
            default:
                SeriesScreens.setIntValue(targetTab, SeriesScreens.readInt(sortPref));
                onPick.invoke(new Grid("New Series", "sNew", null, null, null, null, null, null));
                return unit;
        }
    }
}
