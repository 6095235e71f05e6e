/*
 * Turns raw UI callback values into typed actions for forward, with the fixed kind chosen at
 * construction deciding how. Long ids are wrapped in PlayerId, SeriesDetail or MovieDetail, and
 * strings in SearchTarget or Hub. GridCell, LanguageChooser and SeriesHub values pass through
 * after a cast, and kinds 1 to 3 return an object instead of Unit.
 */
package app.ui

import androidx.compose.ui.focus.FocusState

/** Turns the callbacks of several screens, picked by [kind], into actions for [forward]. */
class ActionMapper(
    private val kind: Int,
    private val forward: (Any?) -> Any?
) : (Any?) -> Any? {
    /**
     * Casts are not checked against kind, so a null or wrongly typed action makes the cast throw
     * before forward is called.
     */
    override fun invoke(action: Any?): Any? {
        return when (kind) {
            // Only the boolean focus flag is forwarded, not the FocusState itself.
            0 -> {
                forward((action as FocusState).isFocused)
                Unit
            }
            // DisposableEffect bodies: the returned result runs on dispose
            1 -> {
                forward(true)
                // Entry sends true at once, and the returned FalseCallbackAction is built from
                // kind 5 and the same forward.
                FalseCallbackAction(5, forward)
            }
            2 -> {
                forward(true)
                FalseCallbackAction(6, forward)
            }
            // Unlike kinds 1 and 2, nothing is forwarded on entry; only the kind 8 object is
            // returned.
            3 -> FalseCallbackAction(8, forward)
            4 -> {
                // Several kinds share one mapping; for example kinds 4 and 12 both turn an id of
                // 42 into PlayerId(42).
                forward(PlayerId(action as Long))
                Unit
            }
            5 -> {
                forward(SeriesDetail(action as Long))
                Unit
            }
            6 -> {
                forward(SearchTarget(action as String))
                Unit
            }
            7 -> {
                forward(action as GridCell)
                Unit
            }
            8 -> {
                forward(action as LanguageChooser)
                Unit
            }
            9 -> {
                forward(MovieDetail(action as Long))
                Unit
            }
            10 -> {
                forward(SeriesDetail(action as Long))
                Unit
            }
            11 -> {
                forward(action as GridCell)
                Unit
            }
            12 -> {
                forward(PlayerId(action as Long))
                Unit
            }
            13 -> {
                forward(MovieDetail(action as Long))
                Unit
            }
            14 -> {
                forward(MovieDetail(action as Long))
                Unit
            }
            15 -> {
                forward(action as GridCell)
                Unit
            }
            16 -> {
                forward(action as LanguageChooser)
                Unit
            }
            17 -> {
                forward(action as SeriesHub)
                Unit
            }
            18 -> {
                forward(action as GridCell)
                Unit
            }
            19 -> {
                forward(action as SeriesHub)
                Unit
            }
            20 -> {
                forward(SeriesDetail(action as Long))
                Unit
            }
            21 -> {
                val id = action as Long
                // The id is logged before forwarding, so the log line is written even if forward
                // throws.
                AppLogger.log("openMovie $id")
                forward(MovieDetail(id))
                Unit
            }
            22 -> {
                forward(action as GridCell)
                Unit
            }
            23 -> {
                forward(action as LanguageChooser)
                Unit
            }
            24 -> {
                forward(action as SeriesHub)
                Unit
            }
            25 -> {
                forward(SeriesDetail(action as Long))
                Unit
            }
            26 -> {
                val title = action as String
                // A non-String action fails the cast above, so nothing is logged and nothing is
                // forwarded.
                AppLogger.log("openHub ".plus(title))
                forward(Hub(title))
                Unit
            }
            27 -> {
                forward(MovieDetail(action as Long))
                Unit
            }
            28 -> {
                forward(SeriesDetail(action as Long))
                Unit
            }
            else -> {
                // Any kind not listed above, including negative numbers or numbers above 28,
                // treats the action as a GridCell.
                forward(action as GridCell)
                Unit
            }
        }
    }
}
