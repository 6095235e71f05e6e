/*
 * Shared lambda that renders a detail screen chosen by variant. Every branch passes the same five
 * stored arguments to the screen: the item id, the expanded index, the season and expand
 * callbacks, and the cancel action. It also passes the Composer and the changed flag with its low
 * bit set, then returns j3.D_2.a.
 */
package app.ui;

import app.detail.DetailScreenKt;

public final class ScreenRenderer implements w3.e_2 {
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ long $detailItemId;
    public final /* synthetic */ int $expandedIndex;
    public final /* synthetic */ w3.a_2 $onCancel;
    public final /* synthetic */ w3.c_2 $onExpand;
    public final /* synthetic */ w3.c_2 $onSelectSeason;
    public final /* synthetic */ int variant;

    /**
     * Values are only copied, never checked, so whatever is passed here reaches the screen
     * unchanged.
     */
    public /* synthetic */ ScreenRenderer(long detailItemId, int expandedIndex, w3.c_2 onSelectSeason, w3.c_2 onExpand, w3.a_2 onCancel, int changed, int variant) {
        this.variant = variant;
        this.$detailItemId = detailItemId;
        this.$expandedIndex = expandedIndex;
        this.$onSelectSeason = onSelectSeason;
        this.$onExpand = onExpand;
        this.$onCancel = onCancel;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int variant = this.variant;
        androidx.compose.runtime.Composer rememberComposer = (androidx.compose.runtime.Composer) obj;
        // Variants 0 and 1 draw DetailScreen. Variant 2 and any other value, including negatives,
        // draw SeriesDetailScreen.
        switch (variant) {
            case 0:
                DetailScreenKt.DetailScreen(this.$detailItemId, this.$expandedIndex, this.$onSelectSeason, this.$onExpand, this.$onCancel, rememberComposer, B.d_2.Y(this.$$changed | 1));
                return j3.D_2.a;
            case 1:
                DetailScreenKt.DetailScreen(this.$detailItemId, this.$expandedIndex, this.$onSelectSeason, this.$onExpand, this.$onCancel, rememberComposer, B.d_2.Y(this.$$changed | 1));
                return j3.D_2.a;
            case 2:
                SeriesDetailScreenKt.SeriesDetailScreen(this.$detailItemId, this.$expandedIndex, this.$onSelectSeason, this.$onExpand, this.$onCancel, rememberComposer, B.d_2.Y(this.$$changed | 1));
                return j3.D_2.a;
            default:
                SeriesDetailScreenKt.SeriesDetailScreen(this.$detailItemId, this.$expandedIndex, this.$onSelectSeason, this.$onExpand, this.$onCancel, rememberComposer, B.d_2.Y(this.$$changed | 1));
                return j3.D_2.a;
        }
    }
}
