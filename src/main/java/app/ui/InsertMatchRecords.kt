/*
 * Writes a batch of match rows into the match_records table through one prepared statement,
 * inserting new rows or replacing any that clash on a table constraint. The secondary constructor
 * casts each list item to a row and fails on any other type; an empty list writes nothing.
 */
package app.ui

import androidx.room.Transactor
import kotlin.coroutines.Continuation

/** Insert or replace a batch of match records. */
class InsertMatchRecords(
    private val matches: List<MatchRecordRow>,
) : suspend (Transactor) -> Unit {
    /** The form that ImmediateCollector builds: its items are the rows. */
    constructor(matches: List<Any?>, completion: Continuation<*>?) : this(matches.map { it as MatchRecordRow })

    override suspend operator fun invoke(db: Transactor) {
        db.usePrepared(
            "INSERT OR REPLACE INTO match_records\n                           (nameKey, kind, cleanedTitle, extractedYear, tmdbId, tmdbTitle, tmdbYear, score, confidence)\n                           VALUES (?,?,?,?,?,?,?,?,?)",
        ) { statement ->
            matches.forEach { m ->
                statement.bindText(1, m.nameKey)
                statement.bindText(2, m.kind)
                statement.bindText(3, m.cleanedTitle)
                val extractedYear = m.extractedYear
                // A missing year is stored as SQL NULL rather than as a number.
                if (extractedYear != null) statement.bindLong(4, extractedYear.toLong()) else statement.bindNull(4)
                statement.bindLong(5, m.tmdbId.toLong())
                statement.bindText(6, m.tmdbTitle)
                statement.bindText(7, m.tmdbYear)
                statement.bindDouble(8, m.score)
                statement.bindText(9, m.confidence)
                // Each row runs the insert on its own step, so every row in the list gets written.
                statement.step()
                // Resetting lets the same compiled statement be rebound for the next row; all nine
                // slots are rebound on each pass.
                statement.reset()
            }
        }
    }
}
