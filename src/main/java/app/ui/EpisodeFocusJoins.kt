package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import app.catalog.StreamQueryDao
import app.catalog.UiEpisode
import app.catalog.WatchHistoryEntity
import com.cyravio.data.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlin.coroutines.Continuation

typealias AppBaseline = AppLogger

/** The database holder under the name the series focus task and the channel refresh read it by. */
object AppDatabaseProvider {
    suspend fun obtain(context: Context): AppDatabase = DatabaseSnapshot.getDatabase(context)
    suspend fun getDatabase(context: Context): AppDatabase = DatabaseSnapshot.getDatabase(context)
}

fun AppDatabase.progressDao(): StreamQueryDao = getDao()

/** Focus claims go through the retry gate. */
object FocusClaims {
    suspend fun claim(tag: String, priority: Int, attempts: Int, action: suspend (selfGen: Long) -> Boolean): Boolean =
        PriorityRetryGate.run(tag, priority, attempts, action)
}

/** The series id a series screen's session holds. */
fun seriesIdOf(session: MutableState<Long>): Long = session.value

/** A watch-history row of an episode: its key is the episode id, its time the last watch. */
val WatchHistoryEntity.episodeId: String get() = itemKey
val WatchHistoryEntity.updatedAt: Long get() = watchedAt

/** An episode's number in its season. */
val UiEpisode.number: Int get() = episode

/**
 * The episode to go on with: the one watched last ([progress] by watch time), or the one after it when that one was
 * finished. Null when the last one watched is not among [episodes].
 */
fun resumeEpisode(episodes: List<UiEpisode>, progress: List<WatchHistoryEntity>): UiEpisode? {
    val last = progress.maxByOrNull { it.updatedAt } ?: return null
    val index = episodes.indexOfFirst { it.episodeId.toString() == last.episodeId }
    if (index < 0) return null
    return if (last.finished) episodes.getOrNull(index + 1) ?: episodes[index] else episodes[index]
}

/** Takes focus to the list's focused item: [requester] is asked until it is ready. */
suspend fun scrollToFocused(requester: FocusRequester, tag: String?): Boolean = awaitReadyWithRetry(requester, tag)

/**
 * One try of a series screen's episode focus claim, run by the retry gate: once [episode]'s card is composed (its id
 * in [rendered]), its requester in [requesters] is asked for focus on the screen's [scope]; the try has landed when
 * the request took.
 */
class ReturnFocusBlock(
    private val rendered: Set<*>,
    private val episode: UiEpisode,
    private val scope: CoroutineScope,
    private val requesters: HashMap<*, *>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (Long) -> Boolean {
    override suspend fun invoke(generation: Long): Boolean {
        if (episode.episodeId !in rendered) return false
        val requester = requesters[episode.episodeId] as? FocusRequester ?: return false
        return scope.async { runCatching { requester.requestFocus() }.getOrDefault(false) }.await()
    }
}

typealias EntryFocusBlock = ReturnFocusBlock
