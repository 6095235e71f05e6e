/*
 * Checks the library and the provider account and turns the result into shared UI state. The
 * library count runs first because the unreachable branch reads ErrorMessages.libraryEmpty to
 * decide on a banner. A successful status call saves its string in the "server" preferences and
 * clears unreachableReason. A failure is sorted by its exception message into an account banner on
 * accountIssue, or into an unreachable reason with an optional banner.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import app.media.ui.ServerConfig

object ProviderStatusCheck {
    // Records whether the library is empty, then asks the Xtream server for the account status;
    // a failed login or an unreachable server is reported through banners.
    suspend fun check(context: Context, accountIssue: MutableState<String?>) {
        // A failing count falls back to false, so a database error counts as a non-empty library.
        val empty = runCatching {
            DatabaseProvider.get(context).getDao().countLibraryItems() == 0
        }.getOrDefault(false)
        ErrorMessages.libraryEmpty.value = empty
        // Fetch the account-status string and store it in preferences.
        val status = ServerConfig.fetchAccountStatus(ServerConfig.serverUrl, ServerConfig.username, ServerConfig.password)
        status.onSuccess { s ->
            context.getSharedPreferences("server", Context.MODE_PRIVATE).edit().putString("accountStatus", s).apply()
            // Reachable: clear any earlier unreachable state.
            ErrorMessages.unreachableReason.value = null
            Logger.log("provider check: reachable · $s · libraryEmpty=${ErrorMessages.libraryEmpty.value}")
        }
        status.exceptionOrNull()?.let { e ->
            val message = e.message ?: ""
            // Matching ignores case. This test runs before the user_info one, so it wins when a
            // message contains both.
            if (message.contains("rejected", true) || message.contains("status", true)) {
                // For expired, disabled or banned, the shown state is the text after "status: " up
                // to the first ')'. For example, "rejected (status: Expired)" gives "Expired".
                // Without "status: ", the whole message is used.
                accountIssue.value =
                    if (!message.contains("expired", true) && !message.contains("disabled", true)
                        && !message.contains("banned", true)
                    ) {
                        "⚠️ Provider login problem: ${message.take(60)} — Settings → Switch server"
                    } else {
                        "⚠️ Your provider subscription shows " +
                            message.substringAfter("status: ", message).substringBefore(')') +
                            " — renew with your provider. Playback will fail until then."
                    }
                Logger.log("account issue banner: " + message.take(80))
            } else if (message.contains("user_info", true)) {
                accountIssue.value = "⚠️ That server answered, but not as an Xtream login — Settings → Switch server"
            } else {
                val reason = ErrorMessages.describe(e)
                ErrorMessages.unreachableReason.value = reason
                val libraryEmpty = ErrorMessages.libraryEmpty
                Logger.log("provider check: UNREACHABLE ($reason) libraryEmpty=${libraryEmpty.value}")
                // With an empty library, only unreachableReason is set and no banner is raised.
                if (!libraryEmpty.value) {
                    ErrorMessages.banner.value = "Your provider isn't reachable right now ($reason)" +
                        ". Showing your library — playback may not work until it's back."
                }
            }
        }
    }
}
