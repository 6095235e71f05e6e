/*
 * Adapts a two-argument callback to one argument, choosing the first argument and how value is
 * converted by kind.
 */
package app.ui

import app.catalog.UiChannel
import androidx.compose.ui.focus.FocusState

class ChannelCallback(
    private val callback: (Any?, Any?) -> Any?,
    private val kind: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (kind) {
            // Focus kinds pass a negative code and a() of the FocusState; kinds 0 to 3 and 14 to
            // 16, plus every other kind through else, give -1, -2, -3, -4 in that cycle, so kind
            // 14 acts exactly like kind 0.
            0 -> callback(-1, (value as FocusState).a())
            1 -> callback(-2, (value as FocusState).a())
            2 -> callback(-3, (value as FocusState).a())
            3 -> callback(-4, (value as FocusState).a())
            // Kinds 4 to 13 cast value to UiChannel and pair it with a fixed tag string; a
            // non-channel value throws ClassCastException.
            4 -> callback(value as UiChannel, "faith")
            5 -> callback(value as UiChannel, "mus")
            6 -> callback(value as UiChannel, "favs")
            7 -> callback(value as UiChannel, "prem")
            8 -> callback(value as UiChannel, "row")
            9 -> callback(value as UiChannel, "sport")
            10 -> callback(value as UiChannel, "kids")
            11 -> callback(value as UiChannel, "news")
            12 -> callback(value as UiChannel, "cine")
            13 -> callback(value as UiChannel, "esp")
            14 -> callback(-1, (value as FocusState).a())
            15 -> callback(-2, (value as FocusState).a())
            16 -> callback(-3, (value as FocusState).a())
            else -> callback(-4, (value as FocusState).a())
        }
    }
}
