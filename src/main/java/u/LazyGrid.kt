// Joins the minified names of package u to androidx.compose.foundation.lazy.grid.
package u

import androidx.compose.foundation.lazy.grid.LazyGridScope

typealias k_2 = LazyGridScope
typealias y_2 = androidx.compose.foundation.lazy.grid.LazyGridState
typealias r_2 = androidx.compose.foundation.lazy.grid.LazyGridItemInfo

/** GridCells.Fixed under the name that the Java classes construct: [count] columns. */
class c_2(private val count: Int) : androidx.compose.foundation.lazy.grid.GridCells by androidx.compose.foundation.lazy.grid.GridCells.Fixed(count) {
    override fun equals(other: Any?) = other is c_2 && other.count == count
    override fun hashCode() = count
}
