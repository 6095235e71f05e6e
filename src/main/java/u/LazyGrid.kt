// Joins the minified names of package u to androidx.compose.foundation.lazy.grid.
package u

typealias y_2 = androidx.compose.foundation.lazy.grid.LazyGridState
