package app.media.ui

import android.content.Context
import app.ui.DatabaseSnapshot
import java.io.File

/** Makes a checked account the app's own. */
object DebridHandler {
    /**
     * Saves the account. Switching to another server keeps the library built from the old one safe, as iptv-<host>.db
     * beside it, and the new server starts a fresh library.
     */
    fun refresh(context: Context, url: String, username: String, password: String) {
        val previous = context.getSharedPreferences("server", Context.MODE_PRIVATE).getString("server", "").orEmpty()
        val library = File(context.filesDir, "iptv.db")
        if (previous.isNotBlank() && previous != ServerConfig.normalizeUrl(url) && library.exists()) {
            DatabaseSnapshot.database?.close()
            DatabaseSnapshot.database = null
            val host = runCatching { java.net.URL(previous).host }.getOrDefault("old")
            for (suffix in listOf("", "-wal", "-shm")) File(library.path + suffix).renameTo(File(context.filesDir, "iptv-$host.db$suffix"))
        }
        ServerConfig.saveCredentials(context, url, username, password)
    }
}
