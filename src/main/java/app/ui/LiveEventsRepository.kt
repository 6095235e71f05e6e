package app.ui

import android.content.Context

/** loadEvents (EventsLoader.kt) under the repository name the load job calls it by. */
object LiveEventsRepository {
    suspend fun loadEvents(context: Context): List<LiveEvent> = app.ui.loadEvents(context)
}
