/*
 * A no-argument action that changes state by mode, then calls MediaUtils.stampUptime with ids.
 * Mode 0 steps an Integer state through a fixed cycle; any other mode flips a Boolean state.
 */
package app.ui;

import app.media.ui.MediaUtils;

public final class PlayerToggleAction implements w3.a_2 {
    public final int mode;
    public final B.f0_2 state;
    public final long[] ids;

    public PlayerToggleAction(B.f0_2 state, long[] ids, int i) {
        this.mode = i;
        this.state = state;
        this.ids = ids;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // 0 becomes 4, 4 becomes 3, anything else becomes 0
                this.state.setValue(Integer.valueOf(((Number) this.state.getValue()).intValue() == 0 ? 4 : ((Number) this.state.getValue()).intValue() != 4 ? 0 : 3));
                MediaUtils.stampUptime(this.ids);
                return j3.D_2.a;
            // state must hold a Boolean for this branch and an Integer for mode 0, or the cast
            // throws ClassCastException.
            default:
                this.state.setValue(Boolean.valueOf(!((Boolean) this.state.getValue()).booleanValue()));
                MediaUtils.stampUptime(this.ids);
                return j3.D_2.a;
        }
    }
}
