/*
 * Runs one of many small jobs picked by kind: counting, updating or deleting rows through a
 * SQLiteConnection argument, building per-language shelf counts, configuring JSON builders,
 * hex-encoding a signature digest, reading UiVersion fields, reshaping text, and writing a
 * LiveEvent as one tab-separated line. Every branch casts the single argument to the type it
 * needs, so a wrong argument throws ClassCastException. Kinds 10 and 26 reach kinds 11 and 28 by
 * building a fresh MixedFunction. No state is kept between calls.
 */
package app.catalog

import androidx.room.util.getTotalChangedRows
import android.content.pm.Signature
import app.ui.Card
import app.ui.Feed
import app.ui.LiveEvent
import com.cyravio.matcher.Matcher
import com.cyravio.matcher.TmdbClient
import kotlinx.serialization.json.JsonBuilder
import java.security.MessageDigest
import androidx.sqlite.SQLiteConnection

// One Function1 for many small jobs (queries, formatters, filters); kind picks which one runs.
class MixedFunction(val kind: Int) : Function1<Any?, Any?> {
    /**
     * Any kind outside 0..28, negatives included, falls to the else branch.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> countSql(p, "SELECT COUNT(*) FROM browse_index")
        1 -> run {
            val c = p as SQLiteConnection
            val st = c.prepare("UPDATE categories SET country = 'PAN' WHERE country = 'PA'")
            // The statement is stepped once and always closed in finally. The result comes from
            // getTotalChangedRows on the same connection.
            try { st.step(); getTotalChangedRows(c) } finally { st.close() }
        }
        2 -> run {
            val c = p as SQLiteConnection
            val st = c.prepare("DELETE FROM live_channels WHERE name LIKE '#%'")
            try { st.step(); getTotalChangedRows(c) } finally { st.close() }
        }
        // Categories with a NULL langTag are left out as well, because NULL != 'XXX' is not true
        // in SQL.
        3 -> countSql(p, """SELECT COUNT(*) FROM live_channels lc
           JOIN categories c ON c.type = 'live' AND c.categoryId = lc.categoryId
           WHERE c.langTag != 'XXX'""")
        4 -> run {
            val c = p as SQLiteConnection
            val st = c.prepare("UPDATE live_channels SET country = 'PAN' WHERE country = 'PA'")
            try { st.step(); getTotalChangedRows(c) } finally { st.close() }
        }
        5 -> run {
            val c = p as SQLiteConnection
            val st = c.prepare("""SELECT c.langTag AS label, COUNT(DISTINCT mv.streamId) AS n FROM movies mv
           JOIN categories c ON c.type = 'vod' AND c.categoryId = mv.categoryId
           WHERE c.langTag IS NOT NULL GROUP BY c.langTag ORDER BY n DESC""")
            try {
                val out = ArrayList<ShelfCount>()
                while (st.step()) {
                    // Column 0 is the tag and column 1 the distinct count. The count is narrowed
                    // from Long to Int, and rows arrive with the largest count first.
                    out.add(ShelfCount(if (st.isNull(0)) null else st.getText(0), st.getLong(1).toInt()))
                }
                out
            } finally {
                st.close()
            }
        }
        6 -> countSql(p, "SELECT COUNT(*) FROM live_channels")
        7 -> run {
            val c = p as SQLiteConnection
            val st = c.prepare("""SELECT c.langTag AS label, COUNT(DISTINCT s.seriesId) AS n FROM series s
           JOIN categories c ON c.type = 'series' AND c.categoryId = s.categoryId
           WHERE c.langTag IS NOT NULL GROUP BY c.langTag ORDER BY n DESC""")
            try {
                val out = ArrayList<ShelfCount>()
                while (st.step()) {
                    out.add(ShelfCount(if (st.isNull(0)) null else st.getText(0), st.getLong(1).toInt()))
                }
                out
            } finally {
                st.close()
            }
        }
        8 -> Matcher.configureJson(p as JsonBuilder)
        9 -> TmdbClient.configureJson(p as JsonBuilder)
        10 -> {
            val sig = p as Signature
            // The 32 SHA-256 bytes of the signature are joined through kind 11, which
            // formats a single byte.
            val digest = MessageDigest.getInstance("SHA-256").digest(sig.toByteArray())
            // Each byte becomes two lowercase hex digits, so the 32-byte digest gives a
            // 64-character string.
            digest.joinToString("") { MixedFunction(11)(it) as String }
        }
        // For a Byte, %x adds 256 to negatives, so -1 formats as "ff" and 10 as "0a".
        11 -> "%02x".format(p as Byte)
        12 -> { p as Long; Unit }
        // Negating the quality makes an ascending sort put higher quality first: 1080 gives -1080,
        // which sorts before -720.
        13 -> { val v = p as UiVersion; -v.quality }
        // True only when bit 0 of flags is clear: flags 6 gives true, flags 7 gives false.
        14 -> { val v = p as UiVersion; (v.flags and 1) == 0 }
        15 -> { val v = p as UiVersion; (v.brand == null) }
        16 -> (p as UiVersion).streamId
        // The whole string is lowercased before only its first character is raised, so "LIVE NEWS"
        // becomes "Live news".
        17 -> (p as String).lowercase().replaceFirstChar { it.uppercase() }
        18 -> run {
            val pm = p as Card
            "${pm.key}|${pm.movies}|${pm.shows}|${pm.channels}"
        }
        19 -> (p as String?) != null
        20 -> (p as String?) != null
        21 -> (p as String?) != "EN"
        22 -> (p as String?) == null
        23 -> p as String?
        24 -> "%02x".format(p as Byte)
        // Only strings longer than three characters that equal their own upper case are changed:
        // "SPORTS" becomes "Sports", while "USA" and "Sports" stay as they are.
        25 -> run {
            var t = p as String
            if (t.length > 3 && t == t.uppercase()) {
                t = t.lowercase().replaceFirstChar { it.uppercase() }
            }
            t
        }
        26 -> run {
            val ev = p as LiveEvent
            val t = ev.title.replace("\t", " ")
            // A null timeText becomes an empty field, so the line still has six fields.
            val tt = ev.timeText?.let { it.replace("\t", " ") } ?: ""
            val feeds = ev.feeds.joinToString(",") { MixedFunction(28)(it) as String }
            // The field order is title, time text, start millis, type, priority, feeds. Tabs
            // inside the title and time text were already replaced by spaces.
            listOf(t, tt, ev.startMs.toString(), ev.type, ev.priority.toString(), feeds).joinToString("\t")
        }
        27 -> (p as Feed).label.uppercase()
        28 -> run {
            val f = p as Feed
            // ',', '=' and tab are replaced with a space because kind 26 uses them as separators
            // between feeds, between id and label, and between fields.
            val lbl = f.label.replace(",", " ").replace("=", " ").replace("\t", " ")
            "${f.streamId}=$lbl"
        }
        else -> {
            val seen = HashSet<String?>()
            (p as List<UiMovie>).filter { seen.add(it.tmdbTitle ?: it.name) }
        }
    }

    private inline fun countSql(p: Any?, sql: String): Int {
        val c = p as SQLiteConnection
        val st = c.prepare(sql)
        try {
            // An empty result gives 0, and the Long count is narrowed to Int.
            return if (st.step()) st.getLong(0).toInt() else 0
        } finally {
            st.close()
        }
    }
}
