package app.ui

/**
 * A tile with a label, an optional caption under it, and what clicking it does.
 */
data class WTile(val label: String, val sub: String?, @JvmField val onClick: () -> Unit)
