/*
 * Callback with behaviour chosen by mode: mode 0 looks up an index and returns null, and any other
 * mode places every stored Placeable at the origin of the given placement scope.
 */
package app.ui

import kotlin.jvm.internal.Lambda
import androidx.compose.ui.layout.Placeable

class ListVisitor(
    private val items: ArrayList<Any?>,
    private val mode: Int
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(item: Any?): Any? = when (mode) {
        0 -> {
            // Looks up the index but always yields null.
            items[(item as Number).toInt()]
            null
        }
        1 -> {
            val scope = item as Placeable.PlacementScope
            val size = items.size
            for (i in 0 until size) {
                // placeRelative mirrors the position in right-to-left layouts, while the else
                // branch uses absolute place.
                with(scope) { (items[i] as Placeable).placeRelative(0, 0) }
            }
            Unit
        }
        else -> {
            val scope = item as Placeable.PlacementScope
            val size = items.size
            for (i in 0 until size) {
                with(scope) { (items[i] as Placeable).place(0, 0) }
            }
            Unit
        }
    }
}
