/*
 * Suspend function object that, when run, calls CategorySource.load with its context.
 */
package app.ui

import android.content.Context
import kotlinx.coroutines.CoroutineScope

class InitialSetupJob(
  val context: Context,
) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
      CategorySource.load(context)
  }
}
