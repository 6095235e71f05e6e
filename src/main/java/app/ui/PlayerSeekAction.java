/*
 * A no-argument player action chosen by mode: 0 calls MediaUtils.seekRelative with -30000, 1
 * toggles play and pause, and any other mode seeks with +30000. Each passes player and ids.
 */
package app.ui;

import androidx.media3.exoplayer.ExoPlayer;

import app.media.ui.MediaUtils;

public final class PlayerSeekAction implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final ExoPlayer player;
    public final long[] ids;

    public PlayerSeekAction(ExoPlayer exoPlayer, long[] ids, int i) {
        this.mode = i;
        this.player = exoPlayer;
        this.ids = ids;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                MediaUtils.seekRelative(this.player, this.ids, -30000L);
                return j3.D_2.a;
            case 1:
                MediaUtils.togglePlayPause(this.player, this.ids);
                return j3.D_2.a;
            // Modes 2 and above, and negative modes, all take this forward branch.
            default:
                MediaUtils.seekRelative(this.player, this.ids, 30000L);
                return j3.D_2.a;
        }
    }
}
