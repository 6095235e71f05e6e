package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState

/** Runs one library refresh at a time; returns null when one is already running or it fails. */
suspend fun refreshLibrary(
    context: Context,
    reporter: (String) -> Unit,
): RefreshResult? {
    // Only one caller gets past compareAndSet; a concurrent call returns null without touching any
    // status.
    if (!MovieStore.refreshRunning.compareAndSet(false, true)) return null
    MovieStore.isRefreshing.value = true
    MovieStore.statusText.value = "Checking your provider…"
    return try {
        MovieStore.refresh(context) { message -> reporter(message) }
    } catch (e: Exception) {
        // The message is cut to 120 characters to keep the log line short.
        AppLogger.log("refresh FAILED ${e::class.simpleName} ${e.message?.take(120)}")
        reporter("Refresh failed — will try again later")
        // Surface the error when this refresh was building the library.
        if (MovieStore.isBuildingLibrary.value) {
            (NetworkErrors.retryState as MutableState<Any?>).value =
                "Library build stopped (${NetworkErrors.describeError(e)})" +
                ". Settings → Refresh to try again."
        }
        null
    } finally {
        // Runs on success, failure or cancellation, so every flag resets and the next refresh can
        // start.
        MovieStore.refreshRunning.set(false)
        MovieStore.isRefreshing.value = false
        MovieStore.isBuildingLibrary.value = false
        MovieStore.statusText.value = ""
    }
}
