/*
 * Callback taking a Long id. It copies the current page value into the selected index, then
 * forwards the id to $onSelectEpisode. The helpers used for these steps depend on variant.
 */
package app.ui;

public final class LongValueCallback implements w3.c_2 {
    public final /* synthetic */ B.f0_2 $page$delegate;
    public final /* synthetic */ B.f0_2 $selectedIndex$delegate;
    public final /* synthetic */ int variant;
    public final /* synthetic */ w3.c_2 $onSelectEpisode;

    public LongValueCallback(B.f0_2 page, int variant, w3.c_2 onSelectEpisode, B.f0_2 selectedIndex) {
        this.variant = variant;
        this.$onSelectEpisode = onSelectEpisode;
        this.$page$delegate = page;
        this.$selectedIndex$delegate = selectedIndex;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj) {
        int variant = this.variant;
        java.lang.Long id = (java.lang.Long) obj;
        // Unboxing throws if obj is null, before any state changes.
        id.longValue();
        // Variant 0 uses the DetailPagingKt helpers and any other variant the SeriesDetailScreenKt
        // ones. In both cases the index is written before $onSelectEpisode runs.
        switch (variant) {
            case 0:
                int page = DetailPagingKt.selectedPage(this.$page$delegate);
                DetailPagingKt.setSelectedIndex(this.$selectedIndex$delegate, page);
                this.$onSelectEpisode.invoke(id);
                break;
            default:
                int value = SeriesDetailScreenKt.readInt(this.$page$delegate);
                SeriesDetailScreenKt.setIntValue(this.$selectedIndex$delegate, value);
                this.$onSelectEpisode.invoke(id);
                break;
        }
        return j3.D_2.a;
    }
}
