/*
 * Captures every argument of one LiveTvUi.ChannelToolbar call and replays them when invoked with a
 * Composer, so the toolbar can be composed again with the same inputs. These are the channel, the
 * play and favorite callbacks, a FocusRequester, the favorite flag, three strings, and the changed
 * and default bits.
 */
package app.ui;

import app.catalog.UiChannel;

public final class ToolbarContent implements w3.e_2 {
    public final UiChannel $channel;
    public final w3.a_2 $onFavorite;
    public final w3.a_2 $onPlay;
    public final androidx.compose.ui.focus.FocusRequester $onBack;
    public final boolean $isFavorite;
    public final String $title;
    public final String $subtitle;
    public final String $tag;
    public final int $$changed;
    public final int $$default;

    public ToolbarContent(UiChannel uiChannel, w3.a_2 onPlay, w3.a_2 onFavorite, androidx.compose.ui.focus.FocusRequester onBack, boolean isFavorite, String title, String subtitle, String tag, int changed, int defaults) {
        this.$channel = uiChannel;
        this.$onPlay = onPlay;
        this.$onFavorite = onFavorite;
        this.$onBack = onBack;
        this.$isFavorite = isFavorite;
        this.$title = title;
        this.$subtitle = subtitle;
        this.$tag = tag;
        this.$$changed = changed;
        this.$$default = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).intValue();
        // Only $$changed gets its lowest bit set before B.d_2.Y; $$default is passed through
        // untouched as the last argument.
        int flags = B.d_2.Y(this.$$changed | 1);
        UiChannel uiChannel = this.$channel;
        String str = this.$tag;
        int defaults = this.$$default;
        LiveTvUi.ChannelToolbar(uiChannel, this.$onPlay, this.$onFavorite, this.$onBack, this.$isFavorite, this.$title, this.$subtitle, str, composer, flags, defaults);
        return j3.D_2.a;
    }
}
