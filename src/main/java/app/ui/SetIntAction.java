/*
 * Writes the fixed $yearLimit into the holder $field when invoked.
 */
package app.ui;

public final class SetIntAction implements w3.a_2 {
    public final int mode;
    public final int $yearLimit;
    public final B.f0_2 $field;

    public SetIntAction(int yearLimit, int mode, B.f0_2 field) {
        this.mode = mode;
        this.$yearLimit = yearLimit;
        this.$field = field;
    }

    @Override
    public final Object invoke() {
        // Both branches write the same value, so mode does not change the result.
        switch (this.mode) {
            case 0:
                this.$field.setValue(Integer.valueOf(this.$yearLimit));
                return j3.D_2.a;
            default:
                this.$field.setValue(Integer.valueOf(this.$yearLimit));
                return j3.D_2.a;
        }
    }
}
