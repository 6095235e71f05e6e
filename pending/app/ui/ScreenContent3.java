/*
 * Receives a Composer and a changed flag and lays out a key-driven grid of filtered items. The
 * captured values feed two cached lambdas: a KeyNavigationHandler3 that becomes the key handler on
 * the grid's modifier, and a FilterGridContent that supplies the grid's items. Each lambda is
 * rebuilt only when one of the values it captures reports a change, or when nothing is cached yet.
 * Otherwise the stored instance is reused. Both lambdas then go to k3.A_2.c along with $gridState
 * and fixed spacing and padding.
 */
package app.ui;

import android.content.Context;
import java.util.HashMap;
import java.util.Set;

public final class ScreenContent3 implements w3.e_2 {
    public final /* synthetic */ B.f0_2 $selectedFilterKey$delegate;
    public final /* synthetic */ B.f0_2 $fetchTrigger$delegate;
    public final /* synthetic */ Set $selectedCategory;
    public final /* synthetic */ HashMap $tvRestoredError;
    public final /* synthetic */ kotlinx.coroutines.CoroutineScope $scope;
    public final /* synthetic */ androidx.compose.foundation.lazy.grid.LazyGridState $gridState;
    public final /* synthetic */ B.f0_2 $focusedItem$delegate;
    public final /* synthetic */ B.f0_2 $selectedRange$delegate;
    public final /* synthetic */ Context $context;
    public final /* synthetic */ GridSpec $gridSpec;
    public final /* synthetic */ w3.c_2 $handler;
    public final /* synthetic */ w3.e_2 $detailContent;
    public final /* synthetic */ w3.c_2 $onSelectSeason;
    public final /* synthetic */ androidx.compose.ui.focus.FocusRequester $cleanupExpander;
    public final /* synthetic */ Set $historyProjection;

    /**
     * Copies the fifteen arguments into fields. Each field later feeds one or both cached lambdas,
     * so a value added here also needs a matching change check below.
     */
    public ScreenContent3(B.f0_2 selectedFilterKey, B.f0_2 fetchTrigger, Set selectedCategory, HashMap tvRestoredError, kotlinx.coroutines.CoroutineScope scope, androidx.compose.foundation.lazy.grid.LazyGridState gridState, B.f0_2 focusedItem, B.f0_2 selectedRange, Context context, GridSpec gridSpec, w3.c_2 handler, w3.e_2 detailContent, w3.c_2 onSelectSeason, androidx.compose.ui.focus.FocusRequester cleanupExpander, Set historyProjection) {
        this.$selectedFilterKey$delegate = selectedFilterKey;
        this.$fetchTrigger$delegate = fetchTrigger;
        this.$selectedCategory = selectedCategory;
        this.$tvRestoredError = tvRestoredError;
        this.$scope = scope;
        this.$gridState = gridState;
        this.$focusedItem$delegate = focusedItem;
        this.$selectedRange$delegate = selectedRange;
        this.$context = context;
        this.$gridSpec = gridSpec;
        this.$handler = handler;
        this.$detailContent = detailContent;
        this.$onSelectSeason = onSelectSeason;
        this.$cleanupExpander = cleanupExpander;
        this.$historyProjection = historyProjection;
    }

