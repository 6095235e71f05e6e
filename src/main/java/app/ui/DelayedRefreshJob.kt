/*
 * Suspend function object that waits 350 ms, then calls MovieDetailsLoader.load for the requested
 * movie's id.
 */
package app.ui

import android.content.Context
import app.catalog.MovieDetail
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedRefreshJob(
  val context: Context,
  val request: MovieDetail,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
      // Cancelling during this delay stops the load from running.
      delay(350L)
      MovieDetailsLoader.load(context, request.id)
  }
}
