package app.ui

import android.content.Context
import android.util.JsonReader
import android.util.JsonToken
import androidx.compose.runtime.mutableStateOf
import androidx.room.useWriterConnection
import androidx.room.util.performInTransactionSuspending
import x2.performSuspending
import androidx.sqlite.SQLiteConnection
import app.catalog.BrowseAndCategoryQuery
import app.catalog.BrowseIndexEntity
import app.catalog.CategoryEntity
import app.catalog.DbTask
import app.catalog.HeroShelfEntity
import app.catalog.IdName
import app.catalog.MovieEntity
import app.catalog.SeriesEntity
import app.catalog.StreamQueryDao
import app.db.queries.DatabaseQuery
import app.media.ui.ServerConfig
import com.cyravio.parser.CategoryClassifier
import com.cyravio.parser.CategoryRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import java.io.File
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlin.jvm.internal.Ref
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/** What one library refresh wrote: live channels, movies and series. */
data class RefreshResult(val liveChannels: Int, val movies: Int, val series: Int)

/**
 * The library refresh: downloads the provider's categories and streams and writes them into the catalogue
 * through the lanes (live, movies, series), with a status line and a progress value for the screens.
 */
object MovieStore {
    @JvmField val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    val refreshRunning = AtomicBoolean(false)
    val isRefreshing = mutableStateOf(false)
    val isBuildingLibrary = mutableStateOf(false)
    val statusText = mutableStateOf("")

    /** Progress of the running refresh, 0 to 100. */
    val progress = mutableStateOf(0)

    fun setProgress(percent: Int) {
        progress.value = percent
    }

    fun setOrganizeProgress(percent: Int) = setProgress(percent)

    /** Saves one player_api.php answer ([action]) to [out], streaming it, and reports [label] while it loads. */
    fun downloadStreams(action: String, out: File, log: (String) -> Unit, label: String) {
        log("Downloading $label…")
        val url = ServerConfig.apiUrl(ServerConfig.server, ServerConfig.user, ServerConfig.pass, action)
        val conn = URL(url).openConnection() as HttpURLConnection
        conn.connectTimeout = 20_000
        conn.readTimeout = 120_000
        val code = conn.responseCode
        if (code !in 200..299) {
            conn.disconnect()
            throw IllegalStateException("HTTP $code for $action")
        }
        out.parentFile?.mkdirs()
        conn.inputStream.use { input -> out.outputStream().use { input.copyTo(it) } }
    }

    /** A number field, also when the provider sends it as text; -1 when it is missing or not a number. */
    fun readLong(reader: JsonReader): Long = when (reader.peek()) {
        JsonToken.NULL -> { reader.nextNull(); -1L }
        JsonToken.NUMBER -> reader.nextString().toDoubleOrNull()?.toLong() ?: -1L
        JsonToken.STRING -> reader.nextString().trim().let { it.toLongOrNull() ?: it.toDoubleOrNull()?.toLong() ?: -1L }
        else -> { reader.skipValue(); -1L }
    }

    /** A text field (numbers and booleans as text); null when it is missing. */
    fun readString(reader: JsonReader): String? = when (reader.peek()) {
        JsonToken.NULL -> { reader.nextNull(); null }
        JsonToken.BOOLEAN -> reader.nextBoolean().toString()
        JsonToken.STRING, JsonToken.NUMBER -> reader.nextString()
        else -> { reader.skipValue(); null }
    }

    /**
     * Quality of a stream from its title and [hint], its category's name (or language tag): 3 for 4K/UHD, 2 for HD,
     * 1 otherwise; a category that names a better quality than the title ("4K MOVIES") gives its own.
     */
    fun rankTitle(title: String, hint: String?): Int = maxOf(qualityNamed(title), hint?.let { qualityNamed(it) } ?: 1)

    /** The quality that [text] names: 3 for 4K/UHD, 2 for HD, 1 when it names none. */
    private fun qualityNamed(text: String): Int {
        val upper = text.uppercase()
        return when {
            Regex("\\b(4K|UHD|2160P?)\\b").containsMatchIn(upper) -> 3
            Regex("\\b(FHD|HD|1080P?|720P?)\\b").containsMatchIn(upper) -> 2
            else -> 1
        }
    }

    /** Runs [sql] once per row of values, all in one transaction. */
    suspend fun execute(context: Context, sql: String, rows: List<List<Any?>>) {
        if (rows.isEmpty()) return
        val db = DatabaseSnapshot.getDatabase(context)
        performInTransactionSuspending(db) {
            performSuspending(db, false, true) { c: SQLiteConnection ->
                c.prepare(sql).use { st ->
                    for (row in rows) {
                        st.reset()
                        st.clearBindings()
                        CopyBackfiller.bindAll(st, row)
                        st.step()
                    }
                }
            }
        }
    }

