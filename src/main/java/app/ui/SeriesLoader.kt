/*
 * Removes the entry through mediaDao by series id when kind is "series", otherwise by itemKey,
 * then calls onDone.
 */
package app.ui

import android.content.Context

suspend fun loadSeries(context: Context, entry: MediaEntry, onDone: () -> Unit) {
    val database = DatabaseProvider.getDatabase(context).mediaDao()
    if (entry.kind == "series") {
        database.removeBySeriesId(entry.mediaId)
    } else {
        database.removeById(entry.itemKey)
    }
    onDone()
}
