package app.api

import app.media.ui.ServerConfig

/** The saved provider's player_api.php calls. */
object XtreamApi {
    /** player_api.php of the saved account with [action]; callers append its parameters. */
    fun actionUrl(action: String): String =
        ServerConfig.apiUrl(ServerConfig.baseUrl, ServerConfig.username, ServerConfig.password, action)
}
