/*
 * Dispatches on routeId to run one fixed SQL statement, binding text as the first parameter and
 * type as the second. It returns a per-route result such as a change count, an entity, a list or
 * Unit. Most routes cast scope to SqlConnection, prepare the statement, and close it in a finally
 * block so it is released even when binding or stepping throws. Route 11 instead receives a
 * statement prepared elsewhere, and any other routeId compares a field of a UiVersion. A scope of
 * the wrong type fails with a ClassCastException at the cast.
 */
package app.catalog

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import app.query.fieldValue
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dbutil.columnIndex
import app.dbutil.totalChanges
import app.functions.OneArgFunction
import app.sqlite.SqlConnection
import app.sqlite.SqlStatement

/** Runs one of several two-argument catalog statements, chosen by [routeId]. */
class DbStatement(
    val text: String,
    val routeId: Int,
    val type: String
) : OneArgFunction {

    /**
     * Each branch is an expression, so its last value is what invoke returns.
     */
    override fun invoke(scope: Any?): Any? = when (routeId) {
        0 -> {
            val conn = scope as SqlConnection
            // Fills in audioLang only for series whose audioLang is NULL or 'IN' and whose
            // uppercased category name contains type; for example, text "de" with type "GER" sets
            // "de" on untagged series in any series category whose name contains GER.
            val statement = conn.prepare("UPDATE series SET audioLang = ? WHERE (audioLang IS NULL OR audioLang = 'IN')\n              AND categoryId IN (SELECT categoryId FROM categories WHERE type='series' AND UPPER(rawName) LIKE '%' || ? || '%')")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                statement.step()
                // The branch result is whatever totalChanges() reports on the connection after the
                // single step, read before the statement is closed.
                conn.totalChanges()
            } finally { statement.close() }
        }
        1 -> {
            val conn = scope as SqlConnection
            val statement = conn.prepare("DELETE FROM hero_shelf WHERE kind = ? AND lang = ?")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                statement.step()
            } finally { statement.close() }
            // Unit is returned after the try, so the delete reports no row count.
            Unit
        }
        2 -> {
            val conn = scope as SqlConnection
            // Renames one audioLang value to another across all series, with text as the new value
            // and type as the old; rows with a NULL audioLang never match the equality.
            val statement = conn.prepare("UPDATE series SET audioLang = ? WHERE audioLang = ?")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                statement.step()
                conn.totalChanges()
            } finally { statement.close() }
        }
        3 -> {
            val conn = scope as SqlConnection
            // Same fill-in as route 0, but for movies in 'vod' categories.
            val statement = conn.prepare("UPDATE movies SET audioLang = ? WHERE (audioLang IS NULL OR audioLang = 'IN')\n              AND categoryId IN (SELECT categoryId FROM categories WHERE type='vod' AND UPPER(rawName) LIKE '%' || ? || '%')")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                statement.step()
                conn.totalChanges()
            } finally { statement.close() }
        }
        4 -> {
            val conn = scope as SqlConnection
            val statement = conn.prepare("SELECT * FROM watch_history WHERE itemKey = ? AND kind = ? LIMIT 1")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                // Column indexes are looked up by name before stepping, so the mapping does not
                // depend on the column order that SELECT * produces.
                val itemKeyIndex = statement.columnIndex("itemKey")
                val kindIndex = statement.columnIndex("kind")
                val seriesIdIndex = statement.columnIndex("seriesId")
                val positionMsIndex = statement.columnIndex("positionMs")
                val durationMsIndex = statement.columnIndex("durationMs")
                val finishedIndex = statement.columnIndex("finished")
                val watchedAtIndex = statement.columnIndex("watchedAt")
                // Only the first row is mapped because of LIMIT 1, and no match gives null;
                // seriesId stays null when the column is NULL, and finished is true for any
                // nonzero stored value.
                if (statement.step()) {
                    WatchHistoryEntity(
                        itemKey = statement.getText(itemKeyIndex),
                        kind = statement.getText(kindIndex),
                        seriesId = if (statement.isNull(seriesIdIndex)) null else statement.getLong(seriesIdIndex),
                        positionMs = statement.getLong(positionMsIndex),
                        durationMs = statement.getLong(durationMsIndex),
                        finished = statement.getLong(finishedIndex).toInt() != 0,
                        watchedAt = statement.getLong(watchedAtIndex),
                    )
                } else null
            } finally { statement.close() }
        }
        5 -> {
            val conn = scope as SqlConnection
            // Movie counterpart of route 2, replacing audioLang type with text on every movie row.
            val statement = conn.prepare("UPDATE movies SET audioLang = ? WHERE audioLang = ?")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                statement.step()
                conn.totalChanges()
            } finally { statement.close() }
        }
        6 -> {
            val conn = scope as SqlConnection
            val statement = conn.prepare("SELECT COUNT(*) FROM list_entries WHERE kind = ? AND list = ?")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                // COUNT(*) yields one row, so the 0 fallback only covers a step that returns
                // false.
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally { statement.close() }
        }
        7 -> {
            val conn = scope as SqlConnection
            // Collects every list name holding this itemKey and kind; the result is an empty list
            // when nothing matches, and duplicates are kept as stored.
            val statement = conn.prepare("SELECT list FROM list_entries WHERE itemKey = ? AND kind = ?")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                buildList {
                    while (statement.step()) {
                        add(statement.getText(0))
                    }
                }
            } finally { statement.close() }
        }
        8 -> {
            val conn = scope as SqlConnection
            // Counts distinct tmdbId values, so several rows for the same title count once, and
            // NULL tmdbId values are not counted.
            val statement = conn.prepare("SELECT COUNT(DISTINCT tmdbId) FROM browse_index WHERE kind = ? AND brand = ?")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                if (statement.step()) statement.getLong(0).toInt() else 0
            } finally { statement.close() }
        }
        9 -> {
            val conn = scope as SqlConnection
            // Rows come out sorted case-insensitively by name, and a NULL name becomes a null
            // label.
            val statement = conn.prepare("SELECT name AS label, n FROM people WHERE kind = ? AND lang = ?\n           ORDER BY name COLLATE NOCASE ASC")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                buildList {
                    while (statement.step()) {
                        add(
                            ShelfCount(
                                label = if (statement.isNull(0)) null else statement.getText(0),
                                n = statement.getLong(1).toInt(),
                            )
                        )
                    }
                }
            } finally { statement.close() }
        }
        10 -> {
            val conn = scope as SqlConnection
            // text goes straight into LIKE, so the caller supplies any % wildcards. A channel's
            // own country takes precedence over its category's through COALESCE. Names containing
            // HD sort first, then shorter names.
            val statement = conn.prepare("SELECT lc.streamId, lc.name, lc.logo FROM live_channels lc\n           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE lc.name LIKE ? AND COALESCE(lc.country, c.country) = ? AND c.langTag != 'XXX'\n           ORDER BY CASE WHEN lc.name LIKE '%HD%' THEN 0 ELSE 1 END, LENGTH(lc.name) LIMIT ?")
            try {
                statement.bindText(1, text)
                statement.bindText(2, type)
                // Caps the result at 14 channels.
                statement.bindLong(3, 14)
                buildList {
                    while (statement.step()) {
                        add(UiChannel(
                            streamId = statement.getLong(0),
                            name = statement.getText(1),
                            logo = if (statement.isNull(2)) null else statement.getText(2),
                        ))
                    }
                }
            } finally { statement.close() }
        }
        11 -> {
            // Here scope is a statement prepared elsewhere; it is bound and stepped once but not
            // closed, so the caller keeps ownership of it and returns whatever step() gives.
            val statement = scope as SqlStatement
            statement.bindText(1, text)
            statement.bindText(2, type)
            statement.step()
        }
        else -> {
            // Reached for any routeId outside 0 to 11, including negatives; returns true when
            // fieldValue for text on this UiVersion is not equal to type.
            val conn = scope as UiVersion
            fieldValue(conn, text) != type
        }
    }
}
