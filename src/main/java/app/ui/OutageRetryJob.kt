package app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// Manual retry from the outage screen: probes the backend and starts a cold build
// when it is reachable, otherwise shows the new error.
internal suspend fun CoroutineScope.outageRetryJob(context: Context) {
    // The old error is cleared first, so it does not stay on screen during the probe.
    ErrorMessages.state.value = null
    // The probe runs on IO and its exception is captured rather than thrown, so exactly one branch
    // below runs.
    val result = withContext(Dispatchers.IO) { runCatching { probeReachability() } }
    result.onSuccess {
        AppLogger.log("outage retry: reachable -> cold build")
        ChannelListBuilder.coldBuild(context) { }
    }
    result.onFailure { e ->
        ErrorMessages.state.value = ErrorMessages.describe(e)
        AppLogger.log("outage retry: still down (${ErrorMessages.describe(e)})")
    }
}
