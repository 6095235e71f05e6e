/*
 * Runs one of four catalog queries chosen by variant, or for any other variant records a focus
 * index without touching a database. Variants 1 and 2 list movies or series matched with HIGH or
 * MEDIUM confidence whose tmdb_details entry has neither overview nor release date. Variant 3
 * lists favorite live channels, and 0 counts live channels per country. Query branches close their
 * statement in finally and return an ArrayList; the focus branch returns Unit.
 */
package app.catalog

import androidx.compose.ui.focus.FocusState
import androidx.sqlite.SQLiteConnection
import app.state.CachedLazy
import z2.a_2

/**
 * limit is the row cap in variants 1 to 3, the only value passed in variant 0, and the stored
 * index in the focus branch.
 */
class CatalogQuery2(
    val limit: Int,
    val variant: Int,
) : (Any?) -> Any? {

    override fun invoke(connection: Any?): Any? = when (variant) {
        1 -> {
            // A movie joins when a record's nameKey equals either its name or its nameKey. With no
            // GROUP BY, a movie matching two records appears twice. A tmdb_details row with both
            // overview and releaseDate NULL still leaves the title pending.
            val stmt = (connection as a_2).X(
                "SELECT m.streamId AS id, m.name AS name, m.audioLang AS audioLang, m.subLang AS subLang,\n                  m.quality AS quality, r.tmdbId AS tmdbId, r.cleanedTitle AS cleanedTitle, r.extractedYear AS extractedYear\n" +
                "           FROM movies m JOIN match_records r ON (r.nameKey = m.name OR r.nameKey = m.nameKey) AND r.kind = 'movie'\n" +
                "           WHERE r.confidence IN ('HIGH','MEDIUM') AND r.tmdbId IS NOT NULL\n" +
                "             AND NOT EXISTS (SELECT 1 FROM tmdb_details d WHERE d.tmdbId = r.tmdbId AND d.kind = 'movie'\n" +
                "                             AND (d.overview IS NOT NULL OR d.releaseDate IS NOT NULL))\n" +
                "           LIMIT ?",
            )
            try {
                stmt.g(limit.toLong(), 1)
                ArrayList<PendingDress>().apply {
                    while (stmt.J()) add(PendingDress(
                        id = stmt.q(0),
                        name = stmt.o(1),
                        audioLang = if (stmt.C(2)) null else stmt.o(2),
                        subLang = if (stmt.C(3)) null else stmt.o(3),
                        quality = stmt.q(4).toInt(),
                        tmdbId = stmt.q(5),
                        cleanedTitle = stmt.o(6),
                        extractedYear = if (stmt.C(7)) null else stmt.q(7).toInt(),
                    ))
                }
            } finally {
                stmt.close()
            }
        }
        2 -> {
            // match_records uses kind 'series' while tmdb_details uses 'tv', and quality is the
            // constant 1.
            val stmt = (connection as a_2).X(
                "SELECT s.seriesId AS id, s.name AS name, s.audioLang AS audioLang, s.subLang AS subLang,\n                  1 AS quality, r.tmdbId AS tmdbId, r.cleanedTitle AS cleanedTitle, r.extractedYear AS extractedYear\n" +
                "           FROM series s JOIN match_records r ON (r.nameKey = s.name OR r.nameKey = s.nameKey) AND r.kind = 'series'\n" +
                "           WHERE r.confidence IN ('HIGH','MEDIUM') AND r.tmdbId IS NOT NULL\n" +
                "             AND NOT EXISTS (SELECT 1 FROM tmdb_details d WHERE d.tmdbId = r.tmdbId AND d.kind = 'tv'\n" +
                "                             AND (d.overview IS NOT NULL OR d.releaseDate IS NOT NULL))\n" +
                "           LIMIT ?",
            )
            try {
                stmt.g(limit.toLong(), 1)
                ArrayList<PendingDress>().apply {
                    while (stmt.J()) add(PendingDress(
                        id = stmt.q(0),
                        name = stmt.o(1),
                        audioLang = if (stmt.C(2)) null else stmt.o(2),
                        subLang = if (stmt.C(3)) null else stmt.o(3),
                        quality = stmt.q(4).toInt(),
                        tmdbId = stmt.q(5),
                        cleanedTitle = stmt.o(6),
                        extractedYear = if (stmt.C(7)) null else stmt.q(7).toInt(),
                    ))
                }
            } finally {
                stmt.close()
            }
        }
        3 -> {
            val limit = limit
            val offset = 0
            // itemKey is text, so it is cast to INTEGER to meet streamId, and SQLite casts a
            // non-numeric key to 0. The offset stays 0 and the newest favorites come first.
            val stmt = (connection as a_2).X(
                "SELECT lc.streamId, lc.name, lc.logo FROM list_entries le\n           JOIN live_channels lc ON CAST(le.itemKey AS INTEGER) = lc.streamId\n           WHERE le.kind = 'live' AND le.list = 'favorite'\n           ORDER BY le.addedAt DESC LIMIT ? OFFSET ?",
            )
            try {
                stmt.g(limit.toLong(), 1)
                stmt.g(offset.toLong(), 2)
                ArrayList<UiChannel>().apply {
                    while (stmt.J()) add(UiChannel(
                        streamId = stmt.q(0),
                        name = stmt.o(1),
                        logo = if (stmt.C(2)) null else stmt.o(2),
                    ))
                }
            } finally {
                stmt.close()
            }
        }
        0 -> {
            val limit = limit.toLong()
            // A channel's own country wins over its category's: a channel with a NULL country in a
            // category whose country is FR counts under FR. Names with 24/7 in the category or the
            // channel are left out. A NULL langTag fails the != test, so those categories count
            // only when the passed value is 1.
            val stmt = (connection as a_2).X(
                "SELECT COALESCE(lc.country, c.country) AS label, COUNT(*) AS n FROM live_channels lc\n           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId\n           WHERE COALESCE(lc.country, c.country) IS NOT NULL AND (c.langTag != 'XXX' OR ? = 1)\n             AND c.displayName NOT LIKE '%24/7%' AND lc.name NOT LIKE '%24/7%'\n           GROUP BY COALESCE(lc.country, c.country)",
            )
            try {
                stmt.g(limit, 1)
                ArrayList<ShelfCount>().apply {
                    while (stmt.J()) add(ShelfCount(
                        label = if (stmt.C(0)) null else stmt.o(0),
                        n = stmt.q(1).toInt(),
                    ))
                }
            } finally {
                stmt.close()
            }
        }
        else -> {
            // The argument here is a FocusState, not a connection. The index is stored only on
            // gaining focus, so losing focus keeps the previous value.
            val state = connection as FocusState
            val n = limit
            if (state.hasFocus) CachedLazy.lastFocusedIndex = n
            Unit
        }
    }
}
