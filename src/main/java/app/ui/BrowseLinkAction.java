/*
 * A no-argument action that, by mode, builds a navigation target from first and second and passes
 * it to onEvent. Modes 3 and 6 build a SearchTarget. Every other mode builds a Grid through
 * HomeJoinsKt.ProgressChooser, with a type key such as "brand", "lang" or "sBrand", and places
 * first and second in argument slots that vary by mode. Each branch returns j3.D_2.a.
 */
package app.ui;

public final class BrowseLinkAction implements w3.a_2 {
    public final int mode;
    public final w3.c_2 onEvent;
    public final String first;
    public final String second;

    public BrowseLinkAction(w3.c_2 onEvent, String str, String str2, int i) {
        this.mode = i;
        this.onEvent = onEvent;
        this.first = str;
        this.second = str2;
    }

    @Override
    public final Object invoke() {
        // mode is fixed at construction. Values 0 to 6 each have their own case, and any other
        // value, such as 7 or -1, falls to the default.
        switch (this.mode) {
            case 0: {
                Grid chooser = HomeJoinsKt.ProgressChooser(188, null, null, this.first, "brand", null, null, this.second, null);
                w3.c_2 callback = this.onEvent;
                callback.invoke(chooser);
                return j3.D_2.a;
            }
            case 1: {
                // For first "Drama" and second "Classic", the title becomes "Drama · Classic", and
                // first also fills the eighth argument.
                Grid chooser = HomeJoinsKt.ProgressChooser(188, null, null, this.first + " · " + this.second, "category", null, null, this.first, null);
                w3.c_2 callback = this.onEvent;
                callback.invoke(chooser);
                return j3.D_2.a;
            }
            case 2: {
                // Modes 2 and 5 use 248 instead of 188 as the first argument and put second in the
                // sixth slot rather than the eighth.
                Grid chooser = HomeJoinsKt.ProgressChooser(248, null, null, "All " + this.first, "lang", this.second, null, null, null);
                w3.c_2 callback = this.onEvent;
                callback.invoke(chooser);
                return j3.D_2.a;
            }
            case 3: {
                w3.c_2 callback = this.onEvent;
                // Only modes 3 and 6 check onEvent for null; every other mode calls it directly
                // and would throw a NullPointerException if it were null.
                if (callback != null) {
                    callback.invoke(HomeJoinsKt.SearchTarget(504, null, null, kotlinx.serialization.json.internal.a_2.i(new StringBuilder("Search "), this.first, " Movies"), "mLang", this.second, null, null, null));
                }
                return j3.D_2.a;
            }
            case 4: {
                Grid chooser = HomeJoinsKt.ProgressChooser(188, null, null, this.first + " · " + this.second, "sCategory", null, null, this.first, null);
                w3.c_2 callback = this.onEvent;
                callback.invoke(chooser);
                return j3.D_2.a;
            }
            case 5: {
                Grid chooser = HomeJoinsKt.ProgressChooser(248, null, null, kotlinx.serialization.json.internal.a_2.i(new StringBuilder("All "), this.first, " Series"), "sLang", this.second, null, null, null);
                w3.c_2 callback = this.onEvent;
                callback.invoke(chooser);
                return j3.D_2.a;
            }
            case 6: {
                w3.c_2 callback = this.onEvent;
                if (callback != null) {
                    callback.invoke(HomeJoinsKt.SearchTarget(504, null, null, kotlinx.serialization.json.internal.a_2.i(new StringBuilder("Search "), this.first, " Series"), "sLang", this.second, null, null, null));
                }
                return j3.D_2.a;
            }
            default: {
                // The default title is built from an empty StringBuilder with first and " Series",
                // and second fills the eighth slot under the "sBrand" key.
                Grid chooser = HomeJoinsKt.ProgressChooser(188, null, null, kotlinx.serialization.json.internal.a_2.i(new StringBuilder(), this.first, " Series"), "sBrand", null, null, this.second, null);
                w3.c_2 callback = this.onEvent;
                callback.invoke(chooser);
                return j3.D_2.a;
            }
        }
    }
}
