/*
 * Validates a provider login and acts on the outcome. The account check runs on the IO dispatcher.
 * On success the returned status line is saved in the "server" preferences, the widget refresh job
 * runs with the same credentials, and the app relaunches and the process ends. On failure busy is
 * cleared and a readable message is shown with the error flag set.
 */
package app.ui

import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import java.net.SocketTimeoutException
import java.net.UnknownHostException

internal suspend fun loginValidateCoroutine(
    context: Context, url: String, username: String, password: String,
    statusState: MutableState<Pair<String, Boolean>>,
    busyState: MutableState<Boolean>,
) {
    val r = withContext(Dispatchers.IO) { encodeDataCoroutine(url, username, password) }
    r.onSuccess { info ->
        statusState.value = Pair("✓ $info — saving and restarting…", false)
        // Persist the account status reported by the provider.
        context.getSharedPreferences("server", Context.MODE_PRIVATE)
            .edit().putString("accountStatus", info).apply()
        AppLogger.log("login validate OK: $info")
        // The refresh job finishes before the relaunch because exitProcess below would otherwise
        // cut it off.
        withContext(Dispatchers.IO) {
            widgetRefreshJob(context, url, username, password)
        }
        // Relaunch the app as a fresh task, then end this process.
        @Suppress("DEPRECATION")
        runCatching {
            // Prefers the TV launcher intent and falls back to the regular one; runCatching lets a
            // missing or failing launch still reach exitProcess.
            val launch = context.packageManager.getLeanbackLaunchIntentForPackage(context.packageName)
                ?: context.packageManager.getLaunchIntentForPackage(context.packageName)
            launch?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            if (launch != null) context.startActivity(launch)
        }
        kotlin.system.exitProcess(0)
    }
        .onFailure { e ->
            busyState.value = false
            // Exception type is checked before message text. For example, a message containing
            // "rejected" becomes the credentials text, and any other message is shown cut to 60
            // characters.
            val msg = when (e) {
                is UnknownHostException -> "Can't find that server — check the address."
                is SocketTimeoutException -> "Server didn't answer — check the address and your internet."
                else ->
                    if (e.message?.contains("rejected", ignoreCase = true) == true) {
                        "Username or password rejected by the provider."
                    } else if (e.message?.contains("user_info", ignoreCase = true) == true) {
                        "That address answered, but it isn't an Xtream login."
                    } else {
                        "Couldn't connect: ${e.message?.take(60)}"
                    }
            }
            statusState.value = Pair(msg, true)
            val cls = e.javaClass.simpleName
            val detail = e.message
            // The log records the exception class and at most 80 characters of the message.
            AppLogger.log("login validate FAIL $cls ${detail?.take(80)}")
        }
}

/** The provider's account check for the login: a Result with the account status line, run by EncodeDataCoroutine. */
@Suppress("UNCHECKED_CAST")
internal suspend fun encodeDataCoroutine(url: String, username: String, password: String): Result<String> = coroutineScope {
    (EncodeDataCoroutine(url, username, password, null) as suspend CoroutineScope.() -> Any?)(this) as Result<String>
}