    /** The provider's categories of one type (live, vod, series), classified; new ones are added, stored ones kept. */
    private suspend fun refreshCategories(context: Context, dao: StreamQueryDao, dir: File, type: String, action: String, log: (String) -> Unit) {
        val file = File(dir, "$type.categories.json")
        downloadStreams(action, file, log, "$type categories")
        val rows = ArrayList<CategoryEntity>()
        JsonReader(file.reader(Charsets.UTF_8)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                reader.beginObject()
                var id: String? = null
                var name: String? = null
                while (reader.hasNext()) when (reader.nextName()) {
                    "category_id" -> id = readString(reader)
                    "category_name" -> name = readString(reader)
                    else -> reader.skipValue()
                }
                reader.endObject()
                if (id == null || name == null) continue
                val info = CategoryClassifier.classify(name)
                val langTag = if (info.route == CategoryRoute.ADULT) "XXX" else info.langTag
                rows += CategoryEntity(type, id, info.rawName, info.displayName, langTag, info.route.name, info.isKids,
                    info.isDocumentary, false, rows.size, CountryCodes.countryFromPrefix(info.rawName))
            }
            reader.endArray()
        }
        file.delete()
        dao.insertBatch(rows)
    }

    /** Fills the country of the [type] categories that have none from their name's prefix; returns how many were filled. */
    suspend fun fillCountries(dao: StreamQueryDao, type: String): Int {
        val missing = dao.getCategories(type).filter { it.country == null }
        var filled = 0
        performInTransactionSuspending(dao.db) {
            for (category in missing) {
                val country = CountryCodes.countryFromPrefix(category.rawName) ?: continue
                performSuspending(dao.db, false, true, BrowseAndCategoryQuery(2, country, type, category.categoryId))
                filled++
            }
        }
        return filled
    }

    /** fillCountries, under the name that its saved-state frame (ScanContinuation) resumes. */
    suspend fun scan(dao: StreamQueryDao, type: String): Int = fillCountries(dao, type)

    /**
     * Re-reads each movie's quality from its title and its category's name (rankTitle) and writes those that differ
     * from the stored one; returns how many changed.
     */
    suspend fun requalifyQualities(context: Context): Int {
        val db = DatabaseSnapshot.getDatabase(context)
        val categoryNames = HashMap<Any?, String?>()
        db.getDao().getCategories("vod").forEach { categoryNames[it.categoryId] = it.rawName }
        val movies = ArrayList<Triple<Long, String, Int>>()
        val categoryOf = HashMap<Long, Any?>()
        performSuspending(db, true, false) { c: SQLiteConnection ->
            c.prepare("SELECT streamId, name, quality, categoryId FROM movies").use { st ->
                while (st.step()) {
                    movies += Triple(st.getLong(0), st.getText(1), st.getLong(2).toInt())
                    categoryOf[st.getLong(0)] = st.getText(3)
                }
            }
        }
        val changed = Ref.IntRef()
        performSuspending(db, false, true) { c: SQLiteConnection ->
            c.prepare("UPDATE movies SET quality = ? WHERE streamId = ?").use(DbTask(movies, categoryNames, categoryOf, changed, 3))
        }
        return changed.element
    }

    /**
     * Carries the movies' qualities over to their browse-index entries (movieQualitySync: each movie's quality against
     * the one its entry holds); returns how many movies' entries differed. [reason] names the pass in the log.
     */
    suspend fun requalify(context: Context, reason: String): Int {
        val db = DatabaseSnapshot.getDatabase(context)
        val streamIds = ArrayList<Long>()
        val qualityById = HashMap<Long, String>()
        val indexedQualityById = HashMap<Long, String>()
        performSuspending(db, true, false) { c: SQLiteConnection ->
            c.prepare("SELECT mv.streamId, mv.quality, bi.quality FROM movies mv JOIN browse_index bi ON bi.streamId = mv.streamId WHERE bi.kind = ?").use { st ->
                st.bindText(1, "movie")
                while (st.step()) {
                    val streamId = st.getLong(0)
                    streamIds += streamId
                    if (!st.isNull(1)) qualityById[streamId] = st.getText(1)
                    if (!st.isNull(2)) indexedQualityById[streamId] = st.getText(2)
                }
            }
        }
        val changed = Ref.IntRef()
        db.useWriterConnection { movieQualitySync(changed, streamIds, qualityById, indexedQualityById)(it) }
        AppLogger.log("requalify $reason: browse_index qualities changed=${changed.element}")
        return changed.element
    }

    /** Fills the country of live channels whose category has none from the channel's name; returns how many were filled. */
    suspend fun fillChannelCountries(context: Context, dao: StreamQueryDao): Int {
        val channels = performSuspending(dao.db, true, false, DatabaseQuery(18)) as List<IdName>
        val filled = Ref.IntRef()
        dao.db.useWriterConnection { ImmediateListCollector(channels, filled)(it) }
        return filled.element
    }

    /** Marks the anime movies and series of the browse index with the CRUNCHYROLL brand (AnimeStampUpdater). */
    suspend fun fillAnimeStamps(context: Context) {
        suspendCoroutineUninterceptedOrReturn<Unit> { AnimeStampUpdater().update(context, it as Continuation<Any?>) }
    }

    /**
     * Repairs the country keys of the movie and series rows: the country of their category, then, where none is
     * known, the country of their audio language.
     */
    suspend fun repairKeyedRows(dao: StreamQueryDao) {
        val changed = listOf(8, 21, 14, 20).sumOf { performSuspending(dao.db, false, true, DatabaseQuery(it)) as Int }
        AppLogger.log("keyed rows repaired: $changed")
    }

    /**
     * Rebuilds the hero shelf of movies and series for each language of the browse index: the newest well-rated
     * titles with backdrop art. [onLang] gets each language as its shelf is built.
     */
    suspend fun rebuildHeroes(context: Context, dao: StreamQueryDao, onLang: (String) -> Any?) {
        for (kind in listOf("movie", "tv")) {
            for (lang in dao.countsByCountry(kind).mapNotNull { it.label }) {
                onLang(lang)
                val picks = performSuspending(dao.db, true, false, BrowseAndCategoryQuery(0, kind, lang, "")) as List<BrowseIndexEntity>
                dao.replaceAll(picks.mapIndexed { rank, e ->
                    HeroShelfEntity(kind, lang, rank, e.streamId, e.name, e.tmdbTitle, e.posterPath, e.backdropPath, e.rating, e.year, e.overview, e.releaseDate)
                })
            }
        }
    }

    /** One library refresh whose status lines go to [statusText] and the log only. */
    suspend fun refresh(context: Context): RefreshResult = refresh(context) { }

    /**
     * One library refresh: categories, then the live, series and movie lanes (in the order of their progress marks).
     * [reporter] gets the status lines.
     */
    suspend fun refresh(context: Context, reporter: (String) -> Unit): RefreshResult {
        val log: (String) -> Unit = { statusText.value = it; reporter(it); AppLogger.log("refresh: $it") }
        val dao = DatabaseSnapshot.getDatabase(context).getDao()
        isBuildingLibrary.value = dao.catalogCount() == 0 && dao.countLiveChannels() == 0
        val dir = File(context.cacheDir, "refresh").apply { mkdirs() }
        setProgress(0)
        refreshCategories(context, dao, dir, "live", "get_live_categories", log)
        refreshCategories(context, dao, dir, "vod", "get_vod_categories", log)
        refreshCategories(context, dao, dir, "series", "get_series_categories", log)
        setProgress(4)
        val live = LiveChannelRefresher(log, dao, dir, context)()
        val series = ArrayList<SeriesEntity>()
        RefreshSeriesLane(log, dao, dir, context, series, ConcurrentHashMap()).refresh()
        val movies = ArrayList<MovieEntity>()
        coroutineScope {
            val vod = File(dir, "vod.json")
            (MoviesRefreshCoroutine(log, vod, null) as suspend CoroutineScope.() -> Unit)(this)
            val known = (dao.staticQuery16() as List<Long>).toLongArray().apply { sort() }
            val raw = Channel<RawMovie>(1024)
            val organized = Channel<MovieEntity>(1024)
            val categories = dao.getCategories("vod")
            runParallelFetch(this, organized, vod, raw, this@MovieStore, log, known, AtomicInteger(),
                LinkedHashMap(categories.associate { it.categoryId to (it.langTag ?: "") }),
                categories.mapNotNull { c -> c.langTag?.let { c.categoryId to it } }.toMap(),
                categories.mapNotNull { c -> c.country?.let { c.categoryId to it } }.toMap(),
                context, movies, ConcurrentHashMap())
            vod.delete()
        }
        setProgress(100)
        log("Library ready: $live channels, ${movies.size} new movies, ${series.size} new series")
        return RefreshResult(live, movies.size, series.size)
    }
}
