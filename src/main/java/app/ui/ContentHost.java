/*
 * Acts as the content lambda for a detail screen's list. On each composition it either skips or
 * builds a full-width Surface. That Surface gets the captured LazyListState and a LazyListContent2
 * item builder, which is cached in the composer's remembered slot. The many MutableState holders,
 * the FocusRequester, the context, the movie detail and the items list are not used here directly.
 * They are forwarded into the builder, which makes this class the point where screen state is
 * handed to the list content.
 */
package app.ui;

import android.content.Context;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import app.catalog.UiMovieDetail;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ContentHost implements Function2 {
    /**
     * The LazyListState is used twice: in the change check and as the Surface's second argument,
     * and it is also passed to the builder.
     */
    public final LazyListState listener;
    public final CoroutineScope scope;
    public final UiMovieDetail item;
    public final int index;
    public final Function1 onClick;
    public final long itemId;
    public final Context context;
    public final List items;
    public final Function1 onSelect;
    public final MutableState loading;
    public final MutableState error;
    public final FocusRequester controller;
    public final MutableState query;
    public final MutableState selected;
    public final MutableState expanded;
    public final MutableState refreshing;
    public final MutableState visible;
    public final MutableState pending;
    public final MutableState progress;
    public final MutableState message;
    public final MutableState result;

    /**
     * The parameter order differs from the field order: index, itemId and the eleven states come
     * first. Callers must follow this signature, not the field list.
     */
    public ContentHost(int index, long itemId, MutableState loading, MutableState error, MutableState query, MutableState selected, MutableState expanded, MutableState refreshing, MutableState visible, MutableState pending, MutableState progress, MutableState message, MutableState result, CoroutineScope coroutineScope, FocusRequester focusRequester, Context context, UiMovieDetail uiMovieDetail, List list, LazyListState listener, Function1 onClick, Function1 onSelect) {
        this.listener = listener;
        this.scope = coroutineScope;
        this.item = uiMovieDetail;
        this.index = index;
        this.onClick = onClick;
        this.itemId = itemId;
        this.context = context;
        this.items = list;
        this.onSelect = onSelect;
        this.loading = loading;
        this.error = error;
        this.controller = focusRequester;
        this.query = query;
        this.selected = selected;
        this.expanded = expanded;
        this.refreshing = refreshing;
        this.visible = visible;
        this.pending = pending;
        this.progress = progress;
        this.message = message;
        this.result = result;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Follows Compose's skip convention. When the low two bits of changed equal 2 and the
        // composer allows skipping, the group ends without rebuilding anything. For example,
        // changed = 2 can skip, but changed = 3 (bit 0 set) always recomposes.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifierFillMaxWidth = LayoutUtils.fillMaxWidth(ModifierCompanion.Default, 1.0f);
            composer.startReplaceGroup(-11736935);
            // The bitwise | makes every changed or changedInstance call run on each composition,
            // so the slots they read stay in step. The MutableState holders and the controller are
            // not compared, so the cached builder keeps the instances it was created with until
            // one of the compared values changes.
            boolean zChanged = composer.changedInstance(this.scope) | composer.changed(this.listener) | composer.changedInstance(this.item) | composer.changed(this.index) | composer.changed(this.onClick) | composer.changed(this.itemId) | composer.changedInstance(this.context) | composer.changedInstance(this.items) | composer.changed(this.onSelect);
            Object objRememberedValue = composer.rememberedValue();
            // Empty means nothing has been remembered yet, as on first composition, so a builder
            // is created even when no compared value changed.
            if (zChanged || objRememberedValue == ComposerCompanion.Empty) {
                objRememberedValue = new LazyListContent2(this.index, this.itemId, this.loading, this.error, this.query, this.selected, this.expanded, this.refreshing, this.visible, this.pending, this.progress, this.message, this.result, this.scope, this.controller, this.context, this.item, this.items, this.listener, this.onClick, this.onSelect);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            // The remembered builder goes to Surface as its Function1 content, so Surface calls
            // the cached instance and not a new one per composition.
            SurfaceUtils.Surface(modifierFillMaxWidth, this.listener, null, false, null, null, null, false, (Function1) objRememberedValue, composer, 6, 252);
        }
        return Unit.INSTANCE;
    }
}
