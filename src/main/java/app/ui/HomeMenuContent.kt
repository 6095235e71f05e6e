/*
 * Renders one fixed line of text per index for the home menu's buttons, list headers and
 * empty-state message, and for the parental screen's PIN buttons. Each instance is a
 * three-argument function. The caller passes a scope, a ComposerHandle and an Int change mask, and
 * invoke picks its branch from the index fixed at construction. Every branch first tests the mask
 * and the composer, then either skips to the end or makes one TextComposable.text call with its
 * own string, modifier, colour and b_2.K argument. The companion holds fifteen shared instances,
 * one for each index from 0 to 14, plus aliases that point at the same objects.
 */
package app.ui

import android.support.v4.media.session.b_2
import androidx.compose.foundation.layout.a_2
import functions.ThreeArgFunction
import graphics.ColorMath
import lists.ListItemScope
import modifiers.EmptyModifier
import runtime.ComposerHandle
import runtime.skipToEnd
import runtime.skipping
import surface.SurfaceScope
import typography.ColorValue
import widgets.TextComposable

/** Text shown inside home menu surfaces and list headers; [index] picks which one. */
class HomeMenuContent(val index: Int) : ThreeArgFunction {

    /**
     * The result is always Unit, and the work is the call made on the composer. p1 must be the
     * scope type its branch expects and p3 must be a Number. Otherwise the cast throws
     * ClassCastException before anything is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        // Indexes 0 to 13 each have a branch. Every other value falls into else and shows the
        // switch-server text: 14 from SWITCH_SERVER_BUTTON, but also any negative or larger index.
        when (index) {
            0 -> {
                val scope = p1 as SurfaceScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                // Skip when nothing changed and the composer allows skipping.
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    // Either skipToEnd or text runs, never both, so each invoke makes exactly one
                    // of the two calls on the composer.
                    composer.skipToEnd()
                } else {
                    // The colour argument here is 0L, while the list headers pass a colour. The
                    // string, the a_2.p floats and the b_2.K argument are the parts that vary
                    // between the SurfaceScope buttons.
                    TextComposable.text(
                        "\u25B6  Restart Sample Player to build your carousels  \u00B7  OK        " +
                                "(BACK = keep choosing)",
                        a_2.p(EmptyModifier.INSTANCE, 22f, 12f), 0L,
                        b_2.K(15), null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131028,
                    )
                }
            }
            // Unlike case 0, the modifier nests a_2.j(EmptyModifier.INSTANCE, 1f) inside a_2.p.
            // The call also passes 1 where the other cases pass 0 after the false argument, and
            // 3072 instead of 0 as its second-to-last integer.
            1 -> {
                val scope = p1 as SurfaceScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "\uD83D\uDCE1  Other copies\u2026",
                        a_2.p(a_2.j(EmptyModifier.INSTANCE, 1f), 14f, 8f), 0L,
                        b_2.K(14), null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 1, 0, null, null, composer, 199734, 3072, 122836,
                    )
                }
            }
            // Cases 2, 3, 4, 9, 10 and 11 cast p1 to ListItemScope, so they must be invoked with a
            // list item scope. Every other branch casts to SurfaceScope, and passing the wrong
            // scope fails at the cast.
            2 -> {
                val scope = p1 as ListItemScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    // The colour comes from ColorMath.fromArgb with a fixed literal whose top byte
                    // is 0xFF. So this header does not follow CountryNameTables.accent the way the
                    // UPCOMING and category headers do.
                    TextComposable.text(
                        "\uD83D\uDD34 LIVE NOW",
                        a_2.s(EmptyModifier.INSTANCE, 6f, 0f, 0f, 10f, 6),

                        ColorMath.fromArgb(0xFFFF5A5A),
                        b_2.K(14),
                        null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 200070, 0, 131024,
                    )
                }
            }
            3 -> {
                val scope = p1 as ListItemScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    // Besides the string, this header differs from LIVE NOW in the accent colour,
                    // in the second and last a_2.s arguments (12f and 4 instead of 0f and 6), and
                    // in its first trailing integer (199686 instead of 200070).
                    TextComposable.text(
                        "\uD83D\uDCC5 UPCOMING",
                        a_2.s(EmptyModifier.INSTANCE, 6f, 12f, 0f, 10f, 4),

                        CountryNameTables.accent,

                        b_2.K(14),
                        null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199686, 0, 131024,
                    )
                }
            }
            4 -> {
                val scope = p1 as ListItemScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    // Case 4 passes null where the other branches pass ColorValue.highlight, and
                    // its integers (3078, 0, 131056) also differ. Changing its text style
                    // therefore means editing this call on its own.
                    TextComposable.text(
                        "No events right now \u2014 check back on fight night.",
                        a_2.s(EmptyModifier.INSTANCE, 6f, 40f, 0f, 0f, 12),
                        CountryNameTables.accent, b_2.K(15), null,
                        null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3078, 0, 131056,
                    )
                }
            }
            // The SurfaceScope branches 0, 5, 6, 7, 8, 12, 13 and else pass the same trailing
            // integers 199734, 0, 131028. They differ only in string, the two a_2.p floats and the
            // b_2.K argument.
            5 -> {
                val scope = p1 as SurfaceScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "Get started  \u25BA", a_2.p(EmptyModifier.INSTANCE, 30f, 14f), 0L,
                        b_2.K(18), null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131028,
                    )
                }
            }
            6 -> {
                val scope = p1 as SurfaceScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "Continue  \u25BA", a_2.p(EmptyModifier.INSTANCE, 26f, 12f), 0L,
                        b_2.K(16), null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131028,
                    )
                }
            }
            7 -> {
                val scope = p1 as SurfaceScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "Change PIN\u2026", a_2.p(EmptyModifier.INSTANCE, 20f, 10f), 0L,
                        b_2.K(14),
                        null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131028,
                    )
                }
            }
            // Cases 7 and 8 use identical arguments apart from the string, which keeps the two PIN
            // buttons reached through CACHE_FIRST and CACHE_SECOND looking alike.
            8 -> {
                val scope = p1 as SurfaceScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "Remove PIN (turn protection off)\u2026",
                        a_2.p(EmptyModifier.INSTANCE, 20f, 10f), 0L,
                        b_2.K(14),
                        null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131028,
                    )
                }
            }
            // Cases 9, 10 and 11 differ only in string and in the second float passed to a_2.s: 6f
            // for Movies, 10f for the other two. Their colour, b_2.K argument and integers all
            // match.
            9 -> {
                val scope = p1 as ListItemScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "Movies",
                        a_2.s(
                            EmptyModifier.INSTANCE, 0f, 6f, 0f,
                            14f, 5,
                        ),
                        CountryNameTables.accent,

                        b_2.K(14),
                        null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131024,
                    )
                }
            }
            10 -> {
                val scope = p1 as ListItemScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "Series",
                        a_2.s(
                            EmptyModifier.INSTANCE, 0f, 10f, 0f,
                            14f, 5,
                        ),
                        CountryNameTables.accent,

                        b_2.K(14),
                        null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131024,
                    )
                }
            }
            11 -> {
                val scope = p1 as ListItemScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "Live Channels",
                        a_2.s(
                            EmptyModifier.INSTANCE, 0f, 10f, 0f,
                            14f, 5,
                        ),
                        CountryNameTables.accent,

                        b_2.K(14),
                        null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131024,
                    )
                }
            }
            12 -> {
                val scope = p1 as SurfaceScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "\u2315  SEARCH", a_2.p(EmptyModifier.INSTANCE, 16f, 8f), 0L,
                        b_2.K(14),
                        null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131028,
                    )
                }
            }
            // Case 13 and the else branch share a_2.p(EmptyModifier.INSTANCE, 22f, 12f) and
            // b_2.K(16). They use the same a_2.p floats as case 0, which instead passes b_2.K(15).
            13 -> {
                val scope = p1 as SurfaceScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "\uD83D\uDD12  Parental controls\u2026",
                        a_2.p(EmptyModifier.INSTANCE, 22f, 12f), 0L,
                        b_2.K(16), null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131028,
                    )
                }
            }
            else -> {
                val scope = p1 as SurfaceScope
                val composer = p2 as ComposerHandle
                val changed = (p3 as Number).toInt()
                if ((changed and 0x11) == 16 && composer.skipping()) {
                    composer.skipToEnd()
                } else {
                    TextComposable.text(
                        "\uD83D\uDD0C  Switch server\u2026",
                        a_2.p(EmptyModifier.INSTANCE, 22f, 12f), 0L,
                        b_2.K(16), null, ColorValue.highlight, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 199734, 0, 131028,
                    )
                }
            }
        }
        // Unit is returned on every path, whether the branch skipped or emitted text.
        return Unit
    }

    /**
     * Each instance is created once, when the companion is initialized, and then reused.
     * HomeMenuContent holds no state beyond index, so one instance can serve every call site that
     * wants that text.
     */
    companion object {
        /**
         * Each constructor argument must match a branch in invoke. For example, RESTART_BUTTON
         * passes 0 to get the restart prompt from the first case.
         */
        @JvmField val RESTART_BUTTON = HomeMenuContent(0)
        @JvmField val OTHER_COPIES_BUTTON = HomeMenuContent(1)
        @JvmField val LIVE_NOW_HEADER = HomeMenuContent(2)
        @JvmField val UPCOMING_HEADER = HomeMenuContent(3)
        @JvmField val NO_EVENTS_TEXT = HomeMenuContent(4)
        @JvmField val GET_STARTED_BUTTON = HomeMenuContent(5)
        @JvmField val CONTINUE_BUTTON = HomeMenuContent(6)
        @JvmField val CHANGE_PIN_BUTTON = HomeMenuContent(7)
        @JvmField val REMOVE_PIN_BUTTON = HomeMenuContent(8)
        @JvmField val MOVIES_HEADER = HomeMenuContent(9)
        @JvmField val SERIES_HEADER = HomeMenuContent(10)
        @JvmField val LIVE_CHANNELS_HEADER = HomeMenuContent(11)
        @JvmField val SEARCH_BUTTON = HomeMenuContent(12)
        @JvmField val PARENTAL_CONTROLS_BUTTON = HomeMenuContent(13)
        /**
         * Index 14 has no case of its own and reaches invoke through the else branch.
         */
        @JvmField val SWITCH_SERVER_BUTTON = HomeMenuContent(14)

        // The same entries under the names that the cache-key holders give them: the parental screen's two PIN
        // buttons (ComposableCacheKeys), the home menu's headers and search button (ScrollCacheKeys), and its
        // parental and switch-server buttons (RecomposeCacheKeys).
        @JvmField val CACHE_FIRST = CHANGE_PIN_BUTTON
        /**
         * These aliases are references to the instances above, not new objects. So CACHE_SECOND
         * === REMOVE_PIN_BUTTON holds, and both show the same text.
         */
        @JvmField val CACHE_SECOND = REMOVE_PIN_BUTTON
        @JvmField val SCROLL_FIRST = MOVIES_HEADER
        @JvmField val SCROLL_SECOND = SERIES_HEADER
        @JvmField val SCROLL_THIRD = LIVE_CHANNELS_HEADER
        @JvmField val SCROLL_FOURTH = SEARCH_BUTTON
        @JvmField val RECOMPOSE_FIRST = PARENTAL_CONTROLS_BUTTON
        /**
         * Changing the index of an instance above also changes what its alias displays, since both
         * names share one object.
         */
        @JvmField val RECOMPOSE_SECOND = SWITCH_SERVER_BUTTON
    }
}
