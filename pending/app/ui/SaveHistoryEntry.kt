package app.ui

import android.content.Context
import app.catalog.ListEntryEntity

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
                listId = source,
                providerId = streamId,
                name = label,
            ),
        )
    }
}
