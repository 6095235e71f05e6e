package app.media.ui

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import app.ui.AppLogger
import app.ui.loginValidateCoroutine
import com.cyravio.parser.XtreamClient
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import java.io.Serializable
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** The provider account (Xtream Codes server address, user and password), kept in the "server" prefs. */
object ServerConfig {
    /** The server address, as stored. */
    @JvmField @Volatile
    var host: String = ""

    @JvmField @Volatile
    var username: String = ""

    @JvmField @Volatile
    var password: String = ""

    var server: String
        get() = host
        set(value) { host = value }

    var user: String
        get() = username
        set(value) { username = value }

    var pass: String
        get() = password
        set(value) { password = value }

    /** The live channel (stream id) that the live screen brings back after the library's refresh; null when none waits. */
    @Volatile
    var restoreKey: Long? = null

    // The server address under the name that the stream and sync code reads.
    val baseUrl: String get() = server

    /** Adds http:// when no scheme is given and drops trailing slashes. */
    fun normalizeUrl(url: String): String {
        val trimmed = url.trim().trimEnd('/')
        return if (trimmed.contains("://")) trimmed else "http://$trimmed"
    }

    /**
     * The login: a blank field is refused, then the provider checks the account (loginValidateCoroutine). A good
     * account is saved and the app restarts; otherwise this throws with the check's message and nothing is saved.
     */
    suspend fun save(context: Context, url: String, username: String, password: String) {
        val host = url.trim().removePrefix("http://").removePrefix("https://")
        require(host.isNotBlank()) { "Enter the server address." }
        require(username.isNotBlank()) { "Enter the username." }
        require(password.isNotBlank()) { "Enter the password." }
        val status = mutableStateOf(Pair("", false))
        loginValidateCoroutine(context, normalizeUrl(url), username.trim(), password.trim(), status, mutableStateOf(true))
        throw IllegalStateException(status.value.first)
    }

    /**
     * Asks the provider for the account: its status line ("Active until 2027-12-31"). Fails when the answer has no
     * user_info (not an Xtream login) or the provider rejected the login.
     */
    fun fetchAccountStatus(url: String, username: String, password: String): Result<String> =
        runCatching { accountStatus(url, username, password) }

    /**
     * fetchAccountStatus as a coroutine body holds its outcome: the status line, or the failure (createFailure), for
     * Java to box as a kotlin.Result.
     */
    @JvmStatic
    fun load(url: String, username: String, password: String): Any? =
        fetchAccountStatus(url, username, password).fold({ it }, { android.support.v4.media.session.b_2.C(it) })

    /**
     * The account check: XtreamClient's authenticate, the status line read from its user_info. Its refusals keep the
     * words the login's messages look for: an answer that is no JSON or holds no auth is no Xtream login, any other
     * auth a rejected login.
     */
    private fun accountStatus(url: String, username: String, password: String): String {
        val root = try {
            XtreamClient(normalizeUrl(url), username, password).authenticate()
        } catch (e: SerializationException) {
            throw IllegalStateException("no user_info in the answer", e)
        } catch (e: IllegalStateException) {
            val refusal = e.message?.takeIf { it.startsWith("Authentication failed") } ?: throw e
            throw IllegalStateException(if (refusal.endsWith("(auth=null)")) "no user_info in the answer" else "login rejected $refusal", e)
        }
        val info = root.getValue("user_info").jsonObject
        val status = (info["status"] as? JsonPrimitive)?.content ?: "Active"
        val expires = (info["exp_date"] as? JsonPrimitive)?.content?.toLongOrNull() ?: return status
        return status + " until " + SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Date(expires * 1000))
    }

    /** The provider's player_api.php address for an account, with [action] when one is given. */
    fun apiUrl(url: String, username: String, password: String, action: String?): String =
        normalizeUrl(url) + "/player_api.php?username=" + URLEncoder.encode(username, "UTF-8") +
            "&password=" + URLEncoder.encode(password, "UTF-8") + (action?.let { "&action=$it" } ?: "")

    /** fetchAccountStatus as a kotlin.Result (boxed), as EncodeDataCoroutine hands it on. */
    fun encodeReferenceData(url: String, username: String, password: String): Serializable =
        fetchAccountStatus(url, username, password)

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
