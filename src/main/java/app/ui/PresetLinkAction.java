/*
 * A no-argument action that sends one fixed navigation value to onEvent, chosen by mode. The value
 * is a brand or series Grid, a LanguageChooser pairing "*" with a decade or genre key, one of two
 * filter marker singletons, or the character '0'. None of these values depends on any other input.
 */
package app.ui;

public final class PresetLinkAction implements w3.a_2 {
    public final int mode;
    public final w3.c_2 onEvent;

    public PresetLinkAction(int i, w3.c_2 onEvent) {
        this.mode = i;
        this.onEvent = onEvent;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                // The brand Grid carries the display name as its title and its upper-case form in
                // the seventh slot.
                Grid chooser = new Grid("Crunchyroll", "brand", null, null, null, null, "CRUNCHYROLL", null);
                w3.c_2 callback = this.onEvent;
                callback.invoke(chooser);
                return j3.D_2.a;
            }
            case 1: {
                w3.c_2 callback = this.onEvent;
                // FilterValueAction builds LanguageChooser with these same keys but passes a
                // specific value where this passes "*".
                callback.invoke(new LanguageChooser("*", "decades"));
                return j3.D_2.a;
            }
            case 2: {
                w3.c_2 callback = this.onEvent;
                callback.invoke(new LanguageChooser("*", "genres"));
                return j3.D_2.a;
            }
            case 3: {
                w3.c_2 callback = this.onEvent;
                callback.invoke(GenreFilterMarker.instance);
                return j3.D_2.a;
            }
            case 4: {
                w3.c_2 callback = this.onEvent;
                callback.invoke(LanguageFilterMarker.instance);
                return j3.D_2.a;
            }
            case 5: {
                w3.c_2 callback = this.onEvent;
                // The char '0' is boxed to a Character, so onEvent receives a Character here
                // rather than a target object.
                callback.invoke('0');
                return j3.D_2.a;
            }
            case 6: {
                w3.c_2 callback = this.onEvent;
                callback.invoke(new LanguageChooser("*", "sDecades"));
                return j3.D_2.a;
            }
            case 7: {
                w3.c_2 callback = this.onEvent;
                callback.invoke(new LanguageChooser("*", "sGenres"));
                return j3.D_2.a;
            }
            // Any mode other than 0 to 7 builds the "All Series" Grid with the "sLang" key and no
            // value.
            default: {
                Grid chooser = new Grid("All Series", "sLang", null, null, null, null, null, null);
                w3.c_2 callback = this.onEvent;
                callback.invoke(chooser);
                return j3.D_2.a;
            }
        }
    }
}
