/*
 * Acts as the content lambda for a sectioned list screen. Given a Composer, it either skips or
 * builds a full-width Surface. That Surface gets the LazyListState held in theme, a PaddingValues
 * and a SectionListContent item builder. The builder is cached in the composer's remembered slot
 * and rebuilt only when a captured value compares as changed. Every list, map, set, string, float
 * and callback the constructor stores goes into that builder, so this class mainly bundles screen
 * state for the item content. theme is the only field kept out of the builder.
 */
package app.ui;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ListScreen implements Function2 {
    /**
     * Holds the list scroll state. It is used only in the Surface call and is not part of the
     * change check.
     */
    public final LazyListState theme;
    public final List tracks;
    public final Set selectedIds;
    /**
     * Compared with changed(float), so a different float value rebuilds the builder.
     */
    public final float weight;
    public final Function0 onBack;
    public final FocusRequester sheetState;
    public final String label;
    public final Function1 onItemClick;
    public final FocusRequester listState;
    public final String subtitle;
    public final Function1 onSelect;
    public final List rows;
    public final Function2 rowContent;
    public final Function2 headerContent;
    public final Map labels;
    public final Map counts;
    public final List sections;
    public final Function2 footerContent;
    public final Set expanded;
    public final List headers;
    public final List cards;
    public final List chips;
    public final List badges;
    public final List dividers;
    public final List banners;
    public final List overlays;
    public final List extras;

    /**
     * Stores every argument as given; the constructor checks and copies nothing.
     */
    public ListScreen(LazyListState theme, List tracks, Set selectedIds, float weight, Function0 onBack, FocusRequester sheetState, String label, Function1 onItemClick, FocusRequester listState, String subtitle, Function1 onSelect, List rows, Function2 rowContent, Function2 headerContent, Map labels, Map counts, List sections, Function2 footerContent, Set expanded, List headers, List cards, List chips, List badges, List dividers, List banners, List overlays, List extras) {
        this.theme = theme;
        this.tracks = tracks;
        this.selectedIds = selectedIds;
        this.weight = weight;
        this.onBack = onBack;
        this.sheetState = sheetState;
        this.label = label;
        this.onItemClick = onItemClick;
        this.listState = listState;
        this.subtitle = subtitle;
        this.onSelect = onSelect;
        this.rows = rows;
        this.rowContent = rowContent;
        this.headerContent = headerContent;
        this.labels = labels;
        this.counts = counts;
        this.sections = sections;
        this.footerContent = footerContent;
        this.expanded = expanded;
        this.headers = headers;
        this.cards = cards;
        this.chips = chips;
        this.badges = badges;
        this.dividers = dividers;
        this.banners = banners;
        this.overlays = overlays;
        this.extras = extras;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        // Uses the same skip rule as the other content lambdas. The low two bits equal to 2 plus a
        // skipping composer jump to the group end and leave the remembered builder untouched.
        if ((changed & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Modifier modifierFillMaxWidth = LayoutUtils.fillMaxWidth(ModifierCompanion.Default, 1.0f);
            PaddingValues paddingValuesPaddingValues = LayoutUtils.paddingValues(0.0f, 6, 0.0f, 320, 5);
            composer.startReplaceGroup(591150859);
            // The check is split across two booleans only for length. The bitwise | runs every
            // changed call on each composition, so their slot reads stay aligned.
            boolean zChanged = composer.changedInstance(this.tracks) | composer.changedInstance(this.selectedIds) | composer.changed(this.weight) | composer.changed(this.onBack) | composer.changed(this.sheetState) | composer.changed(this.label) | composer.changed(this.onItemClick) | composer.changed(this.listState);
            // changedInstance compares the collections by reference. A list or map changed in
            // place under the same reference does not trigger a rebuild; only a new instance does.
            boolean zChanged2 = zChanged | composer.changed(this.subtitle) | composer.changed(this.onSelect) | composer.changedInstance(this.rows) | composer.changed(this.rowContent) | composer.changed(this.headerContent) | composer.changedInstance(this.labels) | composer.changedInstance(this.counts) | composer.changedInstance(this.sections) | composer.changed(this.footerContent) | composer.changedInstance(this.expanded) | composer.changedInstance(this.headers) | composer.changedInstance(this.cards) | composer.changedInstance(this.chips) | composer.changedInstance(this.badges) | composer.changedInstance(this.dividers) | composer.changedInstance(this.banners) | composer.changedInstance(this.overlays) | composer.changedInstance(this.extras);
            Object objRememberedValue = composer.rememberedValue();
            // Empty marks the first composition, so a builder is always created then, even if
            // nothing compared as changed.
            if (zChanged2 || objRememberedValue == ComposerCompanion.Empty) {
                // The builder's argument order differs from this class's fields: the lists come
                // first, then selectedIds and the callbacks, then the strings and content lambdas.
                objRememberedValue = new SectionListContent(this.tracks, this.rows, this.sections, this.headers, this.cards, this.chips, this.badges, this.dividers, this.banners, this.overlays, this.extras, this.selectedIds, this.weight, this.onBack, this.sheetState, this.onItemClick, this.listState, this.onSelect, this.label, this.subtitle, this.rowContent, this.headerContent, this.labels, this.counts, this.footerContent, this.expanded);
                composer.updateRememberedValue(objRememberedValue);
            }
            composer.endReplaceGroup();
            // Surface receives the LazyListState, the padding and the cached builder as its
            // Function1 content.
            SurfaceUtils.Surface(modifierFillMaxWidth, this.theme, paddingValuesPaddingValues, false, null, null, null, false, (Function1) objRememberedValue, composer, 390, 248);
        }
        return Unit.INSTANCE;
    }
}
