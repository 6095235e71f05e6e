/*
 * Pairs a glyph and a label with the menu entry it targets.
 */
package app.ui

data class RailItem(
    val glyph: String,
    val label: String,
    val target: MenuEntry,
)
