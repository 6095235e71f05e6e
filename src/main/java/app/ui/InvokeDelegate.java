/*
 * Forwards a call to a wrapped Function0 and returns Unit. Kinds 0 through 13 invoke the action
 * unconditionally, so a null action throws NullPointerException there. Any other kind skips the
 * call when the action is null.
 */
package app.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvokeDelegate implements Function0 {
    public final int kind;
    public final Function0 action;

    public InvokeDelegate(int kind, Function0 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
                this.action.invoke();
                return Unit.INSTANCE;
            default:
                // Only kinds above 13 or below 0 reach this null check.
                Function0 action = this.action;
                if (action != null) {
                    action.invoke();
                }
                return Unit.INSTANCE;
        }
    }
}
