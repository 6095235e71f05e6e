/*
 * Matches library items to title ids and sends each match into sink as a TitleRecord. For each
 * item it bumps counter, reports progress every 20000 items and cleans the name, using titleCache
 * when it has an entry. It then looks up the cleaned title, then altTitle, then postYearTitle.
 * Items that find no id are skipped, and counter and matchedCount are atomic totals shared by
 * every caller that holds them.
 */
package app.ui

import com.cyravio.matcher.CleanedTitle
import com.cyravio.matcher.TitleCleaner
import app.catalog.UnmatchedKeyedItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.atomic.AtomicInteger

class LibraryMatcher(
    val allItems: List<Pair<UnmatchedKeyedItem, String>>,
    val counter: AtomicInteger,
    val onProgress: (String) -> Unit,
    val matchedItems: ArrayList<Any>,
    val onProgressUpdate: ((Int, Int) -> Unit)?,
    val titleCache: Map<String, CleanedTitle>,
    val matcherRepo: LookupMaintenance,
    val matchedCount: AtomicInteger,
    val sink: Channel<Any>,
) {
    suspend operator fun invoke(forward: CoroutineScope) {
        for (pair in allItems) {
            val item = pair.first
            val titleType = pair.second
            val i = counter.incrementAndGet()
            // Because counter is shared, i is a running total across callers, so the report fires
            // when that total reaches a multiple of 20000; the total shown is the size of
            // matchedItems.
            if (i % 20000 == 0) {
                onProgress("Matching your library\u2026 $i/${matchedItems.size}")
                onProgressUpdate?.invoke(i, matchedItems.size)
            }
            val cleaned = titleCache[item.name] ?: TitleCleaner.clean(item.name)
            // Epoch seconds to a calendar year, using the mean Gregorian year length
            val yearHint: Int? = item.added?.let { (it.toLong() / 31556952L + 1970).toInt() }
            // Each fallback lookup runs only if the previous one returned null; when all three
            // fail, continue skips the item without counting it or sending a record.
            val titleId = LookupManager.lookupTitleId(matcherRepo.lookupKeys, titleType, cleaned.title, cleaned.year, yearHint)
                ?: cleaned.altTitle?.let { alt ->
                    LookupManager.lookupTitleId(matcherRepo.lookupKeys, titleType, alt, cleaned.year, yearHint)
                }
                ?: cleaned.postYearTitle?.let { postYear ->
                    LookupManager.lookupTitleId(matcherRepo.lookupKeys, titleType, postYear, cleaned.year, yearHint)
                }
                ?: continue
            matchedCount.incrementAndGet()
            // send suspends while sink cannot accept the record, so a slow consumer slows the
            // matching loop.
            sink.send(
                TitleRecord(
                    item.source,
                    titleType,
                    cleaned.title,
                    cleaned.year,
                    titleId,
                    item.streamId,
                    item.name,
                    item.icon,
                    item.extension,
                    item.categoryId,
                ),
            )
        }
    }
}
