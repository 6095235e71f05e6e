/*
 * Undoes a setup on dispose, chosen by mode. Mode 0 clears TypefaceCreator.initFailed and detaches
 * a listener from a player; any other mode removes an episode id from a set.
 */
package app.ui;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import app.catalog.UiEpisode;
import app.ui2.TypefaceCreator;

import java.util.Set;

public final class DisposeAction implements B.M_2 {
    public final int mode;
    public final Object receiver;
    public final Object argument;

    /**
     * receiver and argument must match the mode: ExoPlayer and StreamPlaybackListener for 0, Set
     * and UiEpisode otherwise, or the casts in a() throw ClassCastException.
     */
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
                    TypefaceCreator.initFailed = false;
                    ExoPlayer exoPlayer = (ExoPlayer) this.receiver;
                    StreamPlaybackListener listener = (StreamPlaybackListener) this.argument;
                    exoPlayer.removeListener(listener);
                    return;
                }
            default:
                {
                    // Removes only the id; a Set that does not contain it is left unchanged.
                    Long episodeId = ((UiEpisode) this.argument).getEpisodeId();
                    ((Set) this.receiver).remove(episodeId);
                    return;
                }
        }
    }
}
