package app.ui

import android.content.Context
import app.catalog.UiChannel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Opens the database and runs [ChannelUpdateCoroutine] for the channel's id on the IO dispatcher.
 */
internal class DatabaseRefreshCoroutine(
    private val context: Context,
    private val streamId: UiChannel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val database = AppDatabaseProvider.getDatabase(context)
        val dao = database.catalogDao()
        val channelId = streamId.id
        // The DAO work runs on IO, and this call suspends until the update finishes. The scope
        // argument is not used.
        withContext(Dispatchers.IO, ChannelUpdateCoroutine(channelId, dao))
    }
}
