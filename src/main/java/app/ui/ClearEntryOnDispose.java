/*
 * When a() runs, it removes the boxed entry key from the shared removing-keys set; if the key is
 * already absent the set stays unchanged.
 */
package app.ui;

import java.util.Set;

public final class ClearEntryOnDispose implements B.M_2 {
    public final int variant;
    public final int $entryKey;
    public final Set $removingKeys;

    public ClearEntryOnDispose(Set set, int entryKey, int variant) {
        this.variant = variant;
        this.$removingKeys = set;
        this.$entryKey = entryKey;
    }

    @Override
    public final void a() {
        this.$removingKeys.remove(new Integer(this.$entryKey));
    }
}
