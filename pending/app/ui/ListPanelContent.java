/*
 * Builds a list panel through the composer. It keeps two objects in composer slots: a
 * ListFocusHandler made from the lists, current, select and selectedIndex, and a
 * SectionListBuilder that also takes the sizing, category, owner and focus-callback inputs. Each
 * one is rebuilt only when one of its inputs reports a change or the slot holds B.m_2.a. The
 * builder, listState and padding then go to l0.d_2.b. The static findFocusRequester maps an id to
 * a requester from byId.
 */
package app.ui;

import app.catalog.UiEpisode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class ListPanelContent implements w3.e_2 {
    public final Set seen;
    public final HashMap byId;
    public final List all;
    public final B.f0_2 current;
    public final UiEpisode select;
    public final int selectedIndex;
    public final float topPadding;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final Map lastFocusedByCategory;
    public final boolean active;
    public final w3.c_2 onFocusChanged;
    public final String currentCategory;
    public final String ownerId;
    public final float itemWidth;
    public final float itemHeight;
    public final float itemSpacing;

    public ListPanelContent(Set seen, HashMap byId, List all, B.f0_2 current, UiEpisode select, int selectedIndex, float topPadding, androidx.compose.foundation.lazy.LazyListState listState, Map lastFocusedByCategory, boolean active, w3.c_2 onFocusChanged, String currentCategory, String ownerId, float itemWidth, float itemHeight, float itemSpacing) {
        this.seen = seen;
        this.byId = byId;
        this.all = all;
        this.current = current;
        this.select = select;
        this.selectedIndex = selectedIndex;
        this.topPadding = topPadding;
        this.listState = listState;
        this.lastFocusedByCategory = lastFocusedByCategory;
        this.active = active;
        this.onFocusChanged = onFocusChanged;
        this.currentCategory = currentCategory;
        this.ownerId = ownerId;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemSpacing = itemSpacing;
    }

    // Only ids that are still shown resolve to a focus requester.
    public static final androidx.compose.ui.focus.FocusRequester findFocusRequester(Set set, HashMap map, Long id) {
        // A null id or an id missing from set gives null. Otherwise the result is whatever map
        // holds under the id's long value, so an id in set with no entry in map still gives null,
        // as with id 7 in set but not in map.
        androidx.compose.ui.focus.FocusRequester requester = null;
        if (id != null) {
            if (!set.contains(id.longValue())) {
                id = null;
            }
            if (id != null) {
                requester = (androidx.compose.ui.focus.FocusRequester) map.get(id.longValue());
            }
        }
        return requester;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The else branch, which only calls composer.S(), is taken only when the low two bits of
        // the second argument equal 2 and composer.D() returns true. Any other value, such as 0, 1
        // or 3 in those bits, builds the panel.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.D()) {
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.graphics.a_2.b(N.i_2.a, 0.0f, 0.0f, null, false, 131071);
            composer.X(1422619540);
            // The checks are joined with | rather than ||, so every composer call runs each time
            // even after an earlier one has returned true.
            boolean focusChanged = composer.i(this.seen) | composer.i(this.byId) | composer.i(this.all) | composer.g(this.current) | composer.i(this.select) | composer.e(this.selectedIndex);
            Object focusHandler = composer.N();
            B.a0_2 empty = B.m_2.a;
            if (focusChanged || focusHandler == empty) {
                // The handler takes all, select, current, seen, byId and selectedIndex, plus a
                // fixed 0 as its last argument. It is stored back with h0 so the next pass can
                // reuse it.
                focusHandler = new ListFocusHandler(this.all, this.select, this.current, this.seen, this.byId, this.selectedIndex, 0);
                composer.h0(focusHandler);
            }
            w3.c_2 onFocus = (w3.c_2) focusHandler;
            composer.q(false);
            androidx.compose.ui.Modifier focusModifier = androidx.compose.foundation.b_2.a(androidx.compose.ui.focus.a_2.a(modifier, onFocus));
            float f2 = (float) 40;
            // Padding values are 40, topPadding + 4, 40 and 8. For example, a topPadding of 16
            // puts 20 in the second slot.
            s.P_2 padding = new s.P_2(f2, this.topPadding + 4, f2, (float) 8);
            composer.X(1422646031);
            // itemWidth, itemHeight and itemSpacing reach the builder, so they are checked here
            // too. Changing any of them builds a new builder.
            boolean changed = composer.i(this.all) | composer.i(this.seen) | composer.i(this.lastFocusedByCategory) | composer.i(this.byId) | composer.h(this.active) | composer.g(this.current) | composer.g(this.onFocusChanged) | composer.g(this.currentCategory) | composer.g(this.ownerId) | composer.i(Float.valueOf(this.itemWidth)) | composer.i(Float.valueOf(this.itemHeight)) | composer.i(Float.valueOf(this.itemSpacing));
            Object builder = composer.N();
            if (changed || builder == empty) {
                builder = new SectionListBuilder(this.all, this.seen, this.lastFocusedByCategory, this.itemWidth, this.itemHeight, this.itemSpacing, this.byId, this.active, this.current, this.onFocusChanged, this.ownerId, this.currentCategory);
                composer.h0(builder);
            }
            w3.c_2 content = (w3.c_2) builder;
            composer.q(false);
            // Only the builder changes between passes. listState and padding are read fresh here
            // rather than through a slot, and 0 and 248 are passed as given.
            l0.d_2.b(focusModifier, this.listState, padding, false, null, null, null, false, content, composer, 0, 248);
        } else {
            composer.S();
        }
        // Both branches return j3.D_2.a.
        return j3.D_2.a;
    }
}
