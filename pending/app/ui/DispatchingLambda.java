/*
 * Holds two objects and an int of changed bits, and on invocation with a Composer forwards them to
 * one of five composables, chosen by L$1. The two constructors fill the same fields in different
 * argument orders, so callers must place each value where its case casts it.
 */
package app.ui;

import app.catalog.UiChannel;

public final class DispatchingLambda implements w3.e_2 {
    public final Object $$dirty;
    public final Object L$0;
    public final int L$1;
    public final int label;

    public DispatchingLambda(int changed, int index, Object obj, Object obj2) {
        this.label = changed;
        this.L$1 = index;
        this.$$dirty = obj;
        this.L$0 = obj2;
    }

    /**
     * Here index still lands in L$1 and picks the case, while the string goes to L$0 and the
     * second argument to $$dirty.
     */
    public DispatchingLambda(String str, p.c0_2 padding, int changed, int index) {
        this.L$1 = index;
        this.L$0 = str;
        this.$$dirty = padding;
        this.label = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Cases 0 to 3 are explicit; any other index, negative ones included, falls through to
        // showCountryLanes.
        switch (this.L$1) {
            case 0:
                LiveTvUi.ChannelLabel((UiChannel) this.$$dirty, (String) this.L$0, (androidx.compose.runtime.Composer) obj, B.d_2.Y(this.label | 1));
                return j3.D_2.a;
            case 1:
                a.a_2.m((ItemModel) this.$$dirty, (w3.c_2) this.L$0, (androidx.compose.runtime.Composer) obj, B.d_2.Y(this.label | 1));
                return j3.D_2.a;
            case 2:
                android.support.v4.media.session.b_2.k(
                    (w3.c_2) this.$$dirty, (w3.a_2) this.L$0, (androidx.compose.runtime.Composer) obj, B.d_2.Y(this.label | 1));
                return j3.D_2.a;
            case 3:
                CountryViews.showCountryMap((String) this.L$0, (androidx.compose.foundation.lazy.grid.LazyGridState) this.$$dirty, (androidx.compose.runtime.Composer) obj, B.d_2.Y(this.label | 1));
                return j3.D_2.a;
            default:
                CountryViews.showCountryLanes((String) this.L$0, (androidx.compose.foundation.lazy.LazyListState) this.$$dirty, (androidx.compose.runtime.Composer) obj, B.d_2.Y(this.label | 1));
                return j3.D_2.a;
        }
    }
}
