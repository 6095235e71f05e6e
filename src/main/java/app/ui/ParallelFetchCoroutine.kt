/*
 * Runs a fetch pipeline. FileFeedCoroutine on IO reads sourceFile and shares the results channel
 * with three FetchWorkerCoroutine instances on Default. The workers also share channel with
 * SaveResultsCoroutine on IO. Once the feeder finishes, each worker's map is merged in turn. Then
 * channel is closed and the saver is awaited.
 */
package app.ui

import android.content.Context
import app.catalog.MovieEntity
import com.cyravio.matcher.CleanedTitle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import java.io.File
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/**
 * Runs a feeder, three parallel workers and a saver. Worker results are collected
 * into [finalResults], then [channel] is closed and the saver is awaited.
 */
internal suspend fun runParallelFetch(
    scope: CoroutineScope,
    channel: Channel<MovieEntity>,
    sourceFile: File,
    results: Channel<RawMovie>,
    progressHandler: MovieStore,
    failedItems: (String) -> Unit,
    totalCount: LongArray,
    processedCount: AtomicInteger,
    fetchedData: LinkedHashMap<String, String>,
    fetchedIds: Map<String, String>,
    failedSet: Map<String, String>,
    context: Context,
    entries: MutableList<MovieEntity>,
    finalResults: ConcurrentHashMap<String, CleanedTitle>
) {
    val serverFeeder = scope.launch(
        Dispatchers.IO,
        block = FileFeedCoroutine(sourceFile, results, progressHandler, failedItems, totalCount)
    )

    // The range only sets the count to three; every worker receives the same shared channels,
    // counters and maps.
    val workers = (1..3).map {
        scope.async(
            Dispatchers.Default,
            block = FetchWorkerCoroutine(
                results,
                processedCount,
                failedItems,
                progressHandler,
                fetchedData,
                channel,
                fetchedIds,
                failedSet
            )
        )
    }

    val saveJob = scope.launch(
        Dispatchers.IO,
        block = SaveResultsCoroutine(channel, progressHandler, context, entries)
    )

    serverFeeder.join()

    for (worker in workers) {
        // If a worker failed, await throws here, so later workers are not merged and channel is
        // not closed by this function.
        val result = worker.await()
        // When two workers return the same key, the worker later in the list overwrites the
        // earlier value.
        finalResults.putAll(result)
    }
    // The channel closes only after every worker has returned, so no worker sends into a closed
    // channel.
    channel.close()

    saveJob.join()
}
