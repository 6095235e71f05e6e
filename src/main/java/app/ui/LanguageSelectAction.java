/*
 * Action for a language entry. Variant 0 copies the pick in selectedState into appliedState
 * through LanguagePicker and sends onSelect a MoviesHubKt.Grid keyed "lang". Any other variant
 * does the same through SubtitleLanguagePicker with the key "sLang".
 */
package app.ui;

public final class LanguageSelectAction implements kotlin.jvm.functions.Function0<kotlin.Unit> {
    public final int variant;
    public final kotlin.jvm.functions.Function1 onSelect;
    public final String title;
    public final String languageCode;
    public final androidx.compose.runtime.MutableState selectedState;
    public final androidx.compose.runtime.MutableState appliedState;

    public LanguageSelectAction(kotlin.jvm.functions.Function1 onSelect, String title, String languageCode, androidx.compose.runtime.MutableState selectedState, androidx.compose.runtime.MutableState appliedState, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.title = title;
        this.languageCode = languageCode;
        this.selectedState = selectedState;
        this.appliedState = appliedState;
    }

    @Override
    public final kotlin.Unit invoke() {
        switch (this.variant) {
            case 0:
                // The copy runs before onSelect, so appliedState already holds the new pick when
                // the callback fires.
                LanguagePicker.writeSelection(this.appliedState, LanguagePicker.readSelection(this.selectedState));
                String str = this.languageCode;
                // Only title, the key string and languageCode differ between entries. 248 and the
                // nulls are the same in both branches.
                this.onSelect.invoke(MoviesHubKt.Grid(248, null, null, this.title, "lang", str, null, null, null));
                return kotlin.Unit.INSTANCE;
            default:
                SubtitleLanguagePicker.writeSelection(this.appliedState, SubtitleLanguagePicker.readSelection(this.selectedState));
                String str2 = this.languageCode;
                this.onSelect.invoke(MoviesHubKt.Grid(248, null, null, this.title, "sLang", str2, null, null, null));
                return kotlin.Unit.INSTANCE;
        }
    }
}
