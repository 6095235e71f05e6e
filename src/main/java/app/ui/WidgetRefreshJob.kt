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

/** Saves the account the login checked (DebridHandler.refresh), then waits for the refresh to settle. */
internal suspend fun widgetRefreshJob(context: Context, url: String, username: String, password: String) =
    WidgetRefreshJob(context, url, username, password).invokeSuspend()
