/*
 * Bundles five database and UI operations behind one function, with caseId choosing the branch and
 * the four untyped fields reinterpreted per branch by unchecked casts. Case 0 reads
 * BrowseIndexEntity rows from a connection. Cases 1 and 3 reuse one prepared statement to update
 * rows and count executions in a shared IntRef. Case 2 handles selecting a MenuEntry, and any
 * other caseId executes the statement once per ranking list. A wrong argument or field type shows
 * up as a ClassCastException when the function is invoked, not when it is built.
 */
package app.catalog

import androidx.room.util.getColumnIndexOrThrow
import androidx.compose.runtime.MutableState
import app.ui.CopyBackfiller
import app.ui.MenuEntry
import app.ui.MovieStore
import app.ui.ReleaseLabels
import app.ui.ShelfSpec
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

/** Database reads and batch updates, plus a selection handler; [caseId] picks which one runs. */
class DbTask(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Stores prefix in first, rows in second, labels in third and counter in fourth for case 1, so
     * the field order differs from the parameter order.
     */
    constructor(rows: ArrayList<*>, labels: HashMap<*, *>, prefix: String, counter: kotlin.jvm.internal.Ref.IntRef) :
        this(prefix, rows, labels, counter, 1)

    /**
     * Uses caseId 4, which falls to the else branch: firstKey and secondKey become first and
     * second, spec becomes third and rows becomes fourth.
     */
    constructor(rows: List<*>, spec: ShelfSpec, firstKey: String, secondKey: String) :
        this(firstKey, secondKey, spec, rows, 4)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any = when (caseId) {
        0 -> {
            val db = arg as SQLiteConnection
            val stStream = db.prepare(first as String)
            try {
                // Slots 1 and 2 get the two strings, then the ids in fourth are bound as longs
                // from slot 3; e.g. ids [7, 9] go to slots 3 and 4.
                stStream.bindText(1, second as String)
                stStream.bindText(2, third as String)
                var i = 3
                for (id in fourth as List<*>) {
                    stStream.bindLong(i, (id as Number).toLong())
                    i++
                }
                // Column indices are looked up by name once before stepping, and a missing column
                // throws before any row is read.
                val idCol = getColumnIndexOrThrow(stStream, "id")
                val kindCol = getColumnIndexOrThrow(stStream, "kind")
                val langCol = getColumnIndexOrThrow(stStream, "lang")
                val tmdbIdCol = getColumnIndexOrThrow(stStream, "tmdbId")
                val streamIdCol = getColumnIndexOrThrow(stStream, "streamId")
                val nameCol = getColumnIndexOrThrow(stStream, "name")
                val tmdbTitleCol = getColumnIndexOrThrow(stStream, "tmdbTitle")
                val posterPathCol = getColumnIndexOrThrow(stStream, "posterPath")
                val backdropPathCol = getColumnIndexOrThrow(stStream, "backdropPath")
                val ratingCol = getColumnIndexOrThrow(stStream, "rating")
                val yearCol = getColumnIndexOrThrow(stStream, "year")
                val overviewCol = getColumnIndexOrThrow(stStream, "overview")
                val releaseDateCol = getColumnIndexOrThrow(stStream, "releaseDate")
                val genresCol = getColumnIndexOrThrow(stStream, "genres")
                val qualityCol = getColumnIndexOrThrow(stStream, "quality")
                val brandCol = getColumnIndexOrThrow(stStream, "brand")
                val rows = mutableListOf<BrowseIndexEntity>()
                while (stStream.step()) {
                    rows.add(
                        BrowseIndexEntity(
                            id = stStream.getLong(idCol),
                            kind = stStream.getText(kindCol),
                            lang = stStream.getText(langCol),
                            tmdbId = stStream.getLong(tmdbIdCol),
                            streamId = stStream.getLong(streamIdCol),
                            name = stStream.getText(nameCol),
                            tmdbTitle = if (stStream.isNull(tmdbTitleCol)) null else stStream.getText(tmdbTitleCol),
                            posterPath = if (stStream.isNull(posterPathCol)) null else stStream.getText(posterPathCol),
                            backdropPath = if (stStream.isNull(backdropPathCol)) null else stStream.getText(backdropPathCol),
                            rating = if (stStream.isNull(ratingCol)) null else stStream.getDouble(ratingCol),
                            year = if (stStream.isNull(yearCol)) null else stStream.getLong(yearCol).toInt(),
                            overview = if (stStream.isNull(overviewCol)) null else stStream.getText(overviewCol),
                            releaseDate = if (stStream.isNull(releaseDateCol)) null else stStream.getText(releaseDateCol),
                            genres = if (stStream.isNull(genresCol)) null else stStream.getText(genresCol),
                            quality = stStream.getLong(qualityCol).toInt(),
                            brand = if (stStream.isNull(brandCol)) null else stStream.getText(brandCol),
                        ),
                    )
                }
                rows
            } finally {
                stStream.close()
            }
        }
        1 -> {
            // arg is a statement already prepared by the caller; this branch never closes it and
            // only resets it for each item.
            val db = arg as SQLiteStatement
            for (item in second as ArrayList<*>) {
                val group = item as Triple<*, *, *>
                val streamId = (group.first as Number).toLong()
                val name = group.second as String
                val tag = group.third as String
                // The lookup key joins prefix and tag with a colon, e.g. prefix "a" and tag "b"
                // give "a:b"; a missing key passes null to parseReleaseInfo.
                val key = (first as String) + ":" + tag
                val raw = ReleaseLabels.parseReleaseInfo(name, (third as HashMap<String, String?>)[key])
                val flags = raw.flags
                val note = raw.catword
                val brand = raw.brand
                val variant = raw.variant
                // Nothing parsed: leave the row untouched.
                if (variant == null && brand == null && note == null && flags == 0) {
                    continue
                }
                // Reset and clearBindings run before each execution so that no value bound for the
                // previous item remains.
                db.reset()
                db.clearBindings()
                // Slots 1 to 3 take variant, brand and note, with SQL NULL bound when a value is
                // absent; slot 4 takes flags and slot 5 the stream id.
                if (variant == null) db.bindNull(1) else db.bindText(1, variant)
                if (brand == null) db.bindNull(2) else db.bindText(2, brand)
                if (note == null) db.bindNull(3) else db.bindText(3, note)
                db.bindLong(4, flags.toLong())
                db.bindLong(5, streamId)
                // The IntRef in fourth grows once per executed statement, so skipped items are not
                // counted and the caller reads the total through the shared reference.
                db.step()
                (fourth as kotlin.jvm.internal.Ref.IntRef).element++
            }
            Unit
        }
        2 -> {
            val target = arg as MenuEntry
            val state = fourth as MutableState<MenuEntry>
            // Reselecting the current entry while first is empty calls the no-argument callback in
            // second. Any other selection stores the entry in the state first and then passes it
            // to the callback in third.
            if (target == state.value && (first as List<*>).isEmpty()) {
                (second as () -> Any?).invoke()
            } else {
                state.value = target
                (third as (Any?) -> Any?).invoke(target)
            }
            Unit
        }
        3 -> {
            val db = arg as SQLiteStatement
            for (item in first as ArrayList<*>) {
                val group = item as Triple<*, *, *>
                val streamId = (group.first as Number).toLong()
                val name = group.second as String
                val stored = (group.third as Number).toInt()
                // Two lookups: streamId to a key through third, then that key to the value passed
                // to rankTitle.
                val key = (third as HashMap<Long, Any?>)[streamId]
                val resolution = MovieStore.rankTitle(name, (second as HashMap<Any?, String?>)[key])
                // Only a changed rank is written, so the counter counts updates, not items; e.g. a
                // stored 2 and a computed 2 skip the item.
                if (resolution != stored) {
                    db.reset()
                    db.clearBindings()
                    db.bindLong(1, resolution.toLong())
                    db.bindLong(2, streamId)
                    db.step()
                    (fourth as kotlin.jvm.internal.Ref.IntRef).element++
                }
            }
            Unit
        }
        else -> {
            // Each list in fourth causes one execution, and its zero-based position becomes the
            // row value; e.g. two lists give executions with row 0 and row 1.
            val db = arg as SQLiteStatement
            (fourth as List<*>).forEachIndexed { row, value ->
                val rankings = value as List<*>
                db.reset()
                db.clearBindings()
                // The fixed values spec.key, first, second and row come first and that list's
                // rankings follow, all passed in this order to CopyBackfiller.bindAll.
                val args = listOf((third as ShelfSpec).key, first as String, second as String, row)
                CopyBackfiller.bindAll(db, args + rankings)
                db.step()
            }
            Unit
        }
    }
}
