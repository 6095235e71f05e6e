package app.ui

import android.content.Context
import app.media.ui.DebridHandler
import kotlinx.coroutines.delay

class WidgetRefreshJob(
    val appContext: Context,
    val cardImageUrl: String,
    val title: String,
    val subtitle: String,
) {
    suspend fun invokeSuspend() {
        DebridHandler.refresh(appContext, cardImageUrl, title, subtitle)
        // Suspends 1600 ms after the refresh, so the caller resumes only after it.
        delay(1600L)
    }
}
