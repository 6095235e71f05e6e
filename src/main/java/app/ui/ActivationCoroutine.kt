/*
 * Runs one activation attempt for the entered code and reports progress through the shared status
 * pair, whose Boolean marks an error.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

internal suspend fun activationCoroutine(
    code: MutableState<String>,
    onDone: () -> Unit,
    context: Context,
    statusState: MutableState<Pair<String, Boolean>>,
    busyState: MutableState<Boolean>,
) {
    val result = LicenseManager.fetchProviderConfig(context, code.value)
    result.onSuccess { info ->
        val suffix = if (info.isNotBlank()) " · $info" else ""
        // A licensed result restarts the app after a pause, while an unlicensed one calls onDone;
        // busyState is cleared only on failure.
        if (LicenseManager.licensed) {
            statusState.value = Pair("✓ Activated$suffix · connecting to your provider…", false)
            delay(1400)
            LensWidgetRefresher.restartApp(context)
        } else {
            statusState.value = Pair("✓ Activated$suffix", false)
            delay(900)
            onDone.invoke()
        }
    }
    val error = result.exceptionOrNull()
    if (error != null) {
        statusState.value = Pair(error.message ?: "Activation failed.", true)
        busyState.value = false
    }
}
