/*
 * Keeps local title-matching data consistent with an in-memory lookup brain and a separate lookup
 * database. auditVerdicts hashes each stored verdict's normalized title and purges the verdicts
 * that the brain maps to another id. repairPosters reads artwork from lookup_details for
 * posterless titles and writes it in one Room transaction. dressTitles and runInBackground hand
 * unmatched movies and series to BulkLookup on the IO dispatcher. matchAndLog checks a single
 * stream, and the moveToBacklog forms pass records to LookupManager.refreshDatabase.
 */
package app.ui

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.withTransaction
import app.catalog.MatchAuditRow
import app.catalog.StreamQueryDao
import app.catalog.UnmatchedKeyedItem
import app.db.CursorUtil
import app.db.queries.DatabaseQuery
import app.flow.FlowBuilder
import app.functions.OneArgFunction
import app.query.QueryTask
import com.cyravio.matcher.TitleCleaner
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap

/**
 * lookupKeys supplies the hash and value arrays that LookupManager searches; database is the
 * lookup database that repairPosters reads and close closes.
 */
class LookupMaintenance(
    private val context: Context,
    val lookupKeys: LibraryBrain,
    val database: SQLiteDatabase
) {
    /**
     * Re-checks stored verdicts against the local brain. Verdicts whose
     * brain match differs from the stored TMDB id are purged in one
     * transaction. Returns the number of purged verdicts.
     */
    suspend fun auditVerdicts(dao: StreamQueryDao): Int {
        val verdicts = CursorUtil.query(dao.database, DatabaseQuery(29), true, false) as List<MatchAuditRow>
        val lookalikes = ArrayList<Pair<String, String>>()
        for (v in verdicts) {
            val normKind = v.kind
            val nk = v.cleanedTitle.trim()
            val nk2 = nk.lowercase(Locale.ROOT)
            // Trims, lowercases with the root locale so the device language has no effect, and
            // collapses whitespace runs. For example, "  Big   Fish " becomes "big fish", and with
            // kind movie and no year it hashes "movie|big fish|null", because Kotlin prints a null
            // year as null. Results shorter than two characters are skipped.
            val nk3 = Regex("\\s+").split(nk2, 0).joinToString(" ")
            if (nk3.length < 2) continue
            // Brain key: kind|normalized title|year
            val keyU = LookupManager.fnv1aHash("$normKind|$nk3|${v.extractedYear}")
            val brainId = LookupManager.lookupValue(lookupKeys.hashes, lookupKeys.values, keyU)
            // Only a brain hit with a different id counts as a disagreement; a miss (null) leaves
            // the verdict alone.
            if (brainId != null && brainId != v.tmdbId) {
                lookalikes.add(Pair(v.nameKey, v.kind))
            }
        }
        AppLogger.log("brain audit: " + verdicts.size.toString() + " verdicts, disagreements=" + lookalikes.size)
        // Returning here skips opening the Room database and its transaction when nothing
        // disagrees.
        if (lookalikes.isEmpty()) return 0
        val db = DatabaseSnapshot.getDatabase(context)
        db.withTransaction(PreviewLoader(lookalikes, null))
        AppLogger.log("brain audit: purged " + lookalikes.size + " lookalike verdicts -> backlog")
        return lookalikes.size
    }

    fun close() {
        // Any exception from closing is swallowed, so close can be called on a database that is
        // already closed.
        runCatching { database.close() }
    }

    /**
     * Looks up stored artwork and details for posterless titles and
     * applies them in one transaction. Returns the number of dressed titles.
     */
    suspend fun repairPosters(dao: StreamQueryDao): Int {
        val items = ArrayList<MediaEventRecord>()
        val countsByKind = HashMap<String, Int>()
        // "series" rows are looked up under kind "tv" in lookup_details, but the records built
        // from them keep "series" as their kind.
        for (kind in listOf("movie", "tv", "series")) {
            val posterless = CursorUtil.query(
                dao.database, QueryTask(kind, 6), true, false
            ) as List<Long>
            countsByKind[kind] = posterless.size
            val lookupKind = if (kind == "series") "tv" else kind
            // Ids are sent in batches of 400, each id bound as a string argument, which caps the
            // parameters per query.
            for (chunk in posterless.chunked(400)) {
                val ph = chunk.joinToString(",", transform = DispatchLambda(13))
                val c = database.rawQuery(
                    "SELECT tmdbId, posterPath, backdropPath, rating, overview, genres\n                           FROM lookup_details WHERE kind = '" + lookupKind + "' AND tmdbId IN (" + ph +
                            ")\n                           AND posterPath IS NOT NULL",
                    chunk.map { it.toString() }.toTypedArray()
                )
                c.use {
                    while (c.moveToNext()) {
                        // posterPath is read without a null check because the WHERE clause drops
                        // rows that lack one; the other four columns may be NULL and map to null.
                        items.add(
                            MediaEventRecord(
                                kind,
                                c.getLong(0),
                                c.getString(1),
                                if (c.isNull(2)) null else c.getString(2),
                                if (c.isNull(3)) null else c.getDouble(3),
                                if (c.isNull(4)) null else c.getString(4),
                                if (c.isNull(5)) null else c.getString(5)
                            )
                        )
                    }
                }
            }
        }
        AppLogger.log("poster sweep: posterless " + countsByKind.entries.joinToString(
            " ",
            transform = DispatchLambda(14)
        ) + " -> dressable=" + items.size)
        // When nothing is dressable, the transaction is skipped and 0 is returned.
        if (items.isEmpty()) return 0
        val db = DatabaseSnapshot.getDatabase(context)
        db.withTransaction(PrefetchCoroutine(items, null))
        AppLogger.log("poster repair sweep: dressed " + items.size + " titles")
        return items.size
    }

    suspend fun dressTitles(
        dao: StreamQueryDao,
        cb: OneArgFunction?,
        newlyMatched: ConcurrentHashMap<String, Int>?,
        flowBuilder: FlowBuilder?
    ): Any? {
        val movies = CursorUtil.query(dao.database, DatabaseQuery(28), true, false) as List<UnmatchedKeyedItem>
        val movieItems = movies.map { Pair(it, "movie") }
        val series =
            CursorUtil.query(dao.database, DatabaseQuery(27), true, false) as List<UnmatchedKeyedItem>
        val seriesItems = series.map { Pair(it, "series") }
        val list = movieItems + seriesItems
        // Returns 0 when neither query finds an unmatched item; otherwise returns BulkLookup's
        // result, run on the IO dispatcher with movies listed before series.
        if (list.isEmpty()) return 0
        return withContext(
            Dispatchers.IO,
            BulkLookup(cb, list, this, flowBuilder, newlyMatched, null)
        )
    }

    /**
     * Looks one stream up in the brain: its cleaned title, then the alternate title, then the title after the year,
     * with the year it was added as a hint. A hit is counted under its kind in [matched] and logged through
     * [logLookup]; returns whether the stream hit.
     */
    suspend fun matchAndLog(
        s: StreamQueryDao.BulkStream,
        matched: MutableMap<String, Int>?,
        logLookup: suspend (String) -> Unit
    ): Boolean {
        val cleaned = TitleCleaner.clean(s.item.name)
        // addedAt is divided by 31,556,952, the seconds in an average Gregorian year, so it is
        // read as epoch seconds; for example, 63,113,904 gives 2 years and a hint of 1972. A null
        // addedAt gives no hint.
        val yearHint = s.item.addedAt?.let { (it / 31556952L + 1970).toInt() }
        // Null titles are dropped and the rest tried in order; the first non-null id wins, and if
        // every title misses, the method returns false without counting or logging.
        val titleId = listOfNotNull(cleaned.title, cleaned.altTitle, cleaned.postYearTitle)
            .firstNotNullOfOrNull { LookupManager.lookupTitleId(lookupKeys, s.kind, it, cleaned.year, yearHint) }
            ?: return false
        // merge starts the kind's count at 1 or adds 1 to it.
        matched?.merge(s.kind, 1) { a, b -> a + b }
        logLookup("lookup ${s.kind} ${s.item.nameKey} -> $titleId")
        return true
    }

    /** [auditVerdicts] under the name that its saved-state frame (LoadContinuation) resumes. */
    suspend fun compactVerdicts(dao: StreamQueryDao): Int = auditVerdicts(dao)

    /** [dressTitles] under the name that its saved-state frame (ProcessPagesContinuation) resumes. */
    suspend fun processPages(
        dao: StreamQueryDao,
        cb: OneArgFunction?,
        newlyMatched: ConcurrentHashMap<String, Int>?,
        flowBuilder: FlowBuilder?
    ): Any? = dressTitles(dao, cb, newlyMatched, flowBuilder)

    suspend fun purgeLookalikes(list: MutableList<Pair<Long, String>>) {
        val db = DatabaseSnapshot.getDatabase(context)
        db.withTransaction(PreviewLoader(list, null))
    }

    companion object {
        /**
         * Returns null for a SQL NULL column rather than relying on what getString gives for it.
         */
        fun getStringOrNull(cursor: Cursor, columnIndex: Int): String? {
            return if (cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)
        }

        suspend fun runInBackground(
            db: LookupMaintenance,
            list: MutableList<Pair<UnmatchedKeyedItem, String>>,
            cb: OneArgFunction?,
            processedHashes: ConcurrentHashMap<String, Int>?
        ): Any? {
            return withContext(Dispatchers.IO, BulkLookup(cb, list, db, null, processedHashes, null))
        }

        @JvmStatic
        suspend fun moveToBacklog(
            db: LookupMaintenance,
            list: MutableList<Pair<Long, String>>,
            set: HashMap<String, Int>
        ): Any {
            // The purge transaction finishes before refreshDatabase is called with the same list.
            db.purgeLookalikes(list)
            LookupManager.refreshDatabase(db.context, list, set)
            return Unit
        }

        /**
         * The form that the details loader (LibraryLoader.processBatch) calls: a batch of matched records and the
         * details looked up for them (by "kind|id") are written through refreshDatabase.
         */
        suspend fun moveToBacklog(db: LookupMaintenance, records: ArrayList<TitleRecord>, details: HashMap<String, MovieDetails>): Any {
            // Unlike the other overload, nothing is purged here; the records and details go
            // straight to refreshDatabase.
            LookupManager.refreshDatabase(db.context, records, details)
            return Unit
        }
    }
}
