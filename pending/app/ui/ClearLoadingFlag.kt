/*
 * Runs ProgressDialog on the IO dispatcher, feeds its progress messages into position, then resets
 * isLoading.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun clearLoadingFlag(
    context: Context, repository: CatalogRepository, position: MutableState<String>, isLoading: MutableState<Boolean>
) {
    // Each reported message overwrites position, so only the latest one is kept.
    val progress = { message: String -> position.value = message }
    try {
        // The caller suspends here until ProgressDialog finishes.
        withContext(Dispatchers.IO) {
            ProgressDialog(
                progress = progress, repository = repository, context = context)
        }
    } finally {
        // Cleared once ProgressDialog finishes, whether it returns or throws.
        isLoading.value = false
    }
}
