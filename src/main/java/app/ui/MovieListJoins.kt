package app.ui

import com.cyravio.data.AppDatabase
import app.catalog.StreamQueryDao
import androidx.compose.runtime.MutableState

// Joins the names that the movie and list pieces use to the app's classes that hold them.

/** The database holder as the history writer names it. */
typealias DatabaseRepository = DatabaseSnapshot

/** The DAO as the history writer names it. */
fun AppDatabase.curationDao(): StreamQueryDao = getDao()

/**
 * The detail's Play (2), Favorites (0) and Watch Later (1) actions, as the detail names them: a [ListToggleAction]
 * over the movie's [state] (the selected version, or the mark).
 */
@Suppress("UNCHECKED_CAST")
fun MovieClickAction(context: Any?, movieId: Long, state: MutableState<*>, mode: Int): () -> Unit =
    ListToggleAction(context, movieId, state as MutableState<Any?>, mode)

/** A pair's first value, as the loaders read it. */
val <A, B> Pair<A, B>.i: A get() = first

/** The app's fixed lists as the hub loader names them. */
internal object Constants {
    /** The streaming services whose names mark a category as one of theirs. */
    val streamingServices get() = EventCatalog.streamingServices
    fun unwrapInt(state: MutableState<Int>): Int = app.ui.unwrapInt(state)
}

/** A movie of the library's lists with its saved position, as the lists loader names it. */
typealias CachedPosition = app.catalog.UiResume

/** A hub hero's title, as the hero claim names it. */
typealias HeroUi = app.catalog.UiMovie

/** A lane's scroll state, as the hero claim names it. */
typealias LaneState = androidx.compose.foundation.lazy.LazyListState

/** Where the hero collector reads the hero shown now; [current] is read in a snapshot, so its changes are seen. */
interface HeroSource {
    val current: HeroUi
}

/** What the shelf claim warms before each focus attempt, so the target tile is ready to take focus. */
fun interface CacheWarmer {
    fun warm()
}

/** One focus request on [requester]; false when it can't take focus yet (logged under [tag] when one is given). */
fun CountryCodes.tryRequestFocus(requester: androidx.compose.ui.focus.FocusRequester, tag: String?): Boolean =
    runCatching { requester.requestFocus() }.onFailure { if (tag != null) AppLogger.log("tryRequestFocus[$tag] ${it.message?.take(90)}") }.isSuccess
