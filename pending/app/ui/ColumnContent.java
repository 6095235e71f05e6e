/*
 * Captures the arguments of one LiveTvUi.GroupColumn call and replays them each time it is invoked
 * with a Composer, so the column can be composed again with exactly the same inputs. These are the
 * groups list, the removing-key set, the left focus requester, the group header and
 * right-first-focus callbacks, and the changed bits.
 */
package app.ui;

import java.util.List;
import java.util.Set;

public final class ColumnContent implements w3.e_2 {
    public final w3.c_2 $groupHeader;
    public final List $groups;
    public final androidx.compose.ui.focus.FocusRequester $leftFocus;
    public final Set $removingKeys;
    public final w3.c_2 $rightFirstFocus;
    public final int $$changed;

    public ColumnContent(List list, Set set, androidx.compose.ui.focus.FocusRequester leftFocus, w3.c_2 groupHeader, w3.c_2 rightFirstFocus, int changed) {
        this.$groups = list;
        this.$removingKeys = set;
        this.$leftFocus = leftFocus;
        this.$groupHeader = groupHeader;
        this.$rightFirstFocus = rightFirstFocus;
        this.$$changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // The stored changed bits get their lowest bit set before conversion by B.d_2.Y.
        int flags = B.d_2.Y(this.$$changed | 1);
        LiveTvUi.GroupColumn(this.$groups, this.$removingKeys, this.$leftFocus, this.$groupHeader, this.$rightFirstFocus, composer, flags);
        return j3.D_2.a;
    }
}
