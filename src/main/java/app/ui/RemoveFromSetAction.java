/*
 * A B.M_2 whose a() removes value from set; both mode branches do the same thing, and removing a
 * value not in the set leaves it unchanged.
 */
package app.ui;

import java.util.Set;

public final class RemoveFromSetAction implements B.M_2 {
    public final int mode;
    public final Set set;
    public final String value;

    public RemoveFromSetAction(Set set, String str, int i) {
        this.mode = i;
        this.set = set;
        this.value = str;
    }

    @Override
    public final void a() {
        switch (this.mode) {
            case 0:
                this.set.remove(this.value);
                break;
            default:
                this.set.remove(this.value);
                break;
        }
    }
}
