/*
 * A no-argument action with two roles, set by its constructor. Modes 0 and 1 report playback
 * through MediaUtils.trackPlayback and then call next. Mode 2 validates an entered code and starts
 * an ActivationCoroutine on a scope. The fields player, name and lengthState hold different types
 * in each role, so each branch casts them back to what its constructor stored.
 */
package app.ui;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import app.media.ui.MediaUtils;

public final class SearchButtonAction implements w3.a_2 {
    public final int mode;
    public final Object player;
    public final B.f0_2 loading;
    public final Object name;
    public final Object lengthState;
    public final Context context;
    public final w3.a_2 next;

    /**
     * This constructor always sets mode 2 and stores the scope in player, the code state in name
     * and the status state in lengthState.
     */
    public SearchButtonAction(kotlinx.coroutines.CoroutineScope scope, B.f0_2 loading, B.f0_2 code, B.f0_2 status, Context context, w3.a_2 next) {
        this.mode = 2;
        this.player = scope;
        this.loading = loading;
        this.name = code;
        this.lengthState = status;
        this.context = context;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // Modes 0 and 1 run the same steps: report playback with loading as the state,
                // then call next.
                MediaUtils.trackPlayback((ExoPlayer) this.player, context, (String) this.name, (Long) this.lengthState, loading, null);
                next.invoke();
                return j3.D_2.a;
            case 1:
                MediaUtils.trackPlayback((ExoPlayer) this.player, context, (String) this.name, (Long) this.lengthState, loading, null);
                next.invoke();
                return j3.D_2.a;
            default:
                // While loading is true a press does nothing, so a check already running is not
                // started twice.
                if (!((Boolean) this.loading.getValue()).booleanValue()) {
                    B.f0_2 mutableState = (B.f0_2) this.name;
                    // Codes under 8 characters only set an error pair with TRUE. For example,
                    // "AB12CD" (6 characters) is refused, while "AB12CD34" (8) or anything longer
                    // goes on to the check.
                    if (((String) mutableState.getValue()).length() < 8) {
                        ((B.f0_2) this.lengthState).setValue(new kotlin.Pair("The code has 8 characters.", Boolean.TRUE));
                    } else {
                        // loading is set before launching, so a second press during the check
                        // falls into the guard above; ActivationCoroutine receives loading and the
                        // status state.
                        this.loading.setValue(Boolean.TRUE);
                        ((B.f0_2) this.lengthState).setValue(new kotlin.Pair("Checking\u2026", Boolean.FALSE));
                        ActivationCoroutine activationCoroutine = new ActivationCoroutine(this.context, mutableState, this.next, (B.f0_2) this.lengthState, this.loading, null);
                        F3.D_2.t((kotlinx.coroutines.CoroutineScope) this.player, null, null, activationCoroutine, 3);
                    }
                }
                return j3.D_2.a;
        }
    }

    /**
     * Here mode comes from the caller; player, name and lengthState hold an ExoPlayer, a String
     * and a Long, which the mode 0 and 1 branches cast back to those types.
     */
    public SearchButtonAction(w3.a_2 next, ExoPlayer player, Context context, String name, Long position, B.f0_2 state, int mode) {
        this.mode = mode;
        this.next = next;
        this.player = player;
        this.context = context;
        this.name = name;
        this.lengthState = position;
        this.loading = state;
    }
}
