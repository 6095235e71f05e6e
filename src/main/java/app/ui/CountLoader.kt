/*
 * Runs CountBrowseEntries on the IO dispatcher and stores its result, cast to Int, in targetState.
 */
package app.ui

import android.content.Context
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun CountLoader(context: Context, targetState: MutableState<Int>) { val newCount = withContext(Dispatchers.IO, CountBrowseEntries(context)) as Int; targetState.value = newCount }
