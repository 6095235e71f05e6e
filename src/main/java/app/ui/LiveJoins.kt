package app.ui

// Live TV: names that the live loaders use for classes built elsewhere, written from their calls.

/** A card's item key, as the channel flags loader looks up the lists that hold the item. */
val CardMenuEntry.key: String get() = itemKey

/** A card's kind ("live", "movie", "series"), as the channel flags loader binds it; an entry without a kind matches no list. */
val CardMenuEntry.value: String get() = kind.orEmpty()

/** The live screen's plain state (no channel strip open), under the name that the marquee claim checks. */
typealias CoreConstants = EmptyFilterOption

/** The grid's language chooser, as the channel grid's cards take it. */
typealias ItemContext = LanguageChooser

/** The row of the channel grid's card that last took focus, kept while the app runs (-1 before any). */
@Volatile
var lastFocusedRow: Int = -1

/** The database holder under the name that the channel refresh opens it by. */
typealias AppDatabaseProvider = DatabaseSnapshot

/** The refresh of channel [channelId]'s guide ([loadChannelEpg]), as a block that a coroutine scope runs. */
internal fun ChannelUpdateCoroutine(channelId: Long, dao: app.catalog.StreamQueryDao): suspend kotlinx.coroutines.CoroutineScope.() -> Unit =
    { loadChannelEpg(channelId, dao) }
