package app.ui

import android.content.Context

/** The library refresh under the name that the start's loading flag calls: each status line goes to [reporter]. */
object ChannelRefresher {
    suspend fun refresh(context: Context, reporter: (Any?) -> Any?): RefreshResult? =
        refreshLibrary(context) { line -> reporter(line) }
}
