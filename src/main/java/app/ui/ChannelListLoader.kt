package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/**
 * Loads the channels stored for the server in [serverId] into [items].
 */
private class ChannelListLoader(
    private val context: Context,
    private val serverId: MutableState<Long>,
    private val items: MutableState<List<Channel>>,
) {
    /**
     * serverId is read once per call, so a later change needs another run.
     */
    suspend fun run() {
        val dao = DatabaseProvider.getDatabase(context).streamQueryDao()
        items.value = dao.channels(serverId.value)
    }
}
