/*
 * Downloads the series list to a temporary file, streams it with a JSON reader and keeps only
 * entries with a positive id, a name and an id not already stored. MergeChunks turns the survivors
 * into entities using category lookups. The entities are written in a single INSERT OR REPLACE
 * batch and appended to the shared results list. Progress callbacks and the stored progress value
 * report how far the lane has got.
 */
package app.ui

import android.content.Context
import android.util.JsonReader
import app.catalog.SeriesEntity
import app.catalog.StreamQueryDao
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.Arrays
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.coroutineScope

/**
 * Series lane of refresh(): skips series already known by id, merges in the category data
 * and upserts the new rows in one batch.
 */
class RefreshSeriesLane(
    private val progress: (String) -> Unit,
    private val repository: StreamQueryDao,
    private val dir: File,
    private val context: Context,
    private val results: MutableList<SeriesEntity>,
    private val seriesCache: ConcurrentHashMap<Long, StreamCook.SeriesEpisodeInfo>
) {
    suspend fun refresh(): Boolean {
        val laneStartMs = System.currentTimeMillis()
        progress("Checking series…")
        // The ids are sorted because binarySearch below needs ascending order to test each parsed
        // id.
        val knownSeriesIds = repository.getKnownSeriesIds().toLongArray()
        knownSeriesIds.sort()
        // Presized for a large list to limit regrowth while parsing.
        val candidates = ArrayList<StreamingContent>(20_000)
        val seriesFile = File(dir, "series.json")
        MovieStore.downloadStreams("get_series", seriesFile, progress, "Series list")
        JsonReader(InputStreamReader(FileInputStream(seriesFile), Charsets.UTF_8)).use { reader ->
            reader.beginArray()
            while (reader.hasNext()) {
                reader.beginObject()
                var seriesId = -1L
                var name: String? = null
                var cover: String? = null
                var categoryId = ""
                // Fields may come in any order, and unknown keys are skipped so the reader stays
                // aligned on the next name.
                while (reader.hasNext()) {
                    when (reader.nextName()) {
                        "series_id" -> seriesId = MovieStore.readLong(reader)
                        "name" -> name = MovieStore.readString(reader)
                        "cover" -> cover = MovieStore.readString(reader)
                        "category_id" -> categoryId = MovieStore.readString(reader) ?: ""
                        else -> reader.skipValue()
                    }
                }
                reader.endObject()
                // A negative binarySearch result means the id is absent. For example, with known
                // ids [3,7], id 5 gives -2, so series 5 counts as new.
                if (seriesId > 0 && name != null && Arrays.binarySearch(knownSeriesIds, seriesId) < 0) {
                    // An empty cover string is stored as null.
                    val rawCover = cover?.takeIf { it.isNotEmpty() }
                    candidates += StreamingContent(seriesId, name, categoryId, rawCover)
                }
            }
            reader.endArray()
        }
        seriesFile.delete()

        val catLang = repository.getCategories("series").associate { it.categoryId to it.langTag }
        val catCountry = repository.getCategories("series").associate { it.categoryId to it.country }
        val catRawName = repository.getCategories("series").associate { it.categoryId to it.rawName }
        val entities = ArrayList<SeriesEntity>(candidates.size)
        // coroutineScope waits for every child coroutine started in this scope before the batch
        // insert reads entities.
        coroutineScope { MergeChunks(candidates, catRawName, catLang, catCountry, entities, seriesCache).run(this) }

        MovieStore.execute(
            context,
            "INSERT OR REPLACE INTO series (seriesId, name, nameKey, categoryId, cover, audioLang, subLang, country, variant, brand, catword, flags) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)",
            entities.map { e -> listOf<Any?>(e.seriesId, e.name, e.nameKey, e.categoryId, e.cover, e.audioLang, e.subLang, e.country, e.variant, e.brand, e.catword, e.flags) }
        )
        AppLogger.log("refresh series +${entities.size}")
        MovieStore.setProgress(14)

        AppLogger.log("TIMING refresh.series.lane=${System.currentTimeMillis() - laneStartMs}")
        return results.addAll(entities)
    }
}
