/*
 * Builds a section panel through the composer. It keeps one LazyRowContent in a composer slot and
 * rebuilds it when any of its sixteen inputs reports a change or the slot holds B.m_2.a. That row
 * content, listState and padding are then handed to l0.d_2.b. Unlike ListPanelContent, this class
 * caches a single object and passes 6 where ListPanelContent passes 0.
 */
package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class SectionPanelContent implements w3.e_2 {
    public final float topPadding;
    public final androidx.compose.foundation.lazy.LazyListState listState;
    public final List rows;
    public final androidx.compose.ui.focus.FocusRequester listFocus;
    public final w3.c_2 renderRow;
    public final String noRowsText;
    public final String title;
    public final w3.c_2 onRowFocused;
    public final androidx.compose.ui.focus.FocusRequester selected;
    public final Map byId;
    public final Set seen;
    public final Map indexById;
    public final w3.e_2 rowUi;
    public final w3.c_2 toggle;
    public final boolean showClose;
    public final w3.a_2 close;
    public final String accessibilityTitle;
    public final String closeLabel;

    public SectionPanelContent(float topPadding, androidx.compose.foundation.lazy.LazyListState listState, List rows, androidx.compose.ui.focus.FocusRequester listFocus, w3.c_2 renderRow, String noRowsText, String title, w3.c_2 onRowFocused, androidx.compose.ui.focus.FocusRequester selected, Map byId, Set seen, Map indexById, w3.e_2 rowUi, w3.c_2 toggle, boolean showClose, w3.a_2 close, String accessibilityTitle, String closeLabel) {
        this.topPadding = topPadding;
        this.listState = listState;
        this.rows = rows;
        this.listFocus = listFocus;
        this.renderRow = renderRow;
        this.noRowsText = noRowsText;
        this.title = title;
        this.onRowFocused = onRowFocused;
        this.selected = selected;
        this.byId = byId;
        this.seen = seen;
        this.indexById = indexById;
        this.rowUi = rowUi;
        this.toggle = toggle;
        this.showClose = showClose;
        this.close = close;
        this.accessibilityTitle = accessibilityTitle;
        this.closeLabel = closeLabel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // The panel is built unless the low two bits of the second argument are 2 and composer.D()
        // is true. In that case only composer.S() runs.
        if ((((Number) obj2).intValue() & 3) != 2 || !composer.D()) {
            androidx.compose.ui.Modifier modifier = androidx.compose.ui.graphics.a_2.b(N.i_2.a, 0.0f, 0.0f, null, false, 131071);
            float f2 = (float) 40;
            // Padding is 40, topPadding + 2, 40 and 4. That is two less at the top than
            // ListPanelContent, and half its bottom value of 8.
            s.P_2 padding = new s.P_2(f2, this.topPadding + 2, f2, (float) 4);
            composer.X(1484751803);
            // topPadding and listState are left out of this check because they feed the padding
            // and the l0.d_2.b call directly, not LazyRowContent.
            boolean changed = composer.i(this.rows) | composer.g(this.listFocus) | composer.g(this.renderRow) | composer.g(this.noRowsText) | composer.g(this.title) | composer.g(this.onRowFocused) | composer.g(this.selected) | composer.i(this.byId) | composer.i(this.seen) | composer.i(this.indexById) | composer.g(this.rowUi) | composer.g(this.toggle) | composer.h(this.showClose) | composer.g(this.close) | composer.g(this.accessibilityTitle) | composer.g(this.closeLabel);
            Object rowContent = composer.N();
            if (changed || rowContent == B.m_2.a) {
                // The argument order differs from the field order: close and accessibilityTitle
                // come second and third, and showClose comes right before closeLabel. Keep this
                // order in step with LazyRowContent's constructor.
                rowContent = new LazyRowContent(this.rows, this.close, this.accessibilityTitle, this.listFocus, this.renderRow, this.noRowsText, this.title, this.onRowFocused, this.selected, this.byId, this.seen, this.indexById, this.rowUi, this.toggle, this.showClose, this.closeLabel);
                composer.h0(rowContent);
            }
            w3.c_2 content = (w3.c_2) rowContent;
            composer.q(false);
            // The lazy list receives the cached row content, so a pass with unchanged inputs
            // reuses the same LazyRowContent instance.
            l0.d_2.b(modifier, this.listState, padding, false, null, null, null, false, content, composer, 6, 248);
        } else {
            composer.S();
        }
        return j3.D_2.a;
    }
}
