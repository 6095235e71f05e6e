/*
 * Reads the stored flag strings for one channel key and value, and sets favoriteState or
 * watchLaterState when "favorite" or "watchlater" is among them. Both flags are assigned before
 * loadedState becomes true.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.catalog.AppDao
import app.catalog.DbStatement
import x2.m_2

class ChannelFlagsLoader(
    val context: Context,
    val channelKey: MediaEntry,
    val favoriteState: MutableState<Boolean>,
    val watchLaterState: MutableState<Boolean>,
    val loadedState: MutableState<Boolean>
) {
    suspend fun load() {
        val dao: AppDao = DatabaseProvider.getDatabase(context).dao
        val s: String = channelKey.key
        val value: String = channelKey.value
        val dbStatement = DbStatement(s, 7, value)
        // A null result makes !! throw, so neither flag nor loadedState is changed.
        val result: Any = m_2.i(dao.database, dbStatement, true, false)!!
        val flags = result as List<String>
        favoriteState.value = flags.contains("favorite")
        watchLaterState.value = flags.contains("watchlater")
        loadedState.value = true
    }
}
