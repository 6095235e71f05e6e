/*
 * Composes a five-column lazy grid whose key events go to a KeyNavigationHandler2 and whose cells
 * come from a GridContentQuery. Both objects are kept in composer slots and rebuilt only when
 * their inputs change, so recompositions reuse the same instances. The grid is driven by the
 * LazyGridState held in focusManager, and the key handler receives that same state.
 */
package app.ui;

import app.catalog.GridContentQuery;

import java.util.HashMap;
import java.util.Set;

public final class SearchOverlayContent implements w3.e_2 {
    public final Set expandedKeys;
    public final HashMap cache;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final androidx.compose.foundation.lazy.grid.LazyGridState focusManager;
    public final int flags;
    public final w3.c_2 onKey;
    public final w3.c_2 onSearch;
    public final B.f0_2 query;
    public final B.f0_2 active;
    public final B.f0_2 expanded;
    public final B.f0_2 focused;

    public SearchOverlayContent(Set expandedKeys, HashMap cache, kotlinx.coroutines.CoroutineScope scope, androidx.compose.foundation.lazy.grid.LazyGridState focusManager, int flags,
            w3.c_2 onKey, w3.c_2 onSearch, B.f0_2 query, B.f0_2 active, B.f0_2 expanded, B.f0_2 focused) {
        this.expandedKeys = expandedKeys;
        this.cache = cache;
        this.scope = scope;
        this.focusManager = focusManager;
        this.flags = flags;
        this.onKey = onKey;
        this.onSearch = onSearch;
        this.query = query;
        this.active = active;
        this.expanded = expanded;
        this.focused = focused;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        // When the low two bits of p2 equal 2 and composer.D() returns true, only composer.S()
        // runs and no grid is built in this pass.
        if ((((Number) p2).intValue() & 3) == 2 && composer.D()) {
            composer.S();
        } else {
            u.c_2 columns = new u.c_2(5);
            float padding = 40;
            s.P_2 contentPadding = new s.P_2(padding, 12, padding, padding);
            N.i_2 modifier = N.i_2.a;
            // Each X call with a fixed key is matched by a q(false) call further down, one pair
            // around each cached object.
            composer.X(-1449554734);
            Set expandedKeys = this.expandedKeys;
            boolean keysChanged = composer.i(expandedKeys) | composer.g(androidx.compose.foundation.layout.ColumnScope.a);
            HashMap cache = this.cache;
            // The handler is rebuilt only when expandedKeys, androidx.compose.foundation.layout.ColumnScope.a, cache or scope change, or
            // when the slot is empty. query, active, expanded and focusManager are captured
            // without being keys, so a change to them alone keeps the old handler.
            boolean handlerChanged = keysChanged | composer.i(cache) | composer.i(this.scope);
            // N returns what was stored in this slot on an earlier pass, or B.m_2.a when nothing
            // has been stored, which the check below treats as empty.
            Object keyHandler = composer.N();
            B.a0_2 empty = B.m_2.a;
            B.f0_2 expanded = this.expanded;
            androidx.compose.foundation.lazy.grid.LazyGridState focusManager = this.focusManager;
            if (handlerChanged || keyHandler == empty) {
                keyHandler = new KeyNavigationHandler2(this.expandedKeys, this.query, this.scope, this.active, expanded, this.cache, focusManager);
                composer.h0(keyHandler);
            }
            w3.c_2 onKeyEvent = (w3.c_2) keyHandler;
            composer.q(false);
            androidx.compose.ui.Modifier keyModifier = androidx.compose.ui.input.key.a_2.b(modifier, onKeyEvent);
            composer.X(-1449493873);
            // Content is rebuilt when expandedKeys, cache, flags, onKey or onSearch change.
            // expanded, active and focused are captured without being keys, so a change to them
            // alone keeps the old content.
            boolean contentChanged = composer.i(expandedKeys) | composer.i(cache) | composer.e(this.flags) | composer.g(this.onKey) | composer.g(this.onSearch);
            Object gridContent = composer.N();
            if (contentChanged || gridContent == empty) {
                gridContent = new GridContentQuery(expanded, this.expandedKeys, this.cache, this.flags, this.onKey, this.onSearch, this.active, this.focused);
                composer.h0(gridContent);
            }
            w3.c_2 content = (w3.c_2) gridContent;
            composer.q(false);
            // Receives the column spec, the key modifier, focusManager, the padding and the cached
            // content, with false and nulls for the remaining options.
            k3.A_2.c(columns, keyModifier, focusManager, contentPadding, false, null, null, null, false, content, composer, 3456, 496);
        }
        return j3.D_2.a;
    }
}
