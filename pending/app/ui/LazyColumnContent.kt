/*
 * Works as a function object that takes a scope and gives back Unit. It casts the receiver to h_2,
 * so any other receiver throws ClassCastException. The private primary constructor stores index,
 * and each public overload fixes it to 0 or 1. invoke then chooses a branch by index. Each branch
 * makes three h_2.A calls with the same three content classes (l3_2, q3_2, t3_2), but with its own
 * integer keys and its own variant flag.
 */
package app.ui

import B.f0_2
import t.h_2
import androidx.compose.foundation.lazy.LazyListState

// LazyColumn content: adds three items; index picks the variant and its item keys.
class LazyColumnContent private constructor(
    val index: Int,
    val name: String,
    val count: Int,
    val header: (Any?) -> Any?,
    val id: String,
    val query: f0_2<*>,
    val grid: LazyListState,
    val repository: l3.b_2,
    val favorites: Set<*>,
    val cache: HashMap<*, *>,
    val selected: f0_2<*>,
    val loading: f0_2<*>,
    val onSelect: (Any?) -> Any?,
    val onFilter: (Any?) -> Any?,
    val movieState: f0_2<*>,
    val seriesState: f0_2<*>,
    val hubMap: f0_2<*>,
    val hubLookup: f0_2<*>
) : (Any?) -> Any? {

    /**
     * Sets index 0. Here query comes right after id, and grid comes after query.
     */
    constructor(
        name: String,
        count: Int,
        header: (Any?) -> Any?,
        id: String,
        query: f0_2<*>,
        grid: LazyListState,
        repository: l3.b_2,
        favorites: Set<*>,
        cache: HashMap<*, *>,
        selected: f0_2<*>,
        loading: f0_2<*>,
        onSelect: (Any?) -> Any?,
        onFilter: (Any?) -> Any?,
        movieState: f0_2<*>,
        seriesState: f0_2<*>,
        hubMap: f0_2<*>,
        hubLookup: f0_2<*>
    ) : this(0, name, count, header, id, query, grid, repository, favorites, cache, selected, loading, onSelect, onFilter, movieState, seriesState, hubMap, hubLookup)

    /**
     * Sets index 1. grid follows id, and query moves to after cache, so the parameter type order
     * alone tells the two overloads apart at a call site.
     */
    constructor(
        name: String,
        count: Int,
        header: (Any?) -> Any?,
        id: String,
        grid: LazyListState,
        repository: l3.b_2,
        favorites: Set<*>,
        cache: HashMap<*, *>,
        query: f0_2<*>,
        selected: f0_2<*>,
        loading: f0_2<*>,
        onSelect: (Any?) -> Any?,
        onFilter: (Any?) -> Any?,
        movieState: f0_2<*>,
        seriesState: f0_2<*>,
        hubMap: f0_2<*>,
        hubLookup: f0_2<*>
    ) : this(1, name, count, header, id, query, grid, repository, favorites, cache, selected, loading, onSelect, onFilter, movieState, seriesState, hubMap, hubLookup)

    override fun invoke(receiver: Any?): Any? {
        val scope = receiver as h_2
        when (index) {
            0 -> {
                // The trailing 0 passed to l3_2 and t3_2 matches this branch. Each J.b_2 call gets
                // a fixed integer that differs per call and per branch.
                h_2.A(scope, null, J.b_2(954212490, l3_2(name, count, header, id, 0), true), 3)
                h_2.A(scope, null, J.b_2(-1593134157, q3_2(query, grid, repository, favorites, cache, count, selected, loading), true), 3)
                h_2.A(scope, null, J.b_2(-692066222, t3_2(onSelect, onFilter, name, id, movieState, seriesState, hubMap, hubLookup, 0), true), 3)
                return Unit
            }
            else -> {
                h_2.A(scope, null, J.b_2(885545657, l3_2(name, count, header, id, 1), true), 3)
                // q3_2 takes grid first and query sixth here, the opposite of branch 0. Each
                // variant keeps its own argument order.
                h_2.A(scope, null, J.b_2(1966627120, q3_2(grid, repository, favorites, cache, count, query, selected, loading), true), 3)
                h_2.A(scope, null, J.b_2(1408643057, t3_2(onSelect, onFilter, name, id, movieState, seriesState, hubMap, hubLookup, 1), true), 3)
                return Unit
            }
        }
    }
}
