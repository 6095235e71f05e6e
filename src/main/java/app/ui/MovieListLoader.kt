/*
 * Reads a JSON array of movies from a file with a pull parser, decoding one object at a time
 * through the MovieStore helpers. Each film that passes the checks is sent into the channel as a
 * RawMovie. The channel is closed once the array has been fully read.
 */
package app.ui

import android.util.JsonReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import java.io.File
import java.io.FileInputStream
import java.io.InputStreamReader
import java.util.Arrays

/** Streams the whole-library movie list, feeding each decoded film into [owner] and reporting progress via [onProgress]. */
class MovieListLoader(
    private val file: File,
    private val owner: Channel<RawMovie>,
    private val parserTemplate: MovieStore,
    private val onProgress: (String) -> Unit,
    private val excludedIdList: LongArray,  // sorted; ids found here are skipped
) : suspend (CoroutineScope) -> Unit {
    suspend fun run() {
        var processedCount = 0
        JsonReader(
            InputStreamReader(FileInputStream(file), Charsets.UTF_8)
        ).use { jsonReader ->
            jsonReader.beginArray()
            while (jsonReader.hasNext()) {
                jsonReader.beginObject()
                // The defaults mark missing fields: an id of -1 fails the positive-id check and a
                // null name drops the entry.
                var streamId  = -1L
                var categoryId = ""
                var name: String? = null
                var containerExtension: String? = null
                var addedMs: Long? = null
                while (jsonReader.hasNext()) {
                    when (jsonReader.nextName()) {
                        "stream_id" -> streamId = parserTemplate.readLong(jsonReader)
                        "name" -> name = parserTemplate.readString(jsonReader)
                        "container_extension" -> containerExtension = parserTemplate.readString(jsonReader)
                        "category_id" -> categoryId = parserTemplate.readString(jsonReader) ?: ""
                        "added" -> addedMs = parserTemplate.readLong(jsonReader).takeIf { it > 0 }
                        else -> jsonReader.skipValue()
                    }
                }
                jsonReader.endObject()

                // Counts every object, including dropped ones; progress is reported at 50000,
                // 100000 and so on, so a list of 49,999 entries reports nothing.
                if (++processedCount % 50000 == 0) onProgress("Reading movie list… $processedCount")

                // binarySearch returns a negative value when the id is absent, so only ids not in
                // excludedIdList pass; this needs the array sorted ascending.
                if (streamId > 0 && name != null && Arrays.binarySearch(excludedIdList, streamId) < 0)
                    // send may suspend while the channel is full; an empty container extension is
                    // stored as null.
                    owner.send(RawMovie(streamId, name, categoryId, containerExtension?.ifEmpty { null }, addedMs))
            }
            jsonReader.endArray()
        }
        // no more entries: close the channel
        owner.close()
    }

    override suspend fun invoke(scope: CoroutineScope) = run()
}
