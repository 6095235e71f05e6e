/*
 * Captures the arguments for MediaUtils.EpisodeItem (start and end times as longs, a title and a
 * click callback) and replays that call when invoked with a Composer and an Integer, as a Compose
 * restart lambda does. Both branches of the mode switch make the same call, so every mode value
 * renders the same item. The incoming Integer is unboxed and ignored.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import app.media.ui.MediaUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class MediaRowComposable implements Function2 {
    public final int mode;
    public final long startMillis;
    public final long endMillis;
    public final String title;
    public final Function0 onClick;
    public final int changedFlags;

    /**
     * mode is the last constructor argument and only selects a switch branch.
     */
    public MediaRowComposable(long startMillis, long endMillis, String title, Function0 onClick, int changedFlags, int mode) {
        this.mode = mode;
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.title = title;
        this.onClick = onClick;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                // The changed argument comes from changedFlags with its lowest bit set; for
                // example, 6 becomes 7 before B.d_2.Y, and 7 stays 7.
                int changed = B.d_2.Y(this.changedFlags | 1);
                long start = this.startMillis;
                long end = this.endMillis;
                String title = this.title;
                Function0 onClick = this.onClick;
                MediaUtils.EpisodeItem(start, end, title, onClick, composer, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int changed = B.d_2.Y(this.changedFlags | 1);
                long start = this.startMillis;
                long end = this.endMillis;
                String title = this.title;
                Function0 onClick = this.onClick;
                MediaUtils.EpisodeItem(start, end, title, onClick, composer, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
