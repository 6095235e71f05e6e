package app.ui

import android.content.Context
import app.catalog.ListEntryEntity
import kotlinx.coroutines.CoroutineScope

/** Records one history row: through the keyed DAO write when [replace] is set, else as a new timestamped row. */
internal suspend inline fun saveHistoryEntry(
    context: Context,
    replace: Boolean,
    source: String,
    streamId: String,
    label: String,
) {
    val dao = DatabaseProvider.getDatabase(context).getDao()
    if (replace) {
        // The keyed write receives no timestamp from this function.
        dao.insertKeyedRow(source, streamId, label)
    } else {
        // The non-replace path stamps the row with the current wall-clock milliseconds as addedAt.
        dao.upsertBatch(
            ListEntryEntity(
                addedAt = System.currentTimeMillis(),
                itemKey = source,
                kind = streamId,
                list = label,
            ),
        )
    }
}

/** [saveHistoryEntry] as a coroutine body: the list write that a toggle launches. */
internal class SaveHistoryEntry(
    private val context: Context,
    private val replace: Boolean,
    private val source: String,
    private val streamId: String,
    private val label: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = saveHistoryEntry(context, replace, source, streamId, label)
}
