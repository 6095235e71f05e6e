package app.ui

import app.catalog.SeriesEntity
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class MergeChunks(
    val items: List<StreamingContent>,
    val byId: Map<String, String>,
    val byName: Map<String, String?>,
    val byKey: Map<String, String?>,
    val output: MutableList<SeriesEntity>,
    val cache: ConcurrentHashMap<Long, StreamCook.SeriesEpisodeInfo>,
) {
    suspend fun run(scope: CoroutineScope) {
        // Split the work across cores in about four chunks; the chunks are awaited in order so
        // the merged list keeps the source order.
        val chunkSize = (items.size / 4 + 1).coerceAtLeast(1)
        val chunks = items.chunked(chunkSize).map {
            // A failure in any chunk is thrown from its await.
            scope.async(Dispatchers.Default) { ChannelListBuilder(it, byId, byName, byKey).build() }
        }
        for (chunk in chunks) {
            val part = chunk.await()
            output.addAll(part.first)
            // A later chunk overwrites an earlier chunk's entry with the same key.
            cache.putAll(part.second)   // merge each chunk's map into the shared cache
        }
    }
}
