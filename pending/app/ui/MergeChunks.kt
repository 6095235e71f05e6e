package app.ui

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

internal class MergeChunks(
    val items: List<Channel>,
    val byId: LinkedHashMap<String, Category>,
    val byName: Map<String, Category>,
    val byKey: Map<String, Category>,
    val output: MutableList<ChannelListBuilt.ChannelListItem>,
    val cache: ConcurrentHashMap<Long, ChannelEntry>,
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
