package app.ui;

public final class LanguageSelectAction implements w3.a_2 {
    public final int variant;
    public final w3.c_2 onSelect;
    public final String title;
    public final String languageCode;
    public final B.f0_2 selectedState;
    public final B.f0_2 appliedState;

    public LanguageSelectAction(w3.c_2 onSelect, String title, String languageCode, B.f0_2 selectedState, B.f0_2 appliedState, int variant) {
        this.variant = variant;
        this.onSelect = onSelect;
        this.title = title;
        this.languageCode = languageCode;
        this.selectedState = selectedState;
        this.appliedState = appliedState;
    }

    @Override
    public final Object invoke() {
        // Variant 0 uses LanguagePicker and the tag lang. Any other variant uses
        // SubtitleLanguagePicker and sLang.
        switch (this.variant) {
            case 0:
                // The selection is copied into appliedState before onSelect runs, so the applied
                // value is already updated when the callback sees the cell.
                LanguagePicker.writeSelection(this.appliedState, LanguagePicker.readSelection(this.selectedState));
                String str = this.languageCode;
                this.onSelect.invoke(new GridCell(248, null, null, this.title, "lang", str, null, null, null));
                return j3.D_2.a;
            default:
                SubtitleLanguagePicker.writeSelection(this.appliedState, SubtitleLanguagePicker.readSelection(this.selectedState));
                String str2 = this.languageCode;
                this.onSelect.invoke(new GridCell(248, null, null, this.title, "sLang", str2, null, null, null));
                return j3.D_2.a;
        }
    }
}
