package app.media.ui

import android.content.Context
import app.ui.AppLogger

/** The provider account (Xtream Codes server address, user and password), kept in the "server" prefs. */
object ServerConfig {
    @Volatile
    var server: String = ""

    @Volatile
    var user: String = ""

    @Volatile
    var pass: String = ""

    /** Adds http:// when no scheme is given and drops trailing slashes. */
    fun normalizeUrl(url: String): String {
        val trimmed = url.trim().trimEnd('/')
        return if (trimmed.contains("://")) trimmed else "http://$trimmed"
    }

    /** Saves the account typed at login; a blank field is refused and nothing is saved. */
    fun save(context: Context, url: String, username: String, password: String) {
        val host = url.trim().removePrefix("http://").removePrefix("https://")
        require(host.isNotBlank()) { "Enter the server address." }
        require(username.isNotBlank()) { "Enter the username." }
        require(password.isNotBlank()) { "Enter the password." }
        saveCredentials(context, url, username, password)
    }

    fun saveCredentials(context: Context, url: String, username: String, password: String) {
        server = normalizeUrl(url)
        user = username.trim()
        pass = password.trim()
        context.getSharedPreferences("server", Context.MODE_PRIVATE).edit()
            .putString("server", server)
            .putString("user", user)
            .putString("pass", pass)
            .putBoolean("custom", true)
            .commit()
        AppLogger.log("server saved: ${runCatching { java.net.URL(server).host }.getOrDefault("?")}")
    }
}
