/*
 * A composable body for a browse grid. On each pass it either skips, when Compose allows it, or
 * builds two objects and lays out the grid through k3.A_2.c. The first is a KeyNavigationHandler,
 * attached to the base modifier. The second is a LazyGridContent lambda that fills the grid. Each
 * is remembered in its own replace group and rebuilt only when its keys change. Both are handed
 * the same selected set and filters map.
 */
package app.ui;

import android.content.Context;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;

import java.util.HashMap;
import java.util.Set;

public final class BrowseContent implements w3.e_2 {
    public final long[] seriesIds;
    public final Set selected;
    public final HashMap filters;
    public final CoroutineScope scope;
    public final LazyGridState modifier;
    public final Context context;
    public final B.f0_2 query;
    public final B.f0_2 page;
    public final B.f0_2 sortOrder;
    public final B.f0_2 genre;
    public final B.f0_2 language;
    public final B.f0_2 year;

    public BrowseContent(long[] seriesIds, Set selected, HashMap filters, CoroutineScope scope, LazyGridState modifier, Context context, B.f0_2 query, B.f0_2 page, B.f0_2 sortOrder, B.f0_2 genre, B.f0_2 language, B.f0_2 year) {
        this.seriesIds = seriesIds;
        this.selected = selected;
        this.filters = filters;
        this.scope = scope;
        this.modifier = modifier;
        this.context = context;
        this.query = query;
        this.page = page;
        this.sortOrder = sortOrder;
        this.genre = genre;
        this.language = language;
        this.year = year;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // The body is skipped only when the low two bits of the change flags equal 2 and the
        // composer reports skipping; for example, flags 6 give 6 & 3 = 2. Any other value
        // recomposes.
        if ((intValue & 3) == 2 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            u.c_2 listBuilder = new u.c_2(4);
            s.P_2 paddingValues = new s.P_2(40f, 8, 40f, 40f);
            Modifier baseModifier = N.i_2.a;
            // Keeps the handler's remembered slot in its own group, apart from the content slot
            // that follows.
            composer.startReplaceGroup(-623706288);
            // Only seriesIds, selected, androidx.compose.foundation.layout.ColumnScope.a, filters and scope are compared. query, page,
            // sortOrder and modifier are captured as they are when the handler is built.
            boolean keysChanged = composer.changedInstance(this.seriesIds) | composer.changedInstance(this.selected);
            // The non-short-circuit | makes every changedInstance call run on each pass, so each
            // key is checked and recorded even after an earlier one has already reported a change.
            boolean changed = keysChanged | composer.changedInstance(this.filters) | composer.changedInstance(this.scope);
            Object keyHandler = composer.rememberedValue();
            Object empty = B.m_2.a;
            // A new handler is built when any key changed or the slot holds B.m_2.a; otherwise the
            // stored handler is reused as is.
            if (changed || keyHandler == empty) {
                keyHandler = new KeyNavigationHandler(this.seriesIds, this.query, this.selected, this.scope, this.page, this.sortOrder, this.filters, this.modifier);
                composer.updateRememberedValue(keyHandler);
            }
            composer.endReplaceGroup();
            // The handler is cast to Function1 and passed, with the base modifier, to
            // androidx.compose.ui.input.key.a_2.b, whose result becomes the grid's modifier.
            Modifier keyModifier = androidx.compose.ui.input.key.a_2.b(baseModifier, (Function1) keyHandler);
            composer.startReplaceGroup(-623620013);
            // The content lambda is rebuilt only when selected, context or filters change. The
            // sortOrder, genre, language, page and year holders are not compared, so swapping one
            // of those objects alone keeps the old lambda.
            boolean contentChanged = composer.changedInstance(this.selected) | composer.changedInstance(this.context) | composer.changedInstance(this.filters);
            Object content = composer.rememberedValue();
            if (contentChanged || content == empty) {
                content = new LazyGridContent(this.sortOrder, this.selected, this.context, this.filters, this.genre, this.language, this.page, this.year);
                composer.updateRememberedValue(content);
            }
            composer.endReplaceGroup();
            // The grid gets listBuilder, the key modifier, the LazyGridState held in modifier,
            // paddingValues and the content lambda; 3456 and 496 are passed on as given.
            k3.A_2.c(listBuilder, keyModifier, this.modifier, paddingValues, false, null, null, null, false, (Function1) content, composer, 3456, 496);
        }
        return j3.D_2.a;
    }
}
