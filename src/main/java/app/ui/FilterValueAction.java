/*
 * A no-argument action that turns value into a navigation target for onEvent, chosen by mode. The
 * target is either a "lang" Grid titled from CountryCodes.displayName, or a LanguageChooser
 * pairing value with a decade or genre key.
 */
package app.ui;

public final class FilterValueAction implements w3.a_2 {
    public final int mode;
    public final w3.c_2 onEvent;
    public final String value;

    public FilterValueAction(w3.c_2 onEvent, String str, int i) {
        this.mode = i;
        this.onEvent = onEvent;
        this.value = str;
    }

    @Override
    public final Object invoke() {
        String str = this.value;
        Object unit = j3.D_2.a;
        w3.c_2 callback = this.onEvent;
        // Modes 1 to 3 have their own case; mode 4 and any other value reach the default, which
        // uses "sGenres".
        switch (this.mode) {
            case 0:
                Object countryNames = CountryCodes.countryNames;
                String code = this.value;
                // value is used both for the display name in the title and as the raw code in the
                // third slot.
                callback.invoke(new Grid(kotlinx.serialization.json.internal.a_2.g("All ", CountryCodes.displayName(code), " Movies"), "lang", code, null, null, null, null, null));
                return unit;
            case 1:
                callback.invoke(new LanguageChooser(str, "decades"));
                return unit;
            case 2:
                callback.invoke(new LanguageChooser(str, "genres"));
                return unit;
            case 3:
                callback.invoke(new LanguageChooser(str, "sDecades"));
                return unit;
            default:
                callback.invoke(new LanguageChooser(str, "sGenres"));
                return unit;
        }
    }
}
