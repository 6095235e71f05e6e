package store

import android.content.Context
import app.catalog.UiMovie

/** The hubs' disk cache of hero lists as the series rows loader names it (the movie feed's cache). */
object CachedLazy {
    fun loadList(context: Context, key: String): List<UiMovie> = app.ui.CachedLazy.loadCached(context, key)
    fun saveList(context: Context, key: String, list: List<UiMovie>) = app.ui.CachedLazy.store(context, key, list)
}
