package app.ui

/**
 * A tile with a label, an optional caption under it, and what clicking it does.
 */
data class WTile(val label: String, val sub: String?, @JvmField val onClick: () -> Unit)

/** The same tile under the name the focus and card lambdas use. */
typealias WidgetTile = WTile
