package app.ui

import android.content.Context
import app.catalog.StreamQueryDao
import app.media.ui.ServerConfig

/** The activation screen's exchange of a code with the licence server: POST /v1/activate (LicenseManager.fetchLicense). */
object ServerActivation {
    /** The code as the server takes it: upper case, letters and digits only. */
    fun normalise(code: String): String = code.uppercase().filter { it.isLetterOrDigit() }

    /** A refusal or an unreachable server gives Failed with the message that ActivateRequest wrote for it. */
    suspend fun exchange(code: String): ActivationResult {
        val context = LicenseManager.appContext ?: return ActivationResult.Failed("Activation failed.")
        return LicenseManager.fetchLicense(context, code).fold(
            { ActivationResult.Success(ActivationPayload(it as String)) },
            { ActivationResult.Failed(it.message ?: "Activation failed.") },
        )
    }
}

sealed class ActivationResult {
    class Failed(val reason: String) : ActivationResult()
    class Success(val payload: ActivationPayload) : ActivationResult()
}

/** A granted activation: the licence's label; its token and provider line are already saved (ActivateRequest). */
class ActivationPayload(val label: String) {
    /** The provider account that the activation saved. */
    fun toServer(): String = ServerConfig.server
}

/** The app keeps one provider account, in the "server" prefs that the activation wrote; its id is its address. */
fun saveServer(dao: StreamQueryDao, server: String): String = server

object SingleChannelServer {
    /** The account [id] becomes the one the app uses (ServerConfig, as MainActivity reads it at start). */
    fun setActive(context: Context, id: String) {
        ServerConfig.server = id
    }
}
