package app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Makes sure the logo vault holds the logos of the configured countries; failures are only logged.
internal suspend fun CoroutineScope.logoVaultEnsureJob(context: Context) {
    // Any failure, including one from the IO step, becomes a single log line with its message cut
    // to 60 characters.
    runCatching {
        val countries = ensureVaultCountries(context)
        withContext(Dispatchers.IO) { logoVaultEnsure(countries, context) }
    }.exceptionOrNull()?.let { e ->
        AppLogger.log("logo vault ensure FAIL ${e.message?.take(60)}")
    }
}