    @Override
    public final java.lang.Object invoke(java.lang.Object obj, java.lang.Object obj2) {
        androidx.compose.runtime.Composer rememberComposer = (androidx.compose.runtime.Composer) obj;
        // When the low two bits of the flag equal 2 and D() returns true, the body only calls S()
        // and builds nothing. Any other flag value, such as 0 or 3, takes the else branch.
        if ((((java.lang.Number) obj2).intValue() & 3) == 2 && rememberComposer.D()) {
            rememberComposer.S();
        } else {
            // Layout constants: u.c_2 is built with 5 and the spacing with 18. The padding has 34
            // in its first and third slots and 12 and 30 in the second and fourth.
            u.c_2 gridCells = new u.c_2(5);
            s.c_2 arrangement = s.h_2.a;
            s.e_2 spacing = new s.e_2(18);
            float horizontalPadding = 34;
            s.P_2 padding = new s.P_2(horizontalPadding, 12, horizontalPadding, 30);
            androidx.compose.ui.Modifier fillMaxSize = androidx.compose.foundation.layout.a_2.h(N.i_2.a, 1.0f);
            rememberComposer.X(2095578199);
            B.f0_2 selectedFilterKey = this.$selectedFilterKey$delegate;
            // Uses | rather than || so every g and i call runs on each pass, whatever the earlier
            // ones returned. The values checked are the six that KeyNavigationHandler3 captures,
            // plus ColumnScope.a.
            boolean keyChanged = rememberComposer.g(selectedFilterKey);
            B.f0_2 fetchTrigger = this.$fetchTrigger$delegate;
            keyChanged = keyChanged | rememberComposer.g(fetchTrigger);
            Set selectedCategory = this.$selectedCategory;
            keyChanged = keyChanged | rememberComposer.i(selectedCategory) | rememberComposer.g(androidx.compose.foundation.layout.ColumnScope.a);
            HashMap tvRestoredError = this.$tvRestoredError;
            keyChanged = keyChanged | rememberComposer.i(tvRestoredError);
            kotlinx.coroutines.CoroutineScope scope = this.$scope;
            keyChanged = keyChanged | rememberComposer.i(scope) | rememberComposer.g(this.$gridState);
            java.lang.Object keyHandler = rememberComposer.N();
            B.a0_2 empty = B.m_2.a;
            // A new handler is built and stored with h0 when any check was true or N() returned
            // the B.m_2.a marker. Otherwise the instance from N() is reused unchanged.
            if (keyChanged || keyHandler == empty) {
                keyHandler = new KeyNavigationHandler3(selectedCategory, scope, selectedFilterKey, fetchTrigger, tvRestoredError, this.$gridState);
                rememberComposer.h0(keyHandler);
            }
            w3.c_2 onKeyEvent = (w3.c_2) keyHandler;
            rememberComposer.q(false);
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.input.key.a_2.b(fillMaxSize, onKeyEvent);
            rememberComposer.X(2095616866);
            // The thirteen values checked here are the thirteen passed to FilterGridContent. If a
            // constructor argument is added there without a check here, a stale instance stays in
            // use after that value changes.
            boolean contentChanged = rememberComposer.g(fetchTrigger) | rememberComposer.i(selectedCategory) | rememberComposer.g(this.$focusedItem$delegate) | rememberComposer.g(this.$selectedRange$delegate) | rememberComposer.i(this.$context) | rememberComposer.g(this.$gridSpec) | rememberComposer.g(this.$handler);
            contentChanged = rememberComposer.g(selectedFilterKey) | contentChanged | rememberComposer.g(this.$detailContent) | rememberComposer.g(this.$onSelectSeason) | rememberComposer.i(tvRestoredError) | rememberComposer.g(this.$cleanupExpander) | rememberComposer.i(this.$historyProjection);
            java.lang.Object content = rememberComposer.N();
            if (contentChanged || content == empty) {
                content = new FilterGridContent(fetchTrigger, selectedCategory, this.$focusedItem$delegate, this.$selectedRange$delegate, this.$context, this.$gridSpec, this.$handler, selectedFilterKey, this.$detailContent, this.$onSelectSeason, tvRestoredError, this.$historyProjection, this.$cleanupExpander);
                rememberComposer.h0(content);
            }
            w3.c_2 gridContent = (w3.c_2) content;
            rememberComposer.q(false);
            // Hands over the cells, the key-aware modifier, $gridState, padding, spacing and the
            // cached content. The trailing 196608 and 464 are literals, not values taken from any
            // field.
            k3.A_2.c(gridCells, modifier, this.$gridState, padding, false, spacing, null, null, false, gridContent, rememberComposer, 196608, 464);
        }
        return j3.D_2.a;
    }
}
