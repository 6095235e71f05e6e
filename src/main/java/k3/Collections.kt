// Joins the minified names of package k3 to the Kotlin collections and to Room's insert adapter and execSQL.
package k3

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.sqlite.execSQL
import z2.c_2

object G_2 {
    fun n(connection: SQLiteConnection, sql: String) = connection.execSQL(sql)
}

/** Room's insert adapter: [q] is the INSERT statement, [g] binds an entity to it. */
abstract class E_2 : EntityInsertAdapter<Any>() {
    abstract fun q(): String
    abstract fun g(statement: c_2, entity: Any)
    final override fun createQuery() = q()
    public final override fun bind(statement: SQLiteStatement, entity: Any) = g(c_2(statement), entity)
}

object A_2 {
    fun <K, V> t(vararg pairs: Pair<K, V>) = mapOf(*pairs)
    fun <K, V> z(pairs: Iterable<Pair<K, V>>) = pairs.toMap()

    /**
     * LazyVerticalGrid of [columns] over [state] with [content], called with the caller's composer; an argument whose
     * bit is set in [defaults] (bit 1 the modifier, 4 the content padding, 16 reverseLayout, 32 and 64 the
     * arrangements, 128 the fling behavior, 256 userScrollEnabled) keeps the grid's default.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun c(
        columns: androidx.compose.foundation.lazy.grid.GridCells, modifier: androidx.compose.ui.Modifier?,
        state: androidx.compose.foundation.lazy.grid.LazyGridState, contentPadding: androidx.compose.foundation.layout.PaddingValues?,
        reverseLayout: Boolean, verticalArrangement: androidx.compose.foundation.layout.Arrangement.Vertical?,
        horizontalArrangement: androidx.compose.foundation.layout.Arrangement.Horizontal?,
        flingBehavior: androidx.compose.foundation.gestures.FlingBehavior?, userScrollEnabled: Boolean,
        content: (androidx.compose.foundation.lazy.grid.LazyGridScope) -> Unit,
        composer: androidx.compose.runtime.Composer, changed: Int, defaults: Int,
    ) {
        val grid: @androidx.compose.runtime.Composable () -> Unit = {
            val reverse = if (defaults and 16 != 0) false else reverseLayout
            androidx.compose.foundation.lazy.grid.LazyVerticalGrid(
                columns = columns,
                modifier = if (defaults and 2 != 0 || modifier == null) androidx.compose.ui.Modifier else modifier,
                state = state,
                contentPadding = if (defaults and 4 != 0 || contentPadding == null) androidx.compose.foundation.layout.PaddingValues(androidx.compose.ui.unit.Dp(0f)) else contentPadding,
                reverseLayout = reverse,
                verticalArrangement = if (defaults and 32 != 0 || verticalArrangement == null) {
                    if (reverse) androidx.compose.foundation.layout.Arrangement.Bottom else androidx.compose.foundation.layout.Arrangement.Top
                } else verticalArrangement,
                horizontalArrangement = if (defaults and 64 != 0 || horizontalArrangement == null) androidx.compose.foundation.layout.Arrangement.Start else horizontalArrangement,
                flingBehavior = if (defaults and 128 != 0 || flingBehavior == null) androidx.compose.foundation.gestures.ScrollableDefaults.flingBehavior() else flingBehavior,
                userScrollEnabled = if (defaults and 256 != 0) true else userScrollEnabled,
            ) { content(this) }
        }
        (grid as (androidx.compose.runtime.Composer, Int) -> Unit)(composer, 0)
    }
}

object D_2 {
    fun <T> N(items: Array<out T>) = items.toSet()
}

object m_2 {
    fun <T> X(items: List<T>) = items.lastOrNull()
    fun <T> R(items: List<T>) = items.firstOrNull()
    fun <T> b0(items: Iterable<T>, comparator: Comparator<in T>) = items.sortedWith(comparator)
    fun <T> N(items: Iterable<T>) = items.distinct()
    fun <T> i0(items: Collection<T>) = items.toMutableList()
    /** joinToString; the nulls stand for the defaults of prefix, postfix and transform (the mask says which). */
    @JvmStatic fun <T> V(items: Iterable<T>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?, transform: ((T) -> CharSequence)?, @Suppress("UNUSED_PARAMETER") mask: Int) =
        items.joinToString(separator, prefix ?: "", postfix ?: "", transform = transform)
}

object n_2 {
    @JvmStatic fun <T> s(item: T) = listOf(item)
    /** createListBuilder: a list to fill in place, then [i] (build) makes it read-only. */
    @JvmStatic fun <E> n() = l3.b_2<E>()
    @JvmStatic fun <E> i(builder: l3.b_2<E>): List<E> = builder.toList()
    /** compareBy over the selectors, each a (T) -> Comparable<*>? at run time. */
    @Suppress("UNCHECKED_CAST")
    fun <T> k(vararg selectors: (T) -> Any?): Comparator<T> = compareBy(*(selectors as Array<(T) -> Comparable<*>?>))
}

object o_2 {
    @JvmStatic fun <T> z(items: Array<out T>) = items.asList()
    /** listOf with the eight elements that Java passes one by one. */
    @JvmStatic fun <T> z(a: T, b: T, c: T, d: T, e: T, f: T, g: T, h: T) = listOf(a, b, c, d, e, f, g, h)
    /** throwIndexOverflow: an index past Int.MAX_VALUE. */
    @JvmStatic fun F(): Nothing = throw ArithmeticException("Index overflow has happened.")
}

object p_2 {
    /** collectionSizeOrDefault: the size of a collection, else [default]. */
    @JvmStatic fun G(items: Iterable<*>, default: Int): Int = if (items is Collection<*>) items.size else default
}

object x_2 {
    val i: Set<Nothing> get() = emptySet()
}
