/*
 * Types one character into whichever entry selectedIndex points at, applying a shift that lasts
 * for a single character.
 */
package app.ui;

import java.util.ArrayList;

public final class KeyboardCharAction implements w3.a_2 {
    public final char ch;
    public final B.f0_2 fields;
    public final B.f0_2 shift;
    public final B.f0_2 selectedIndex;

    public KeyboardCharAction(char ch, B.f0_2 fields, B.f0_2 shift, B.f0_2 selectedIndex) {
        this.ch = ch;
        this.fields = fields;
        this.shift = shift;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke() {
        B.f0_2 shift = this.shift;
        boolean shifted = (Boolean) shift.getValue();
        char ch = this.ch;
        if (shifted) {
            ch = Character.toUpperCase(ch);
        }
        // Shift only applies to a single character.
        shift.setValue(Boolean.FALSE);
        B.f0_2 fields = this.fields;
        Iterable values = (Iterable) fields.getValue();
        // A new list is built and stored instead of editing the old one, so the holder receives a
        // different list object.
        ArrayList list = new ArrayList<>(k3.p_2.G(values, 10));
        int index = 0;
        for (Object value : values) {
            int next = index + 1;
            if (index < 0) {
                k3.o_2.F();
                throw null;
            }
            String text = (String) value;
            // Only the entry at the selected position gets the character. With fields ["ab", "c"],
            // selectedIndex 1 and 'd' under shift, the result is ["ab", "cD"]. An index outside
            // the list leaves every entry as it was.
            if (index == ((Number) this.selectedIndex.getValue()).intValue()) {
                text = text + ch;
            }
            list.add(text);
            index = next;
        }
        fields.setValue(list);
        return j3.D_2.a;
    }
}
