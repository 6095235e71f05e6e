/*
 * Runs one of a fixed set of single-argument operations, chosen by the integer variant given at
 * construction. Variants 0 to 5 act on the argument itself. Every other variant casts the argument
 * to SqlConnection, prepares one SQL statement, steps it and returns a count, a list or an update
 * result. The statement is closed by use even when a step throws. Several queries find movies or
 * series with no match_records row of the same kind for their nameKey, so the delete in variant 23
 * makes those items show up as unmatched again.
 */
package app.db.queries

import androidx.room.util.getTotalChangedRows
import app.catalog.UnmatchedKeyed
import kotlinx.coroutines.CoroutineDispatcher as Dispatcher
import androidx.sqlite.SQLiteConnection
import app.catalog.IdName
import app.catalog.MatchAuditRow
import app.catalog.UnmatchedItem
import app.db.CursorUtil
import app.db.SqlConnection
import com.cyravio.parser.XtreamClient
import kotlinx.serialization.json.JsonBuilder

/**
 * Single-argument functions selected by [variant]; most of them run one statement
 * on the given connection and close the statement afterwards.
 */
internal class DatabaseQuery(private val variant: Int) : Function1<Any?, Any?> {
    /**
     * Any value outside 0 to 28, negatives included, falls to the else branch. A wrong argument
     * type fails with ClassCastException from the hard casts. Variant 2 is the exception, because
     * its safe cast yields null instead.
     */
    override fun invoke(raw: Any?): Any? = when (variant) {
        // Returns a Boolean that is true only for a null argument.
        0 -> raw == null
        1 -> raw
        // Any argument that is not a Dispatcher, null included, gives null instead of throwing.
        2 -> raw as? Dispatcher
        3 -> Unit
        4 -> raw
        // Passes the builder to XtreamClient.configureJson and returns whatever that call returns.
        5 -> XtreamClient.configureJson(raw as JsonBuilder)
        6 -> (raw as SqlConnection).let { __c ->
            __c.prepare("DELETE FROM live_featured").use { __s ->
                __s.step()
            }
            // The result is Unit whatever step reports, so callers get no count of the removed
            // rows.
            Unit
        }
        // Rewrites categories tagged 'USA' to 'US' and leaves rows already tagged 'US' as they
        // are. The result is Unit.
        7 -> (raw as SqlConnection).let { __c -> __c.prepare("UPDATE categories SET langTag = 'US' WHERE langTag = 'USA'").use { __s -> __s.step() }; Unit }
        // Copies the country of the movie's vod category onto the movie. For example, a movie in
        // category 5 with country NULL gets 'FR' when vod category 5 has 'FR'. The EXISTS guard
        // skips categories whose country is NULL, so a movie's existing country is never wiped. It
        // also skips rows that already agree. A differing value is overwritten, including one
        // filled by variant 14.
        8 -> (raw as SqlConnection).let { __c ->
            __c.prepare("UPDATE movies SET country = (SELECT c.country FROM categories c WHERE c.type='vod' AND c.categoryId = movies.categoryId)\n              WHERE EXISTS (SELECT 1 FROM categories c WHERE c.type='vod' AND c.categoryId = movies.categoryId AND c.country IS NOT NULL\n                            AND (movies.country IS NULL OR movies.country != c.country))").use { __s ->
                __s.step()
                // The result is whatever CursorUtil.changedRowCount returns for the connection,
                // queried after step and before use closes the statement.
                CursorUtil.changedRowCount(__c)
            }
        }
        // COUNT(*) always yields one row, so the fallback of 0 only covers a step that reports no
        // row. The toInt call keeps the low 32 bits of the Long.
        9 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT COUNT(*) FROM movies").use { __s ->
                if (__s.step()) __s.getLong(0).toInt() else 0
            }
        }
        // The LEFT JOIN with IS NULL keeps only movies whose nameKey has no match_records row of
        // kind 'movie'.
        10 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT COUNT(*) FROM movies mv LEFT JOIN match_records m\n           ON m.nameKey = mv.nameKey AND m.kind = 'movie' WHERE m.nameKey IS NULL").use { __s ->
                if (__s.step()) __s.getLong(0).toInt() else 0
            }
        }
        11 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT COUNT(*) FROM live_featured").use { __s ->
                if (__s.step()) __s.getLong(0).toInt() else 0
            }
        }
        // Lists the same unmatched movies that variant 10 counts, capped at 600 rows by the bound
        // LIMIT.
        12 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT mv.streamId AS id, mv.name, mv.audioLang, mv.subLang, mv.quality, mv.addedAt\n           FROM movies mv LEFT JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie'\n           WHERE m.nameKey IS NULL LIMIT ?").use { __s ->
                __s.bindLong(1, 600L)
                mutableListOf<UnmatchedItem>().apply {
                    while (__s.step()) {
                        // Reads columns by position: id, name, nullable audioLang, nullable
                        // subLang, quality narrowed to Int, and nullable addedAt.
                        add(UnmatchedItem(
                        __s.getLong(0),
                        __s.getText(1),
                        if (__s.isNull(2)) null else __s.getText(2),
                        if (__s.isNull(3)) null else __s.getText(3),
                        __s.getLong(4).toInt(),
                        if (__s.isNull(5)) null else __s.getLong(5)))
                    }
                }
            }
        }
        13 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT COUNT(*) FROM categories WHERE type = ?").use { __s ->
                __s.bindText(1, "live")
                // Binds 'live' to the single placeholder, so only live categories are counted.
                if (__s.step()) __s.getLong(0).toInt() else 0
            }
        }
        // Fills the country only where it is NULL and audioLang is present, for example 'SV' to
        // 'SE' and 'HI' to 'IN'. A code missing from the CASE gives NULL, so that row stays NULL
        // and is matched again on later runs. Rows that already have a country are never
        // overwritten.
        14 -> (raw as SqlConnection).let { __c ->
            __c.prepare("UPDATE movies SET country = CASE audioLang WHEN 'EN' THEN 'US' WHEN 'ES' THEN 'ES' WHEN 'FR' THEN 'FR' WHEN 'DE' THEN 'DE' WHEN 'IT' THEN 'IT' WHEN 'NL' THEN 'NL' WHEN 'PL' THEN 'PL' WHEN 'SV' THEN 'SE' WHEN 'DA' THEN 'DK' WHEN 'NO' THEN 'NO' WHEN 'FI' THEN 'FI' WHEN 'GR' THEN 'GR' WHEN 'TR' THEN 'TR' WHEN 'RU' THEN 'RU' WHEN 'PT' THEN 'PT' WHEN 'AR' THEN 'AR' WHEN 'HI' THEN 'IN' WHEN 'TA' THEN 'IN' WHEN 'TE' THEN 'IN' WHEN 'ML' THEN 'IN' WHEN 'KN' THEN 'IN' WHEN 'PA' THEN 'IN' WHEN 'MR' THEN 'IN' WHEN 'GU' THEN 'IN' WHEN 'IN' THEN 'IN' WHEN 'BN' THEN 'BD' WHEN 'PK' THEN 'PK' WHEN 'IR' THEN 'IR' WHEN 'AL' THEN 'AL' WHEN 'KU' THEN 'KU' WHEN 'IL' THEN 'IL' WHEN 'RO' THEN 'RO' WHEN 'BG' THEN 'BG' WHEN 'CZ' THEN 'CZ' WHEN 'HU' THEN 'HU' WHEN 'HR' THEN 'HR' WHEN 'SR' THEN 'SR' WHEN 'EX' THEN 'EXYU' WHEN 'SC' THEN 'SC' WHEN 'JA' THEN 'JP' WHEN 'KO' THEN 'KR' WHEN 'ZH' THEN 'CN' WHEN 'TH' THEN 'TH' WHEN 'VI' THEN 'VN' WHEN 'PH' THEN 'PH' WHEN 'SO' THEN 'SO' WHEN 'AF' THEN 'ZA' WHEN 'UA' THEN 'UA' WHEN 'ID' THEN 'ID' ELSE NULL END WHERE country IS NULL AND audioLang IS NOT NULL").use { __s ->
                __s.step()
                CursorUtil.changedRowCount(__c)
            }
        }
        // Includes a stream only when it has failed at least twice and its last failure is later
        // than its last success. For example, fails=3, failAt=200, okAt=150 is included, but
        // okAt=250 is excluded. A NULL failAt or okAt makes the comparison NULL, which also
        // excludes the row.
        15 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT streamId FROM stream_health WHERE fails >= 2 AND failAt > okAt").use { __s ->
                mutableListOf<Long>().apply { while (__s.step()) add(__s.getLong(0)) }
            }
        }
        // Returns every movie streamId in the order the database yields them.
        16 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT streamId FROM movies").use { __s ->
                mutableListOf<Long>().apply { while (__s.step()) add(__s.getLong(0)) }
            }
        }
        // Series have no quality or added time here, so the query returns a constant 1 and NULL.
        // This lets the same UnmatchedItem mapping serve, and addedAt always comes back null. The
        // list is capped at 200 rows.
        17 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT s.seriesId AS id, s.name, s.audioLang, s.subLang, 1 AS quality, NULL AS addedAt\n           FROM series s LEFT JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series'\n           WHERE m.nameKey IS NULL LIMIT ?").use { __s ->
                __s.bindLong(1, 200L)
                mutableListOf<UnmatchedItem>().apply {
                    while (__s.step()) {
                        add(UnmatchedItem(
                        __s.getLong(0),
                        __s.getText(1),
                        if (__s.isNull(2)) null else __s.getText(2),
                        if (__s.isNull(3)) null else __s.getText(3),
                        __s.getLong(4).toInt(),
                        if (__s.isNull(5)) null else __s.getLong(5)))
                    }
                }
            }
        }
        // The inner join drops channels whose categoryId has no live category. The filter keeps
        // only channels whose category has no country.
        18 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT lc.streamId AS id, lc.name AS name FROM live_channels lc\n              JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId WHERE c.country IS NULL").use { __s ->
                mutableListOf<IdName>().apply {
                    while (__s.step()) add(IdName(
                        __s.getLong(0),
                        __s.getText(1)
                    ))
                }
            }
        }
        // Counts series whose audioLang is exactly 'HI'. The match is case-sensitive under
        // SQLite's default collation.
        19 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT COUNT(*) FROM series WHERE audioLang = ?").use { __s ->
                __s.bindText(1, "HI")
                if (__s.step()) __s.getLong(0).toInt() else 0
            }
        }
        // Applies the same CASE table as variant 14, but to series. Only NULL countries with a
        // present audioLang are filled.
        20 -> (raw as SqlConnection).let { __c ->
            __c.prepare("UPDATE series SET country = CASE audioLang WHEN 'EN' THEN 'US' WHEN 'ES' THEN 'ES' WHEN 'FR' THEN 'FR' WHEN 'DE' THEN 'DE' WHEN 'IT' THEN 'IT' WHEN 'NL' THEN 'NL' WHEN 'PL' THEN 'PL' WHEN 'SV' THEN 'SE' WHEN 'DA' THEN 'DK' WHEN 'NO' THEN 'NO' WHEN 'FI' THEN 'FI' WHEN 'GR' THEN 'GR' WHEN 'TR' THEN 'TR' WHEN 'RU' THEN 'RU' WHEN 'PT' THEN 'PT' WHEN 'AR' THEN 'AR' WHEN 'HI' THEN 'IN' WHEN 'TA' THEN 'IN' WHEN 'TE' THEN 'IN' WHEN 'ML' THEN 'IN' WHEN 'KN' THEN 'IN' WHEN 'PA' THEN 'IN' WHEN 'MR' THEN 'IN' WHEN 'GU' THEN 'IN' WHEN 'IN' THEN 'IN' WHEN 'BN' THEN 'BD' WHEN 'PK' THEN 'PK' WHEN 'IR' THEN 'IR' WHEN 'AL' THEN 'AL' WHEN 'KU' THEN 'KU' WHEN 'IL' THEN 'IL' WHEN 'RO' THEN 'RO' WHEN 'BG' THEN 'BG' WHEN 'CZ' THEN 'CZ' WHEN 'HU' THEN 'HU' WHEN 'HR' THEN 'HR' WHEN 'SR' THEN 'SR' WHEN 'EX' THEN 'EXYU' WHEN 'SC' THEN 'SC' WHEN 'JA' THEN 'JP' WHEN 'KO' THEN 'KR' WHEN 'ZH' THEN 'CN' WHEN 'TH' THEN 'TH' WHEN 'VI' THEN 'VN' WHEN 'PH' THEN 'PH' WHEN 'SO' THEN 'SO' WHEN 'AF' THEN 'ZA' WHEN 'UA' THEN 'UA' WHEN 'ID' THEN 'ID' ELSE NULL END WHERE country IS NULL AND audioLang IS NOT NULL").use { __s ->
                __s.step()
                CursorUtil.changedRowCount(__c)
            }
        }
        // Works like variant 35 for series, taking the country from the series-type category. It
        // skips NULL category countries and values that already match.
        21 -> (raw as SqlConnection).let { __c ->
            __c.prepare("UPDATE series SET country = (SELECT c.country FROM categories c WHERE c.type='series' AND c.categoryId = series.categoryId)\n              WHERE EXISTS (SELECT 1 FROM categories c WHERE c.type='series' AND c.categoryId = series.categoryId AND c.country IS NOT NULL\n                            AND (series.country IS NULL OR series.country != c.country))").use { __s ->
                __s.step()
                CursorUtil.changedRowCount(__c)
            }
        }
        // Counts movies whose audioLang is exactly 'HI', like variant 19 does for series.
        22 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT COUNT(*) FROM movies WHERE audioLang = ?").use { __s ->
                __s.bindText(1, "HI")
                if (__s.step()) __s.getLong(0).toInt() else 0
            }
        }
        // Removed records no longer satisfy the anti-joins, so their movies and series appear in
        // the unmatched counts and lists afterwards.
        23 -> (raw as SqlConnection).let { __c ->
            __c.prepare("DELETE FROM match_records WHERE tmdbId IS NULL").use { __s ->
                __s.step()
                CursorUtil.changedRowCount(__c)
            }
        }
        // Uses the same filter as variants 17 and 27 but has no LIMIT, so it can exceed their list
        // sizes.
        24 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT COUNT(*) FROM series s LEFT JOIN match_records m\n           ON m.nameKey = s.nameKey AND m.kind = 'series' WHERE m.nameKey IS NULL").use { __s ->
                if (__s.step()) __s.getLong(0).toInt() else 0
            }
        }
        25 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT streamId FROM live_channels").use { __s ->
                mutableListOf<Long>().apply { while (__s.step()) add(__s.getLong(0)) }
            }
        }
        26 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT seriesId FROM series").use { __s ->
                mutableListOf<Long>().apply { while (__s.step()) add(__s.getLong(0)) }
            }
        }
        // Works like variant 17 but also returns nameKey, with a much higher cap of 300000 rows.
        27 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT s.seriesId AS id, s.name, s.nameKey, s.audioLang, s.subLang, 1 AS quality, NULL AS addedAt\n           FROM series s LEFT JOIN match_records m ON m.nameKey = s.nameKey AND m.kind = 'series'\n           WHERE m.nameKey IS NULL LIMIT ?").use { __s ->
                __s.bindLong(1, 300000L)
                mutableListOf<UnmatchedKeyed>().apply {
                    while (__s.step()) {
                        // The nameKey column at index 2 shifts the remaining reads by one compared
                        // with the UnmatchedItem mapping.
                        add(UnmatchedKeyed(
                        __s.getLong(0),
                        __s.getText(1),
                        __s.getText(2),
                        if (__s.isNull(3)) null else __s.getText(3),
                        if (__s.isNull(4)) null else __s.getText(4),
                        __s.getLong(5).toInt(),
                        if (__s.isNull(6)) null else __s.getLong(6)))
                    }
                }
            }
        }
        // Works like variant 12 but also returns nameKey, capped at 300000 rows.
        28 -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT mv.streamId AS id, mv.name, mv.nameKey, mv.audioLang, mv.subLang, mv.quality, mv.addedAt\n           FROM movies mv LEFT JOIN match_records m ON m.nameKey = mv.nameKey AND m.kind = 'movie'\n           WHERE m.nameKey IS NULL LIMIT ?").use { __s ->
                __s.bindLong(1, 300000L)
                mutableListOf<UnmatchedKeyed>().apply {
                    while (__s.step()) {
                        add(UnmatchedKeyed(
                        __s.getLong(0),
                        __s.getText(1),
                        __s.getText(2),
                        if (__s.isNull(3)) null else __s.getText(3),
                        if (__s.isNull(4)) null else __s.getText(4),
                        __s.getLong(5).toInt(),
                        if (__s.isNull(6)) null else __s.getLong(6)))
                    }
                }
            }
        }
        else -> (raw as SqlConnection).let { __c ->
            __c.prepare("SELECT nameKey, kind, cleanedTitle, extractedYear, tmdbId FROM match_records\n           WHERE confidence = 'HIGH' AND tmdbId IS NOT NULL AND extractedYear IS NOT NULL").use { __s ->
                mutableListOf<MatchAuditRow>().apply {
                    // The WHERE clause guarantees that extractedYear and tmdbId are not NULL, so
                    // columns 3 and 4 are read directly without isNull checks.
                    while (__s.step()) add(MatchAuditRow(
                        __s.getText(0),
                        __s.getText(1),
                        __s.getText(2),
                        __s.getLong(3).toInt(),
                        __s.getLong(4)
                    ))
                }
            }
        }
    }
}
