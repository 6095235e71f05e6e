/*
 * Composable content lambda for a page screen. When invoked with a Composer and an int, it hands
 * l0.d_2.a the LazyListState held in $colors, a padding value and a LazyColumnBuilder as content.
 * The builder is made from the header, item, hero, breadcrumb, section, side and footer lambdas,
 * the Context, the pool map and the shared B.f0_2 state holders. It is kept in the composer's
 * slot, so later invocations reuse it until a watched input changes.
 */
package app.ui;

import android.content.Context;

import java.util.Map;

public final class PageScreenContent implements w3.e_2 {
    public final androidx.compose.foundation.lazy.LazyListState $colors;
    public final B.f0_2 $emptySet;
    public final B.f0_2 $entryKey;
    public final Context $context;
    public final B.f0_2 $error;
    public final B.f0_2 $front;
    public final androidx.compose.ui.focus.FocusRequester $focusRequester;
    public final w3.c_2 $footer;
    public final w3.e_2 $headerContent;
    public final w3.c_2 $heroContent;
    public final w3.c_2 $itemContent;
    public final w3.c_2 $onBreadcrumbContent;
    public final Map $pool;
    public final w3.e_2 $sectionContent;
    public final w3.e_2 $sideContent;
    public final B.f0_2 $loading;
    public final B.f0_2 $retryCounter;
    public final B.f0_2 $visibleEntryKeys;
    public final B.f0_2 $pendingFocusIndex;
    public final B.f0_2 $pendingPageKey;

    public PageScreenContent(androidx.compose.foundation.lazy.LazyListState colors, w3.e_2 headerContent, w3.c_2 itemContent, Context context, w3.c_2 heroContent, w3.c_2 onBreadcrumbContent, Map map, w3.e_2 sectionContent, w3.e_2 sideContent, w3.c_2 footer, B.f0_2 emptySet, androidx.compose.ui.focus.FocusRequester focusRequester, B.f0_2 entryKey, B.f0_2 loading, B.f0_2 error, B.f0_2 retryCounter, B.f0_2 front, B.f0_2 visibleEntryKeys, B.f0_2 pendingFocusIndex, B.f0_2 pendingPageKey) {
        this.$colors = colors;
        this.$headerContent = headerContent;
        this.$itemContent = itemContent;
        this.$context = context;
        this.$heroContent = heroContent;
        this.$onBreadcrumbContent = onBreadcrumbContent;
        this.$pool = map;
        this.$sectionContent = sectionContent;
        this.$sideContent = sideContent;
        this.$footer = footer;
        this.$emptySet = emptySet;
        this.$focusRequester = focusRequester;
        this.$entryKey = entryKey;
        this.$loading = loading;
        this.$error = error;
        this.$retryCounter = retryCounter;
        this.$front = front;
        this.$visibleEntryKeys = visibleEntryKeys;
        this.$pendingFocusIndex = pendingFocusIndex;
        this.$pendingPageKey = pendingPageKey;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // When the low two bits of the int argument equal 2 and composer.D() returns true, only
        // composer.S() is called and no layout is built; any other combination, for example bits
        // 3, takes the layout branch.
        if ((((Number) obj2).intValue() & 3) == 2 && composer.D()) {
            composer.S();
        } else {
            androidx.compose.ui.Modifier modifier = androidx.compose.foundation.layout.a_2.h(N.i_2.a, 1.0f);
            s.P_2 padding = androidx.compose.foundation.layout.a_2.b(0.0f, 0.0f, 0.0f, 320, 7);
            composer.X(1663226608);
            // Only the nine lambdas, the Context and the pool map take part in this check; the
            // state holders, focus requester and LazyListState do not, so a cached builder keeps
            // the holders it was first built with even when later instances carry different ones.
            boolean changed = composer.g(this.$headerContent) | composer.g(this.$itemContent) | composer.i(this.$context) | composer.g(this.$heroContent) | composer.g(this.$onBreadcrumbContent) | composer.i(this.$pool) | composer.g(this.$sectionContent) | composer.g(this.$sideContent) | composer.g(this.$footer);
            Object cached = composer.N();
            // A new builder is created and stored with h0 when any watched input differs or the
            // slot still holds B.m_2.a, as on the first composition.
            if (changed || cached == B.m_2.a) {
                cached = new LazyColumnBuilder(this.$headerContent, this.$emptySet, this.$itemContent, this.$focusRequester, this.$entryKey, this.$context, this.$onBreadcrumbContent, this.$heroContent, this.$loading, this.$pool, this.$error, this.$retryCounter, this.$sectionContent, this.$sideContent, this.$front, this.$visibleEntryKeys, this.$footer, this.$pendingFocusIndex, this.$pendingPageKey);
                composer.h0(cached);
            }
            w3.c_2 content = (w3.c_2) cached;
            composer.q(false);
            l0.d_2.a(modifier, this.$colors, padding, false, null, null, null, false, content, composer, 390, 248);
        }
        return j3.D_2.a;
    }
}
