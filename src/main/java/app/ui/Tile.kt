/*
 * Holds one tile's label, its optional sub text and its click action.
 */
package app.ui

data class Tile(
    val label: String,
    val sub: String?,
    @JvmField val onClick: () -> Unit
)
