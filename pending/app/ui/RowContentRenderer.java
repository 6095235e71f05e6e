/*
 * Holds the thirteen values of one episodesSection call so the section can be drawn again when
 * invoke supplies a composer. The values travel unchanged, except that the two trailing masks pass
 * through B.d_2.Y first.
 */
package app.ui;

import app.catalog.UiEpisode;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Re-invokes SeriesScreens.episodesSection with the captured arguments and the composer given as
 * p1.
 */
public final class RowContentRenderer implements w3.e_2 {
    public final int changed;
    public final List items;
    public final String title;
    public final String subtitle;
    public final Map baseSrl;
    public final UiEpisode episodes;
    public final androidx.compose.foundation.lazy.LazyListState networkStates;
    public final HashMap variables;
    public final Set locks;
    public final boolean enabled;
    public final w3.c_2 callback;
    public final int flags;
    public final int flags2;

    /**
     * Each argument is assigned to its field and none is validated, so a null reaches
     * episodesSection on every invoke.
     */
    public RowContentRenderer(int changed, List items, String title, String subtitle, Map baseSrl, UiEpisode episodes,
            androidx.compose.foundation.lazy.LazyListState networkStates, HashMap variables, Set locks, boolean enabled, w3.c_2 callback, int flags, int flags2) {
        this.changed = changed;
        this.items = items;
        this.title = title;
        this.subtitle = subtitle;
        this.baseSrl = baseSrl;
        this.episodes = episodes;
        this.networkStates = networkStates;
        this.variables = variables;
        this.locks = locks;
        this.enabled = enabled;
        this.callback = callback;
        this.flags = flags;
        this.flags2 = flags2;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // p1 must be a Composer or the cast throws ClassCastException. p2 is unboxed only as a
        // type check.
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) p1;
        ((Integer) p2).intValue();
        // Bit 0 is forced into flags before B.d_2.Y, while flags2 goes through without it. changed
        // is passed as a plain argument, not through Y.
        int changedBits = B.d_2.Y(this.flags | 1);
        // For example, flags 6 and flags2 6 reach Y as 7 and 6, so only the first mask gains bit
        // 0.
        int changedBits1 = B.d_2.Y(this.flags2);
        // The captured values keep their constructor order, with the composer placed after
        // callback and the two derived masks last.
        SeriesScreens.episodesSection(this.changed, this.items, this.title, this.subtitle, this.baseSrl, this.episodes, this.networkStates, this.variables, this.locks, this.enabled, this.callback, composer, changedBits, changedBits1);
        return j3.D_2.a;
    }
}
