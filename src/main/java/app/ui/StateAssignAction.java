/*
 * Callback that stores the captured UiEpisode into the captured state each time it is invoked.
 * Both switch branches make the same setValue call, so kind does not change the effect, and each
 * call returns Unit.
 */
package app.ui;

import app.catalog.UiEpisode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class StateAssignAction implements Function0 {
    public final int kind;
    public final UiEpisode value;
    public final B.f0_2 state;

    public StateAssignAction(UiEpisode episodes, B.f0_2 state, int kind) {
        this.kind = kind;
        this.value = episodes;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
            default:
                this.state.setValue(this.value);
                return Unit.INSTANCE;
        }
    }
}
