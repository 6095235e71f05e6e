package app.ui

import android.content.Context
import app.catalog.UiMovie
import kotlinx.coroutines.CoroutineScope

// The home menu's click bodies (ActionHandler) and the names they use.

/** A rail entry's destination: the entry it opens. */
val RailItem.destination: MenuEntry get() = target

/** An option of a menu: ChoiceOption (Opt in MenuOption.kt is the same class). */
internal typealias MenuOption = ChoiceOption
internal val ChoiceOption.onClick: () -> Unit get() = pick

/** A movie's id: its stream id. */
val UiMovie.id: Long get() = streamId

/** A card's item, as the item menu names it: its kind ("movie", "series") and id. */
typealias MediaEntry = CardMenuEntry
val CardMenuEntry.type: String? get() = kind
val CardMenuEntry.id: Long get() = mediaId

/** A grid of titles as its cells name it: the grid's section (kind), years, language (its sort and region are its own). */
typealias GridCell = Grid
val Grid.section: String get() = kind
val Grid.minYear: Int? get() = yearFrom
val Grid.maxYear: Int? get() = yearTo
val Grid.language: String? get() = lang

/**
 * A search scoped as [title] to [kind] (with its language, years, category, sort and region): the search screen's
 * destination. [mask] is the compiled constructor call's default-argument mask: the parameters that the call leaves
 * out take their defaults; every value it passes is kept.
 */
fun SearchTarget(
    @Suppress("UNUSED_PARAMETER") mask: Int, yearFrom: Int?, yearTo: Int?, title: String, kind: String, category: String?, lang: String?,
    sort: String?, region: String?,
): SearchTarget = SearchIn(title, kind, lang, category, yearFrom = yearFrom, yearTo = yearTo, sort = sort, region = region)

/**
 * A see-all grid of [kind] titled [title] (a brand's or category's grid, a language's), as a browse link opens it.
 * [mask] is the compiled constructor call's default-argument mask: the parameters that the call leaves out take
 * their defaults; every value it passes is kept.
 */
fun ProgressChooser(
    @Suppress("UNUSED_PARAMETER") mask: Int, yearFrom: Int?, yearTo: Int?, title: String, kind: String, lang: String?, genre: String?,
    category: String?, person: String?,
): Grid = Grid(title, kind, lang, yearFrom, yearTo, genre, category, person)

/** The genre filter's destination, which a grid's genre chip opens. */
object GenreFilterMarker : MenuEntry() {
    @JvmField val instance = this
}

/** The language filter's destination, which a grid's language chip opens. */
object LanguageFilterMarker : MenuEntry() {
    @JvmField val instance = this
}

/**
 * The job that ActionHandler's kind 7 launches with a context (a suspend lambda of one Context; [completion] is its
 * compiled continuation slot): InitialSetupJob, the categories' load.
 */
fun ContextJob(context: Context, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend CoroutineScope.() -> Unit =
    InitialSetupJob(context)

/** A search of [kind] ("all", "movie", "series", "live"), as the rail's search opens one. */
fun SearchTarget(kind: String): SearchTarget = SearchIn("Search", kind)

/** A movie's detail page by its stream id. */
fun MovieDetail(streamId: Long): MenuEntry = StreamDetail(streamId)

/** The player on a movie by its stream id (its extension from the movie's row). */
fun PlayerId(streamId: Long): MenuEntry = PlayMovie(streamId)

/** The series hub of a language, as [Hub] is the movies' one. */
data class SeriesHub(val lang: String) : MenuEntry()
