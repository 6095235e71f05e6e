package app.media.ui

import android.content.Context

/** Makes a checked account the app's own. */
object DebridHandler {
    /** Saves the account (the "server" prefs), which the app's next start reads. */
    fun refresh(context: Context, url: String, username: String, password: String) {
        ServerConfig.saveCredentials(context, url, username, password)
    }
}
