/*
 * A composable body that replays one call to LiveTvUi.LiveSections. The constructor stores every
 * argument. invoke hands them back in the same order, together with the composer passed in and
 * three flag ints derived from flagsA, flagsB and flagsC. The second argument of invoke is never
 * read, so the call always uses the stored flags rather than any supplied on the pass.
 */
package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class LiveSectionsContent implements w3.e_2 {
    public final List items;
    public final List rows;
    public final List columns;
    public final List headers;
    public final List footers;
    public final List banners;
    public final List tabs;
    public final List chips;
    public final List sections;
    public final Set keys;
    public final Map labels;
    public final Map extras;
    public final List badges;
    public final List notes;
    public final Set tags;
    public final androidx.compose.ui.focus.FocusRequester scope;
    public final w3.c_2 onClick;
    public final String title;
    public final androidx.compose.ui.focus.FocusRequester scope2;
    public final w3.c_2 onLongClick;
    public final w3.e_2 content;
    public final w3.e_2 header;
    public final w3.e_2 footer;
    public final w3.a_2 leading;
    public final int sizes;
    public final androidx.compose.foundation.lazy.LazyListState style;
    public final int flagsA;
    public final int flagsB;
    public final int flagsC;
    public final float weight;

    /**
     * Parameters are stored by position, and several field names differ from their types: scope
     * and scope2 hold FocusRequesters, style holds a LazyListState and sizes holds an int. A new
     * argument must therefore go in the same slot here, in the fields and in the LiveSections
     * call.
     */
    public LiveSectionsContent(List list, List list2, List list3, List list4, List list5, List list6, List list7, List list8, List list9, Set set, Map map, Map map2, List list10, List list11, Set set2, float weight, w3.a_2 leading, int sizes, androidx.compose.foundation.lazy.LazyListState style, androidx.compose.ui.focus.FocusRequester focusRequester, w3.c_2 onClick, String title, androidx.compose.ui.focus.FocusRequester focusRequester2, w3.c_2 onLongClick, w3.e_2 content, w3.e_2 header, w3.e_2 footer, int flagsA, int flagsB, int flagsC) {
        this.items = list;
        this.rows = list2;
        this.columns = list3;
        this.headers = list4;
        this.footers = list5;
        this.banners = list6;
        this.tabs = list7;
        this.chips = list8;
        this.sections = list9;
        this.keys = set;
        this.labels = map;
        this.extras = map2;
        this.badges = list10;
        this.notes = list11;
        this.tags = set2;
        this.weight = weight;
        this.leading = leading;
        this.sizes = sizes;
        this.style = style;
        this.scope = focusRequester;
        this.onClick = onClick;
        this.title = title;
        this.scope2 = focusRequester2;
        this.onLongClick = onLongClick;
        this.content = content;
        this.header = header;
        this.footer = footer;
        this.flagsA = flagsA;
        this.flagsB = flagsB;
        this.flagsC = flagsC;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        // Only flagsA has bit 0 set before going through B.d_2.Y; flagsB and flagsC go through
        // unchanged. For example, flagsA 6 is passed as 7, and 7 stays 7.
        int changed = B.d_2.Y(this.flagsA | 1);
        int changed1 = B.d_2.Y(this.flagsB);
        int changed2 = B.d_2.Y(this.flagsC);
        w3.e_2 headerSlot = this.header;
        w3.e_2 footerSlot = this.footer;
        // The argument order matches the constructor's order exactly, with composer inserted after
        // the footer slot and before the three flag values.
        LiveTvUi.LiveSections(this.items, this.rows, this.columns, this.headers, this.footers, this.banners, this.tabs, this.chips, this.sections, this.keys, this.labels, this.extras, this.badges, this.notes, this.tags, this.weight, this.leading, this.sizes, this.style, this.scope, this.onClick, this.title, this.scope2, this.onLongClick, this.content, headerSlot, footerSlot, composer, changed, changed1, changed2);
        return j3.D_2.a;
    }
}
