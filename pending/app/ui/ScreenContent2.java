/*
 * Lets one FormContent call be replayed: the constructor captures eighteen form arguments and
 * three int masks, and each invoke repeats the call with the composer it receives. The composer is
 * placed after secondHint and before the masks. Only the first two masks are changed on the way
 * through, and the class returns j3.D_2.a without reading any other state.
 */
package app.ui;

import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Re-invokes FormScreens.FormContent with the arguments captured at construction and the composer
 * given as p1. The three int masks are passed through without being read.
 */
public final class ScreenContent2 implements w3.e_2 {
    /**
     * The fields are declared in the same order as FormContent's parameters, so invoke can pass
     * them one after another without reordering.
     */
    public final String title;
    public final List items;
    public final w3.e_2 content;
    public final w3.c_2 onItemSelected;
    public final String subtitle;
    public final w3.a_2 onBack;
    public final String label;
    public final androidx.compose.ui.focus.FocusRequester focusRequester;
    public final w3.c_2 onValueChange;
    public final boolean enabled;
    public final Set selectedKeys;
    public final String hint;
    public final Map primaryMap;
    public final Map secondaryMap;
    public final androidx.compose.ui.focus.FocusRequester secondFocusRequester;
    public final w3.c_2 onSecondValueChange;
    public final String secondLabel;
    public final String secondHint;
    /**
     * changed, changed1 and defaults are masks handed straight on. Only changed gets bit 0 forced
     * on before going through B.d_2.Y.
     */
    public final int changed;
    public final int changed1;
    /**
     * defaults goes to FormContent as the final argument exactly as stored, with no added bit and
     * no call through Y.
     */
    public final int defaults;

    /**
     * All twenty-one arguments are assigned to fields of the same names. None is checked, so a
     * null value is only seen when FormContent runs.
     */
    public ScreenContent2(String title, List items, w3.e_2 content, w3.c_2 onItemSelected, String subtitle, w3.a_2 onBack,
            String label, androidx.compose.ui.focus.FocusRequester focusRequester, w3.c_2 onValueChange, boolean enabled, Set selectedKeys, String hint,
            Map primaryMap, Map secondaryMap, androidx.compose.ui.focus.FocusRequester secondFocusRequester, w3.c_2 onSecondValueChange, String secondLabel,
            String secondHint, int changed, int changed1, int defaults) {
        this.title = title;
        this.items = items;
        this.content = content;
        this.onItemSelected = onItemSelected;
        this.subtitle = subtitle;
        this.onBack = onBack;
        this.label = label;
        this.focusRequester = focusRequester;
        this.onValueChange = onValueChange;
        this.enabled = enabled;
        this.selectedKeys = selectedKeys;
        this.hint = hint;
        this.primaryMap = primaryMap;
        this.secondaryMap = secondaryMap;
        this.secondFocusRequester = secondFocusRequester;
        this.onSecondValueChange = onSecondValueChange;
        this.secondLabel = secondLabel;
        this.secondHint = secondHint;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A non-Composer p1 throws ClassCastException. p2 is cast to Integer and then only used
        // for getClass(), so a null p2 throws NullPointerException and its value is never read.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).getClass();
        // Example: a changed of 4 reaches Y as 5, while a changed1 of 4 reaches it as 4 on the
        // next line.
        int changedBits = B.d_2.Y(this.changed | 1);
        int changedBits1 = B.d_2.Y(this.changed1);
        // changed1 goes through B.d_2.Y without the forced bit 0, unlike changed.
        FormScreens.FormContent(this.title, this.items, this.content, this.onItemSelected, this.subtitle, this.onBack,
                this.label, this.focusRequester, this.onValueChange, this.enabled, this.selectedKeys, this.hint,
                this.primaryMap, this.secondaryMap, this.secondFocusRequester, this.onSecondValueChange,
                this.secondLabel, this.secondHint, composer, changedBits, changedBits1, this.defaults);
        // The return value is the same j3.D_2.a object returned by the other content classes here,
        // not anything produced by FormContent.
        return j3.D_2.a;
    }
}
