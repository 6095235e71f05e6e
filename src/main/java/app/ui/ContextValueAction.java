/*
 * Handles a region choice: it calls LensRegions with the captured context and key, then updates
 * the captured MutableState. Kinds 0 and 1 store the value returned by toggleRegion or
 * selectRegion in that state. Kind 2 and any other kind make the same calls but discard the return
 * value and add one to the state's number instead.
 */
package app.ui;

import android.content.Context;
import androidx.compose.runtime.MutableState;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ContextValueAction implements Function0 {
    public final int kind;
    public final Context context;
    public final String key;
    public final MutableState counter;

    public ContextValueAction(Context context, String key, MutableState counter, int kind) {
        this.kind = kind;
        this.context = context;
        this.key = key;
        this.counter = counter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object item;
        Object unit = Unit.INSTANCE;
        MutableState counter = this.counter;
        String key = this.key;
        Context context = this.context;
        MutableCounter regions = LensRegions.state;
        switch (this.kind) {
            case 0:
                // The state receives the call's return value as is, so for kinds 0 and 1 it holds
                // whatever toggleRegion or selectRegion returns, not a number.
                item = LensRegions.toggleRegion(context, key);
                counter.setValue(item);
                return unit;
            case 1:
                item = LensRegions.selectRegion(context, key);
                counter.setValue(item);
                return unit;
            case 2:
                LensRegions.toggleRegion(context, key);
                List list = OnboardingScreenKt.countryCodes;
                // The state must already hold a Number here. For example, 4 becomes 5, so readers
                // of the state see a new value even though the region result is dropped.
                counter.setValue(((Number) counter.getValue()).intValue() + 1);
                return unit;
            default:
                LensRegions.selectRegion(context, key);
                List list2 = OnboardingScreenKt.countryCodes;
                counter.setValue(((Number) counter.getValue()).intValue() + 1);
                return unit;
        }
    }
}
