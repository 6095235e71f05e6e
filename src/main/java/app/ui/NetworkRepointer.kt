/*
 * Repoints a network to a channel: saves the stream id in private preferences keyed by network
 * name, then writes a live-update query to the database.
 */
package app.ui

import android.content.Context
import app.catalog.LiveUpdateQuery
import app.catalog.UiChannel

class NetworkRepointer(
    private val context: Context,
    private val network: String,
    private val target: UiChannel
) {
    suspend fun run() {
        val prefs = context.getSharedPreferences("repoints", Context.MODE_PRIVATE)
        // apply writes asynchronously.
        prefs.edit().putString(network, target.streamId.toString()).apply()
        x2.m_2.i(DatabaseProvider.getDatabase(context).getDao().database, LiveUpdateQuery(target.streamId, network, 0), false, true)
        AppLogger.log("repoint $network -> ${target.streamId}")
    }
}
