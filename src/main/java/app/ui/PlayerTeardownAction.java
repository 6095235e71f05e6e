/*
 * On dispose, reports playback for the player and then shuts it down.
 */
package app.ui;

import android.content.Context;
import android.view.View;

import androidx.media3.exoplayer.ExoPlayer;

import app.media.ui.MediaUtils;

public final class PlayerTeardownAction implements B.M_2 {
    public final View view;
    public final ExoPlayer player;
    public final Context context;
    public final String name;
    public final Long sourceId;
    public final androidx.compose.runtime.MutableState playReason;

    public PlayerTeardownAction(View view, ExoPlayer player, Context context, String name, Long sourceId, androidx.compose.runtime.MutableState playReason) {
        this.view = view;
        this.player = player;
        this.context = context;
        this.name = name;
        this.sourceId = sourceId;
        this.playReason = playReason;
    }

    @Override
    public final void a() {
        ExoPlayer player = this.player;
        // trackPlayback runs before release(), so it receives the player while it is still usable.
        MediaUtils.trackPlayback(player, this.context, this.name, this.sourceId, this.playReason, null);
        // Clearing keep-screen-on lets the device sleep again once this player is gone.
        this.view.setKeepScreenOn(false);
        player.release();
    }
}
