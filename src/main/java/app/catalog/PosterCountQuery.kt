/*
 * Serves as one callback with two unrelated jobs picked by mode: counting distinct TMDB movies for
 * a lens and optional filters on an androidx SQLiteConnection, or registering list rows in a
 * LazyListScope through LazyItemRenderer2. Each constructor fixes mode and stores its arguments in
 * the shared fields, and invoke casts those fields back to the types that mode stored, so a field
 * only has meaning together with its mode.
 */
package app.catalog

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.ui.ChoiceOption
import app.ui.LazyItemRenderer2
import java.io.Serializable
import androidx.sqlite.SQLiteConnection

// Mode 0 counts poster-backed movies of a lens; mode 1 fills a LazyColumn with the given items.
class PosterCountQuery : Function1<Any, Any> {
    val mode: Int
    /**
     * Typed Serializable so it can hold either the lens String or the item ArrayList, since both
     * implement that interface.
     */
    val lens: Serializable
    val genre: Any?
    val fromYear: Any?
    val toYear: Any?
    val requireReleaseDate: Int

    constructor(lens: String, genre: String?, fromYear: Int?, toYear: Int?, requireReleaseDate: Int) {
        this.mode = 0
        this.lens = lens; this.genre = genre; this.fromYear = fromYear; this.toYear = toYear; this.requireReleaseDate = requireReleaseDate
    }

    /**
     * Mode 1 reuses the mode 0 fields: lens holds the items, requireReleaseDate the index, genre
     * the anchor, and fromYear and toYear the two states.
     */
    internal constructor(items: ArrayList<*>, index: Int, anchor: FocusRequester, first: MutableState<*>, second: MutableState<*>) {
        this.mode = 1
        this.lens = items; this.requireReleaseDate = index; this.genre = anchor; this.fromYear = first; this.toYear = second
    }

    override fun invoke(input: Any): Any {
        return when (mode) {
            0 -> {
                val conn = input as SQLiteConnection
                // Placeholders: 1 is lens; 2 and 3 are genre, where NULL skips the filter and a
                // value matches as a substring, so "Drama" matches any genres text containing it;
                // 4 to 6 are the year range, switched on by fromYear, with fromYear and toYear as
                // the bounds; 7 turns the release-date rule off when 0. COUNT(DISTINCT d.tmdbId)
                // counts several streams matched to one TMDB entry only once.
                val statement = conn.prepare("""SELECT COUNT(DISTINCT d.tmdbId) FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId
             AND mv.lens = ?
           JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie' AND m.confidence = 'HIGH'
           JOIN tmdb_details d ON d.tmdbId = m.tmdbId AND d.kind = 'movie'
           WHERE d.posterPath IS NOT NULL AND d.posterPath != ''
             AND (? IS NULL OR d.genres LIKE '%' || ? || '%')
             AND (? IS NULL OR d.year BETWEEN ? AND ?)
             AND (? = 0 OR d.releaseDate IS NOT NULL)""")
                try {
                    statement.bindText(1, this.lens as String)
                    val g = this.genre as String?
                    if (g == null) statement.bindNull(2) else statement.bindText(2, g)
                    if (g == null) statement.bindNull(3) else statement.bindText(3, g)
                    val f = fromYear as Int?
                    if (f == null) statement.bindNull(4) else statement.bindLong(4, f.toLong())
                    if (f == null) statement.bindNull(5) else statement.bindLong(5, f.toLong())
                    val t = toYear as Int?
                    if (t == null) statement.bindNull(6) else statement.bindLong(6, t.toLong())
                    statement.bindLong(7, requireReleaseDate.toLong())
                    // Reads column 0 of the single result row and narrows the Long count to Int; 0
                    // is used if step yields no row.
                    val r = if (statement.step()) statement.getLong(0).toInt() else 0
                    r
                } finally {
                    statement.close()
                }
            }
            else -> {
                val scope = input as LazyListScope
                // The cast does not check element types, so the list must hold ChoiceOption items
                // for the renderer.
                val items = lens as ArrayList<ChoiceOption>
                val size = items.size
                val first = fromYear as MutableState<*>
                val second = toYear as MutableState<*>
                val index = requireReleaseDate
                val anchor = genre as FocusRequester
                val renderer = LazyItemRenderer2(items, index, anchor, first, second)
                // Registers size items; for each index the item lambda passes its item scope and
                // that index to the one shared renderer.
                scope.items(size) { renderer.renderItem(this, it) }
                Unit
            }
        }
    }
}
