package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun clearLoadingFlag(
    context: Context, repository: CatalogRepository, position: MutableState<String>, isLoading: MutableState<Boolean>
) {
    val progress = { message: String -> position.value = message }
    withContext(Dispatchers.IO) {
        ProgressDialog(
            progress = progress, repository = repository, context = context)
    }
    // Cleared only after ProgressDialog returns; if it throws, the flag stays true.
    isLoading.value = false
}
