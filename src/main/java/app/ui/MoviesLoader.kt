package app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** Lists the "movie" entries from the app database; empty list on failure. */
class MoviesLoader(private val scope: Context) : suspend (CoroutineScope) -> List<Any?> {
  /**
   * Any Throwable, including a failed database open, gives an empty list, indistinguishable from
   * having no movies.
   */
  override suspend fun invoke(coroutineScope: CoroutineScope): List<Any?> = try {
    val db = DatabaseSnapshot.getDatabase(scope)
    db.getDao().listByType("movie")
  } catch (e: Throwable) {
    emptyList()
  }
}
