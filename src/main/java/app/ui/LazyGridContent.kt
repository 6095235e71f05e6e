/*
 * Casts the receiver to LazyGridScope and calls its B method with four arguments: the movie list's
 * size, a B.g_2 value over the list, an IndexAccessor(3) on it, and a J.b_2 value wrapping a
 * ProviderRowComposable that carries the other fields.
 */
package app.ui

import android.content.Context
import B.f0_2
import androidx.compose.foundation.lazy.grid.LazyGridScope

class LazyGridContent(
    val movies: f0_2<*>,
    val favorites: Set<*>,
    val context: Context,
    val cache: HashMap<*, *>,
    val providerCounts: f0_2<*>,
    val channelCounts: f0_2<*>,
    val movieRoute: f0_2<*>,
    val showRoute: f0_2<*>
) : (Any?) -> Any? {

    override fun invoke(receiver: Any?): Any? {
        val grid = receiver as LazyGridScope
        // movies.value is read once per call and must hold a List, or the cast throws.
        val list = movies.value as List<*>
        grid.B(
            list.size,
            B.g_2(F3.u_2(11), 12, list),
            IndexAccessor(3, list),
            J.b_2(1229287273, ProviderRowComposable(list, favorites, context, cache, providerCounts, channelCounts, movieRoute, showRoute), true)
        )
        return Unit
    }
}
