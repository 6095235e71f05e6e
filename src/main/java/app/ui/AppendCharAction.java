/*
 * Appends one fixed character to a String held in $field, or hands it to a callback, depending on
 * mode.
 */
package app.ui;

public final class AppendCharAction implements w3.a_2 {
    public final int mode;
    public final char $ch;
    public final Object $field;

    /**
     * Modes 0 and 1 expect $field to hold a String; mode 2 is set only by the other constructor.
     */
    public AppendCharAction(char ch, B.f0_2 field, int mode) {
        this.mode = mode;
        this.$ch = ch;
        this.$field = field;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                B.f0_2 field = (B.f0_2) this.$field;
                // Caps the text at eight characters: "1234567" becomes "12345678", and later
                // presses leave it unchanged.
                if (((String) field.getValue()).length() < 8) {
                    field.setValue(B.n_2.n((String) field.getValue()).append(this.$ch).toString());
                }
                return j3.D_2.a;
            case 1:
                B.f0_2 field2 = (B.f0_2) this.$field;
                // Mode 1 appends with no length limit.
                field2.setValue(B.n_2.n((String) field2.getValue()).append(this.$ch).toString());
                return j3.D_2.a;
            default:
                // Mode 2 boxes the character and passes it to the callback stored in $field.
                Character chValueOf = Character.valueOf(this.$ch);
                ((w3.c_2) this.$field).invoke(chValueOf);
                return j3.D_2.a;
        }
    }

    public AppendCharAction(w3.c_2 onChar, char ch) {
        this.mode = 2;
        this.$field = onChar;
        this.$ch = ch;
    }
}
