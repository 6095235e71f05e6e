/*
 * Holds a tile's label, optional sub text and click action.
 */
package app.ui

data class Tile3(
    val label: String,
    val sub: String?,
    @JvmField val onClick: () -> Unit
) {
    override fun toString(): String = "Tile(label=$label, sub=$sub, onClick=$onClick)"
}
