package app.ui;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import app.catalog.UiEpisode;
import app.ui2.TypefaceCreator;

import java.util.Set;

/**
 * Disposal hook for several resources, chosen by mode. The types of receiver and argument depend
 * on mode, and a mismatched pair fails with ClassCastException.
 */
public final class DisposeAction implements B.M_2 {
    public final int mode;
    public final Object receiver;
    public final Object argument;

    public DisposeAction(Object receiver, int mode, Object argument) {
        this.mode = mode;
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override
    public final void a() {
        switch (this.mode) {
            case 0:
                {
                    // The flag is reset before the listener is detached from the player.
                    TypefaceCreator.initFailed = false;
                    ExoPlayer exoPlayer = (ExoPlayer) this.receiver;
                    StreamPlaybackListener listener = (StreamPlaybackListener) this.argument;
                    ((n1.D_2) exoPlayer).L(listener);
                    return;
                }
            case 1:
                {
                    // Removes this episode's id from the set passed as receiver.
                    Long episodeId = ((UiEpisode) this.argument).episodeId;
                    ((Set) this.receiver).remove(episodeId);
                    return;
                }
            case 2:
                {
                    ((n.H_2) this.receiver).a.m((n.D_2) this.argument);
                    return;
                }
            case 3:
                {
                    ((n.d0_2) this.receiver).j.remove((n.d0_2) this.argument);
                    return;
                }
            case 4:
                {
                    n.d0_2 owner = (n.d0_2) this.receiver;
                    n.X_2 value = (n.X_2) ((n.Y_2) this.argument).b.getValue();
                    // A null value skips the removal.
                    if (value != null) {
                        n.a0_2 key = value.i;
                        owner.i.remove(key);
                    }
                    return;
                }
            // Unregisters on the application context. Registration must have used that context
            // too, or these callbacks are not found.
            case 5:
                ((Context) this.receiver).getApplicationContext().unregisterComponentCallbacks((n0.Q_2) this.argument);
                return;
            case 6:
                ((Context) this.receiver).getApplicationContext().unregisterComponentCallbacks((n0.S_2) this.argument);
                return;
            // Unlike the other modes, this adds argument to the receiver's c instead of removing
            // it.
            default:
                {
                    ((v.T_2) this.receiver).c.add(this.argument);
                    return;
                }
        }
    }
}
