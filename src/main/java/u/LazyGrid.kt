// Joins the minified names of package u to androidx.compose.foundation.lazy.grid.
package u

import androidx.compose.foundation.lazy.grid.LazyGridScope

/** GridCells.Fixed under the name that the Java classes construct: [count] columns. */
class c_2(private val count: Int) : androidx.compose.foundation.lazy.grid.GridCells by androidx.compose.foundation.lazy.grid.GridCells.Fixed(count) {
    override fun equals(other: Any?) = other is c_2 && other.count == count
    override fun hashCode() = count
}
